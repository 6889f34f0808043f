/*
 * A plain holder that SpeechEngine builds anew each time it publishes; its public fields are read
 * by the data-bound player controller.
 */
package com.smarthome.com.voice.player.model;

/**
 * What the player controller shows: whether media plays and the title of the current item.
 */
public class PlaybackState {

    public boolean playing;
    public String info;

    public PlaybackState(boolean playing, String info) {
        this.playing = playing;
        this.info = info;
    }
}
