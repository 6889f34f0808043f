/*
 * A Dagger factory that builds a SpeechConfig from a context provider and a JSON configuration
 * provider.
 */
package com.smarthome.com.voice.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.json.JSONObject;

public final class SpeechConfigFactory implements Factory<SpeechConfig> {
  private final Provider<Context> contextProvider;

  private final Provider<JSONObject> cfgProvider;

  public SpeechConfigFactory(Provider<Context> contextProvider, Provider<JSONObject> cfgProvider) {
    this.contextProvider = contextProvider;
    this.cfgProvider = cfgProvider;
  }

  public static Factory<SpeechConfig> create(Provider<Context> contextProvider,
      Provider<JSONObject> cfgProvider) {
    return new SpeechConfigFactory(contextProvider, cfgProvider);
  }

  @Override
  public SpeechConfig get() {
    // Both providers are queried on every call, so each get() returns a new SpeechConfig rather
    // than a shared one.
    return new SpeechConfig(contextProvider.get(), cfgProvider.get());
  }
}
