package com.smarthome.com;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {

    /**
     * Writes the field directly, so fragmentInjector must stay non-private.
     */
    public static void injectFragmentInjector(MainActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
