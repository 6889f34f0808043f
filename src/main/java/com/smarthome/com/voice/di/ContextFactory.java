/*
 * Dagger factory that supplies a Context. Each get() reads the Application from its provider,
 * passes it to VoiceModule.provideContext and returns the result, and nothing is cached between
 * calls.
 */
package com.smarthome.com.voice.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Factory<Context> {
  private final VoiceModule module;

  private final Provider<Application> applicationProvider;

  public ContextFactory(VoiceModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<Context> create(VoiceModule module,
      Provider<Application> applicationProvider) {
    return new ContextFactory(module, applicationProvider);
  }

  @Override
  public Context get() {
    // A null from the module method fails at once with a NullPointerException carrying this
    // message, instead of injecting null.
    return Preconditions.checkNotNull(module.provideContext(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
