/*
 * Every public call and listener callback works on a single MediaPlayer and republishes a
 * PlaybackState through state; open() releases and replaces the player each time. playing records
 * the wanted state and prepared whether the async prepare has finished, so onPrepared starts the
 * player only if playing is still true. Completion moves through the list up to the last item, and
 * an error drops the player, after which play() reopens the current item.
 */
package com.smarthome.com.voice.core.player;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.smarthome.com.voice.player.model.PlaybackState;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import speech.agent.SpeechAgent;

/**
 * Plays the media an answer brings, one item after the other, on the main thread.
 */
public class SpeechEngine implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final Context context;
    private final MutableLiveData<PlaybackState> state = new MutableLiveData<>();
    /**
     * Stays empty until an answer brings media; only next and previous move index, and only within
     * the list's bounds.
     */
    private List<SpeechAgent.Media> playList = Collections.emptyList();
    private int index;
    private MediaPlayer player;
    private boolean prepared;
    /** What the user asked for; the player starts once prepared. */
    private boolean playing;

    public SpeechEngine(Context context) {
        this.context = context;
    }

    public LiveData<PlaybackState> getState() {
        return state;
    }

    public void setPlayList(List<SpeechAgent.Media> items) {
        playList = items;
        index = 0;
        open();
    }

    public void play() {
        if (player == null) {
            // Nothing opened yet, or the last item failed: open the current one again.
            if (!playList.isEmpty()) {
                open();
            }
            return;
        }
        // While the player is still preparing, only the wish is recorded; onPrepared starts it.
        playing = true;
        if (prepared) {
            player.start();
        }
        publish();
    }

    public void pause() {
        if (player == null) {
            return;
        }
        playing = false;
        if (prepared) {
            player.pause();
        }
        publish();
    }

    public void next() {
        // At the last item nothing happens, with no wrap-around: with 3 items and index 2, 3 < 3
        // fails.
        if (index + 1 < playList.size()) {
            index++;
            open();
        }
    }

    public void previous() {
        if (index > 0) {
            index--;
            open();
        }
    }

    private void open() {
        // The old player is released before it is replaced, so its item stops and its listeners no
        // longer fire.
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        prepared = false;
        // Opening always means playing, so a new item starts as soon as it is prepared.
        playing = true;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            player.setDataSource(context, Uri.parse(playList.get(index).url));
            player.prepareAsync();
            publish();
        } catch (IOException | IllegalArgumentException e) {
            // A bad URL or unreadable source leaves the engine with no player, the same as a
            // reported error.
            fail();
        }
    }

    private void fail() {
        player.release();
        player = null;
        prepared = false;
        playing = false;
        publish();
    }

    private void publish() {
        // Reads the current item's title, so it needs a non-empty playList with index inside it.
        state.setValue(new PlaybackState(playing, playList.get(index).title));
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playing) {
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After the last item the player stays open but is marked stopped, so a later play() calls
        // start() on it again.
        if (index + 1 < playList.size()) {
            next();
        } else {
            playing = false;
            publish();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        fail();
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
