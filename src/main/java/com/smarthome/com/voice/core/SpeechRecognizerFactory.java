/*
 * A Dagger factory for SpeechRecognizer.
 */
package com.smarthome.com.voice.core;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeechRecognizerFactory implements Factory<SpeechRecognizer> {
  private final Provider<Context> contextProvider;

  public SpeechRecognizerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static Factory<SpeechRecognizer> create(Provider<Context> contextProvider) {
    return new SpeechRecognizerFactory(contextProvider);
  }

  @Override
  public SpeechRecognizer get() {
    // Each get() returns a new wrapper with no platform recognizer yet; that recognizer is created
    // on the wrapper's first start().
    return new SpeechRecognizer(contextProvider.get());
  }
}
