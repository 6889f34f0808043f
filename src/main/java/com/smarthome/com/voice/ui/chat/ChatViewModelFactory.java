/*
 * Creates a new ChatViewModel on every get(), pulling each of its six dependencies from that
 * dependency's provider at that moment, so each model gets whatever instances the providers hand
 * out then.
 */
package com.smarthome.com.voice.ui.chat;

import android.content.Context;

import com.smarthome.com.voice.core.SpeechConfig;
import com.smarthome.com.voice.core.SpeechParams;
import com.smarthome.com.voice.core.SpeechRecognizer;
import com.smarthome.com.voice.core.TtsEngine;
import com.smarthome.com.voice.core.VoiceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModelFactory implements Factory<ChatViewModel> {
  /**
   * Each field keeps a Provider rather than an instance, so nothing is created until get() runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SpeechConfig> configProvider;

  private final Provider<SpeechParams> paramsProvider;

  private final Provider<VoiceService> voiceServiceProvider;

  private final Provider<SpeechRecognizer> recognizerProvider;

  private final Provider<TtsEngine> ttsProvider;

  /**
   * The parameters come in the same order as the ChatViewModel constructor's: context, config,
   * params, service, recognizer, TTS.
   */
  public ChatViewModelFactory(Provider<Context> contextProvider,
      Provider<SpeechConfig> configProvider, Provider<SpeechParams> paramsProvider,
      Provider<VoiceService> voiceServiceProvider, Provider<SpeechRecognizer> recognizerProvider,
      Provider<TtsEngine> ttsProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
    this.paramsProvider = paramsProvider;
    this.voiceServiceProvider = voiceServiceProvider;
    this.recognizerProvider = recognizerProvider;
    this.ttsProvider = ttsProvider;
  }

  /**
   * A static shortcut that does the same as calling the constructor.
   */
  public static Factory<ChatViewModel> create(Provider<Context> contextProvider,
      Provider<SpeechConfig> configProvider, Provider<SpeechParams> paramsProvider,
      Provider<VoiceService> voiceServiceProvider, Provider<SpeechRecognizer> recognizerProvider,
      Provider<TtsEngine> ttsProvider) {
    return new ChatViewModelFactory(contextProvider, configProvider, paramsProvider, voiceServiceProvider, recognizerProvider, ttsProvider);
  }

  @Override
  public ChatViewModel get() {
    // Every call asks each provider again; the providers decide whether VoiceService, the
    // recognizer and the TTS engine are shared between models.
    return new ChatViewModel(contextProvider.get(), configProvider.get(), paramsProvider.get(), voiceServiceProvider.get(), recognizerProvider.get(), ttsProvider.get());
  }
}
