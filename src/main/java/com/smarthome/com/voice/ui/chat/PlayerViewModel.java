/*
 * Passes each controller button straight to the SpeechEngine and exposes the engine's own state
 * LiveData, so it holds no playback state of its own.
 */
package com.smarthome.com.voice.ui.chat;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.smarthome.com.voice.core.player.SpeechEngine;
import com.smarthome.com.voice.player.model.PlaybackState;

/**
 * The player controller's buttons and what it shows.
 */
public class PlayerViewModel extends ViewModel {

    private final SpeechEngine engine;

    public PlayerViewModel(SpeechEngine engine) {
        this.engine = engine;
    }

    /**
     * Returns the engine's LiveData itself, not a copy.
     */
    public LiveData<PlaybackState> getState() {
        return engine.getState();
    }

    public void play() {
        engine.play();
    }

    public void pause() {
        engine.pause();
    }

    public void next() {
        engine.next();
    }

    public void previous() {
        engine.previous();
    }
}
