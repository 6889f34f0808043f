/*
 * Writes the factory straight into the fragment's package-private field, which works only because
 * both classes share this package.
 */
package com.smarthome.com.voice.ui.settings;

import android.arch.lifecycle.ViewModelProvider;

public final class SettingsFragmentMembersInjector {

  public static void injectFactory(SettingsFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
