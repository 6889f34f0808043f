/*
 * Wraps one platform recognizer, which is created on the first start() and reused until destroy(),
 * and registers itself as that recognizer's callback. Each start() swaps in the caller's Listener
 * and clears the audio buffer, so the buffers received after it and the first result belong to
 * that utterance. Volume, speech start, results and errors go to the current Listener; the other
 * platform callbacks are ignored.
 */
package com.smarthome.com.voice.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Locale;

/**
 * Speech recognition through the platform recognizer: one utterance per start(), reported with
 * its mic volume and, when the recognizer hands it out, the recorded audio.
 */
public class SpeechRecognizer implements RecognitionListener {

    public interface Listener {
        void onBeginningOfSpeech();

        /** volume 0 to 100 */
        void onVolume(int volume);

        void onResult(String text, byte[] audio);

        void onError(int error);
    }

    private final Context context;
    private android.speech.SpeechRecognizer recognizer;
    private Listener listener;
    /**
     * Collects the onBufferReceived chunks of the utterance under way; start() resets it.
     */
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();

    public SpeechRecognizer(Context context) {
        this.context = context;
    }

    public void start(Locale locale, Listener listener) {
        // Created lazily and kept, so repeated start() calls reuse one recognizer.
        if (recognizer == null) {
            recognizer = android.speech.SpeechRecognizer.createSpeechRecognizer(context);
            recognizer.setRecognitionListener(this);
        }
        // Callbacks go to the most recent listener; they rely on start() having run, because
        // listener is null until then.
        this.listener = listener;
        audio.reset();
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Builds the language tag from the locale, e.g. Locale.US gives "en-US" and Locale.CHINA
        // gives "zh-CN".
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.getLanguage() + "-" + locale.getCountry());
        recognizer.startListening(intent);
    }

    public void cancel() {
        if (recognizer != null) {
            // Stops the current utterance but keeps the recognizer for the next start().
            recognizer.cancel();
        }
    }

    public void destroy() {
        if (recognizer != null) {
            recognizer.destroy();
            // Set to null so that a later start() creates a fresh recognizer.
            recognizer = null;
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
        listener.onBeginningOfSpeech();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        // The platform reports about -2 dB (silence) to 10 dB (loud).
        listener.onVolume(Math.max(0, Math.min(100, (int) ((rmsdB + 2) * 100 / 12))));
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        audio.write(buffer, 0, buffer.length);
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int error) {
        listener.onError(error);
    }

    @Override
    public void onResults(Bundle results) {
        List<String> texts = results.getStringArrayList(android.speech.SpeechRecognizer.RESULTS_RECOGNITION);
        // An empty candidate list is reported as ERROR_NO_MATCH, so the listener handles both
        // failures through one error path.
        if (texts == null || texts.isEmpty()) {
            listener.onError(android.speech.SpeechRecognizer.ERROR_NO_MATCH);
        } else {
            // Passes on only the first candidate, together with every audio chunk collected since
            // start().
            listener.onResult(texts.get(0), audio.toByteArray());
        }
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
