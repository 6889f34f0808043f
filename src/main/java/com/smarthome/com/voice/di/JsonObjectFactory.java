/*
 * Dagger factory that supplies a JSONObject built by VoiceModule.provideJsonObject from the
 * SpeechParams its provider returns. get() repeats that call every time, and this class caches
 * nothing.
 */
package com.smarthome.com.voice.di;

import com.smarthome.com.voice.core.SpeechParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.json.JSONObject;

public final class JsonObjectFactory implements Factory<JSONObject> {
  private final VoiceModule module;

  private final Provider<SpeechParams> paramsProvider;

  public JsonObjectFactory(VoiceModule module, Provider<SpeechParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }
  
  public static Factory<JSONObject> create(VoiceModule module,
      Provider<SpeechParams> paramsProvider) {
    return new JsonObjectFactory(module, paramsProvider);
  }

  @Override
  public JSONObject get() {
    // A null JSONObject from the module raises a NullPointerException here.
    return Preconditions.checkNotNull(module.provideJsonObject(paramsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
