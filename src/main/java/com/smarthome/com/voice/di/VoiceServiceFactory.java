/*
 * Dagger factory that assembles the VoiceService from six dependencies: the Application, a
 * JSONObject, a String, the MessageDao, a SpeechConfig and the SpeechEngine. The constructor and
 * create only store the providers. get() resolves all six, passes them to
 * VoiceModule.provideVoiceService in the order the fields are declared, and checks the result for
 * null.
 */
package com.smarthome.com.voice.di;

import android.app.Application;

import com.smarthome.com.voice.core.SpeechConfig;
import com.smarthome.com.voice.core.VoiceService;
import com.smarthome.com.voice.core.player.SpeechEngine;
import com.smarthome.com.voice.db.MessageDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.json.JSONObject;

public final class VoiceServiceFactory implements Factory<VoiceService> {
  private final VoiceModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<JSONObject> jsonProvider;

  private final Provider<String> stringProvider;

  private final Provider<MessageDao> daoProvider;

  private final Provider<SpeechConfig> configProvider;

  private final Provider<SpeechEngine> speechProvider;

  public VoiceServiceFactory(VoiceModule module,
      Provider<Application> applicationProvider, Provider<JSONObject> jsonProvider,
      Provider<String> stringProvider, Provider<MessageDao> daoProvider,
      Provider<SpeechConfig> configProvider, Provider<SpeechEngine> speechProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.jsonProvider = jsonProvider;
    this.stringProvider = stringProvider;
    this.daoProvider = daoProvider;
    this.configProvider = configProvider;
    this.speechProvider = speechProvider;
  }

  /**
   * Static counterpart of the constructor. It returns the same factory typed as
   * Factory<VoiceService>.
   */
  public static Factory<VoiceService> create(
      VoiceModule module, Provider<Application> applicationProvider,
      Provider<JSONObject> jsonProvider, Provider<String> stringProvider,
      Provider<MessageDao> daoProvider, Provider<SpeechConfig> configProvider,
      Provider<SpeechEngine> speechProvider) {
    return new VoiceServiceFactory(module, applicationProvider, jsonProvider, stringProvider, daoProvider, configProvider, speechProvider);
  }

  @Override
  public VoiceService get() {
    // Each call reads every provider again, so building one service can run the JSONObject,
    // String, DAO and engine factories. A null service throws a NullPointerException.
    return Preconditions.checkNotNull(module.provideVoiceService(applicationProvider.get(), jsonProvider.get(), stringProvider.get(), daoProvider.get(), configProvider.get(), speechProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
