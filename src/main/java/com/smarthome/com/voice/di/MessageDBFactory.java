/*
 * Dagger factory that supplies the MessageDB. get() reads a Context from its provider and hands it
 * to VoiceModule.provideMessageDB. The factory does not cache, so each call reaches the module
 * method again.
 */
package com.smarthome.com.voice.di;

import android.content.Context;

import com.smarthome.com.voice.db.MessageDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageDBFactory implements Factory<MessageDB> {
  private final VoiceModule module;

  private final Provider<Context> contextProvider;

  public MessageDBFactory(VoiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<MessageDB> create(VoiceModule module,
      Provider<Context> contextProvider) {
    return new MessageDBFactory(module, contextProvider);
  }

  @Override
  public MessageDB get() {
    // A null database from the module throws a NullPointerException.
    return Preconditions.checkNotNull(module.provideMessageDB(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
