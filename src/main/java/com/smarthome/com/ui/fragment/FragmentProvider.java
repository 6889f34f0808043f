/*
 * Hands out one fragment for each position 0 to 4, caching each in a shared SparseArray so
 * repeated calls return the same instance. A cached fragment that already has an activity is
 * dropped and rebuilt, so the caller always receives an instance that has not been attached yet.
 */
package com.smarthome.com.ui.fragment;

import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.smarthome.com.voice.ui.chat.ChatFragment;

public class FragmentProvider {

    /**
     * Static, so the cache is shared by every caller for the life of the process.
     */
    public static SparseArray<Fragment> fragmentCache = new SparseArray<>();

    public static Fragment getFragment(int position) {
        Fragment fragment = fragmentCache.get(position);

        if (fragment==null){

            switch (position) {
                case 0:
                    fragment =  HomeFrag.newInstance();
                    break;
                case 1:
                    fragment = UseModeFrag.newInstance();
                    break;
                case 2:
                    fragment = ChatFragment.newInstance();
                    break;
                case 3:
                    fragment = MsgFrag.newInstance();
                    break;
                case 4:
                    fragment = MineFrag.newInstance();
                    break;
                default:
                    break;
            }
            fragmentCache.put(position,fragment);
        }

        //已挂到页面上的实例不复用，重新创建
        if (fragment.getActivity()!=null){
            fragmentCache.put(position,null);
            // The recursive call finds this slot empty and builds a new fragment with no activity
            // yet, so it returns after one more level.
            fragment = getFragment(position);
        }


        return fragment;
    }



}
