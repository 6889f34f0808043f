/*
 * Builds a fresh TtsEngine on each get(), passing it the Context the provider returns at that
 * moment rather than one fixed when the factory was made.
 */
package com.smarthome.com.voice.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TtsEngineFactory implements Factory<TtsEngine> {
  private final Provider<Context> contextProvider;

  public TtsEngineFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static Factory<TtsEngine> create(Provider<Context> contextProvider) {
    return new TtsEngineFactory(contextProvider);
  }

  @Override
  public TtsEngine get() {
    // Every call constructs a new engine, so two calls give two separate instances.
    return new TtsEngine(contextProvider.get());
  }
}
