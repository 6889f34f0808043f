/*
 * Dagger factory for MessageDao, one step down a chain. It holds a Provider of MessageDB, such as
 * one built from MessageDBFactory, and on each get() passes that database to
 * VoiceModule.provideMessageDao.
 */
package com.smarthome.com.voice.di;

import com.smarthome.com.voice.db.MessageDB;
import com.smarthome.com.voice.db.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MessageDaoFactory implements Factory<MessageDao> {
  private final VoiceModule module;

  private final Provider<MessageDB> messageDBProvider;

  public MessageDaoFactory(VoiceModule module, Provider<MessageDB> messageDBProvider) {
    this.module = module;
    this.messageDBProvider = messageDBProvider;
  }

  public static Factory<MessageDao> create(VoiceModule module,
      Provider<MessageDB> messageDBProvider) {
    return new MessageDaoFactory(module, messageDBProvider);
  }

  @Override
  public MessageDao get() {
    // The database provider is queried on every call. A null DAO throws a NullPointerException.
    return Preconditions.checkNotNull(module.provideMessageDao(messageDBProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
