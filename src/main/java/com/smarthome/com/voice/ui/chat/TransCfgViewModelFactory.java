/*
 * Builds a TransCfgViewModel for dependency injection, taking the VoiceService from its provider
 * on each get, so every call yields a new view model.
 */
package com.smarthome.com.voice.ui.chat;

import com.smarthome.com.voice.core.VoiceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TransCfgViewModelFactory implements Factory<TransCfgViewModel> {
  private final Provider<VoiceService> voiceServiceProvider;

  public TransCfgViewModelFactory(Provider<VoiceService> voiceServiceProvider) {
    this.voiceServiceProvider = voiceServiceProvider;
  }

  public static Factory<TransCfgViewModel> create(Provider<VoiceService> voiceServiceProvider) {
    return new TransCfgViewModelFactory(voiceServiceProvider);
  }

  @Override
  public TransCfgViewModel get() {
    // The provider is asked on each call rather than at construction, so the service is resolved
    // lazily.
    return new TransCfgViewModel(voiceServiceProvider.get());
  }
}
