/*
 * Copies a DispatchingAndroidInjector from a provider into MainActivity's fragmentInjector field.
 * injectMembers fetches one value from the provider on each call and delegates to the static
 * setter, which can also be called directly with an injector already in hand.
 */
package com.smarthome.com;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

    public MainActivityMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
        this.fragmentInjectorProvider = fragmentInjectorProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        injectFragmentInjector(instance, fragmentInjectorProvider.get());
    }

    public static void injectFragmentInjector(MainActivity instance, DispatchingAndroidInjector<Fragment> fragmentInjector) {
        instance.fragmentInjector = fragmentInjector;
    }
}
