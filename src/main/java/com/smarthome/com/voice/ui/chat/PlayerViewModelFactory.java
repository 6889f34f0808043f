/*
 * Creates a new PlayerViewModel around the provider's SpeechEngine on every get(); whether models
 * share an engine is up to that provider.
 */
package com.smarthome.com.voice.ui.chat;

import com.smarthome.com.voice.core.player.SpeechEngine;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerViewModelFactory implements Factory<PlayerViewModel> {
  private final Provider<SpeechEngine> engineProvider;

  public PlayerViewModelFactory(Provider<SpeechEngine> engineProvider) {
    this.engineProvider = engineProvider;
  }

  public static Factory<PlayerViewModel> create(Provider<SpeechEngine> engineProvider) {
    return new PlayerViewModelFactory(engineProvider);
  }

  @Override
  public PlayerViewModel get() {
    // The engine is looked up on each call, not when the factory is built.
    return new PlayerViewModel(engineProvider.get());
  }
}
