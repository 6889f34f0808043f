/*
 * Dagger factory that supplies the SpeechEngine. get() resolves the Application from its provider
 * and passes it to VoiceModule.provideSpeechEngine, and this class does no caching, so each call
 * returns whatever the module gives back.
 */
package com.smarthome.com.voice.di;

import android.app.Application;

import com.smarthome.com.voice.core.player.SpeechEngine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SpeechEngineFactory implements Factory<SpeechEngine> {
  private final VoiceModule module;

  private final Provider<Application> applicationProvider;

  public SpeechEngineFactory(VoiceModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<SpeechEngine> create(VoiceModule module,
      Provider<Application> applicationProvider) {
    return new SpeechEngineFactory(module, applicationProvider);
  }

  @Override
  public SpeechEngine get() {
    // A null engine from the module stops injection with a NullPointerException.
    return Preconditions.checkNotNull(module.provideSpeechEngine(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
