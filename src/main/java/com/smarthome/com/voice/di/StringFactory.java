/*
 * Dagger factory whose get() turns the SpeechParams from its provider into a String through
 * VoiceModule.provideString. Nothing is cached between calls.
 */
package com.smarthome.com.voice.di;

import com.smarthome.com.voice.core.SpeechParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StringFactory implements Factory<String> {
  private final VoiceModule module;

  private final Provider<SpeechParams> paramsProvider;

  public StringFactory(VoiceModule module, Provider<SpeechParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  public static Factory<String> create(VoiceModule module,
      Provider<SpeechParams> paramsProvider) {
    return new StringFactory(module, paramsProvider);
  }

  @Override
  public String get() {
    // A null String from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideString(paramsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
