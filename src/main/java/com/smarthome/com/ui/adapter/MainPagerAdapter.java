/*
 * Supplies the main pager with a fixed five pages, building each one through
 * FragmentProvider.getFragment for positions 0 to 4.
 */
package com.smarthome.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.smarthome.com.ui.fragment.FragmentProvider;

public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentProvider.getFragment(position);
    }

    @Override
    public int getCount() {
        return 5;
    }
}
