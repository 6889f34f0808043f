/*
 * An injection factory that makes a new SettingViewModel on every get, passing it whatever
 * SpeechConfig its provider returns at that moment.
 */
package com.smarthome.com.voice.ui.settings;

import com.smarthome.com.voice.core.SpeechConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingViewModelFactory implements Factory<SettingViewModel> {
  private final Provider<SpeechConfig> configProvider;

  public SettingViewModelFactory(Provider<SpeechConfig> configProvider) {
    this.configProvider = configProvider;
  }

  /**
   * A static entry that does the same as the constructor but returns the Factory interface.
   */
  public static Factory<SettingViewModel> create(Provider<SpeechConfig> configProvider) {
    return new SettingViewModelFactory(configProvider);
  }

  @Override
  public SettingViewModel get() {
    return new SettingViewModel(configProvider.get());
  }
}
