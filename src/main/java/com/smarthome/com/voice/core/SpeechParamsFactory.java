/*
 * A Dagger factory that produces SpeechParams.
 */
package com.smarthome.com.voice.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeechParamsFactory implements Factory<SpeechParams> {
  private final Provider<Context> contextProvider;

  public SpeechParamsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static Factory<SpeechParams> create(Provider<Context> contextProvider) {
    return new SpeechParamsFactory(contextProvider);
  }

  @Override
  public SpeechParams get() {
    // Builds a new SpeechParams on each get(), using whatever context the provider returns at that
    // moment.
    return new SpeechParams(contextProvider.get());
  }
}
