/*
 * Runs a four-state input mode: MODE_VOICE and MODE_TEXT are resting states the user toggles
 * between, while startListening moves to MODE_IDLE and the recognizer's callbacks move on to
 * MODE_LISTENING and back to MODE_VOICE. Recognized or typed text goes to VoiceService. An
 * observer registered forever on the service's answer LiveData speaks each answer through
 * TtsEngine, and onCleared must remove it because the service outlives this model.
 */
package com.smarthome.com.voice.ui.chat;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.smarthome.com.voice.core.SpeechConfig;
import com.smarthome.com.voice.core.SpeechParams;
import com.smarthome.com.voice.core.SpeechRecognizer;
import com.smarthome.com.voice.core.TtsEngine;
import com.smarthome.com.voice.core.VoiceService;
import com.smarthome.com.voice.model.ChatMessage;
import com.smarthome.com.voice.model.RawMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screen: its input mode, spoken and typed questions, and speaking the answers.
 */
public class ChatViewModel extends ViewModel implements SpeechRecognizer.Listener {

    /** Listening, no speech heard yet: the tip shows. */
    public static final int MODE_IDLE = 0;
    /** Speech heard: the wave follows the mic volume. */
    public static final int MODE_LISTENING = 1;
    /**
     * Typing mode: the text field and the send button show.
     */
    public static final int MODE_TEXT = 2;
    /** The hold-to-talk bar. */
    public static final int MODE_VOICE = 3;

    private final SpeechConfig config;
    private final VoiceService voiceService;
    private final SpeechRecognizer recognizer;
    private final TtsEngine tts;
    private final MutableLiveData<Integer> mode = new MutableLiveData<>();
    private final MutableLiveData<Integer> volume = new MutableLiveData<>();
    private final LiveData<List<ChatMessage>> messages;
    /** The answer spoken last; one published before this model existed is not spoken. */
    private RawMessage spoken;
    private final Observer<RawMessage> speaker = new Observer<RawMessage>() {
        @Override
        public void onChanged(RawMessage answer) {
            // observeForever hands over the current value at once; comparing by reference with
            // spoken filters out that delivery, while each newly stored answer is a different
            // object and gets spoken.
            if (answer != spoken) {
                spoken = answer;
                speak(answer.cacheContent);
            }
        }
    };

    public ChatViewModel(Context context, SpeechConfig config, SpeechParams params, VoiceService voiceService, SpeechRecognizer recognizer, TtsEngine tts) {
        this.config = config;
        this.voiceService = voiceService;
        this.recognizer = recognizer;
        this.tts = tts;
        // The service switches its message query to the user in params only if that user differs
        // from the current one.
        voiceService.setUser(params.getUser());
        // Starts on the hold-to-talk bar; the fragment's unboxing of mode relies on it never being
        // null.
        mode.setValue(MODE_VOICE);
        // Re-wraps the whole list on every change, so observers get a new list of ChatMessage
        // objects in the DAO's order.
        messages = Transformations.map(voiceService.getMessages(), new Function<List<RawMessage>, List<ChatMessage>>() {
            @Override
            public List<ChatMessage> apply(List<RawMessage> input) {
                List<ChatMessage> list = new ArrayList<>();
                for (RawMessage message : input) {
                    list.add(new ChatMessage(message));
                }
                return list;
            }
        });
        spoken = voiceService.getAnswer().getValue();
        // observeForever has no lifecycle owner, so the service keeps this observer, and through
        // it the model, until onCleared removes it.
        voiceService.getAnswer().observeForever(speaker);
    }

    public LiveData<List<ChatMessage>> getMessages() {
        return messages;
    }

    public LiveData<Integer> getMode() {
        return mode;
    }

    /** Mic volume 0 to 100 while listening. */
    public LiveData<Integer> getVolume() {
        return volume;
    }

    /** Switches between typing and the hold-to-talk bar. */
    public void toggleInput() {
        // From any listening state this goes to MODE_TEXT, since only MODE_TEXT toggles back to
        // voice.
        mode.setValue(mode.getValue() == MODE_TEXT ? MODE_VOICE : MODE_TEXT);
    }

    public void startListening() {
        // Any speech still being read stops before recording starts.
        tts.stop();
        mode.setValue(MODE_IDLE);
        recognizer.start(config.getLocale(), this);
    }

    /** Letting go before the recognizer has its result cancels the question. */
    public void cancelListening() {
        // Acts only while waiting or listening; after onResult or onError the mode is already
        // MODE_VOICE and the release changes nothing.
        if (mode.getValue() == MODE_IDLE || mode.getValue() == MODE_LISTENING) {
            recognizer.cancel();
            mode.setValue(MODE_VOICE);
        }
    }

    public void sendText(String text) {
        // Blank or whitespace-only input is dropped; otherwise the trimmed text is sent, so " hi "
        // becomes "hi".
        if (!text.trim().isEmpty()) {
            voiceService.sendText(text.trim());
        }
    }

    public void clear() {
        voiceService.clear();
    }

    public void speak(String text) {
        tts.speak(text, config.getLocale());
    }

    @Override
    public void onBeginningOfSpeech() {
        mode.setValue(MODE_LISTENING);
    }

    @Override
    public void onVolume(int volume) {
        // Passed on unchanged from the recognizer; the fragment feeds it to the wave view.
        this.volume.setValue(volume);
    }

    @Override
    public void onResult(String text, byte[] audio) {
        // The mode goes back to voice before sending, so the finger's later release does not
        // cancel anything.
        mode.setValue(MODE_VOICE);
        voiceService.sendVoice(text, audio);
    }

    @Override
    public void onError(int error) {
        // Any recognizer error just returns to the hold-to-talk bar; nothing is sent or shown.
        mode.setValue(MODE_VOICE);
    }

    @Override
    protected void onCleared() {
        // Without this the service would keep calling speaker, and reading answers aloud, after
        // the screen is gone.
        voiceService.getAnswer().removeObserver(speaker);
        recognizer.cancel();
    }
}
