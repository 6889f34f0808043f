/*
 * Holds one TextToSpeech engine and speaks each text in the language asked for.
 */
package com.smarthome.com.voice.core;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speech output through the platform TextToSpeech.
 */
public class TtsEngine {

    private final TextToSpeech tts;

    public TtsEngine(Context context) {
        tts = new TextToSpeech(context, null);
    }

    public void speak(String text, Locale locale) {
        tts.setLanguage(locale);
        // QUEUE_FLUSH cuts off whatever is playing or queued, so only the latest text is heard.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    public void stop() {
        tts.stop();
    }
}
