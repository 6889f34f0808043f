/*
 * Questions flow from sendText or sendVoice into ask, which on the disk-IO thread stores the
 * question, waits for the agent's reply, stores that reply and then posts to the main thread to
 * publish it on answer and hand its command to control. The message list follows the user LiveData
 * through switchMap, so setUser swaps the DAO query behind it. newMessage is synchronized because
 * both the calling thread and the IO thread create messages and share lastTimestamp.
 */
package com.smarthome.com.voice.core;

import android.app.Application;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import com.smarthome.com.voice.core.player.SpeechEngine;
import com.smarthome.com.voice.db.MessageDao;
import com.smarthome.com.voice.model.RawMessage;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import speech.agent.SpeechAgent;

/**
 * The voice assistant's session for the logged-in user: each question is stored, answered by the
 * speech agent, and the answer stored and published; an answer's player command drives the
 * SpeechEngine. Database and agent work runs off the main thread.
 */
public class VoiceService {

    /**
     * Holds the mobile the messages are keyed by; setValue here means the service has to be built
     * on the main thread.
     */
    private final MutableLiveData<String> user = new MutableLiveData<>();
    private final MessageDao dao;
    private final SpeechEngine engine;
    private final SpeechAgent agent = new SpeechAgent();
    private final LiveData<List<RawMessage>> messages;
    private final MutableLiveData<RawMessage> answer = new MutableLiveData<>();
    private String transFrom = "cn";
    private String transTo = "en";
    /** timestamp is the primary key, so each message gets a later one than the last. */
    private long lastTimestamp;

    public VoiceService(Application application, JSONObject cfg, String user, final MessageDao dao, SpeechConfig config, SpeechEngine engine) {
        this.user.setValue(user);
        this.dao = dao;
        this.engine = engine;
        // switchMap drops the previous user's query and observes dao.findByMobile for the new one;
        // the list only updates while something observes messages.
        this.messages = Transformations.switchMap(this.user, new Function<String, LiveData<List<RawMessage>>>() {
            @Override
            public LiveData<List<RawMessage>> apply(String mobile) {
                return dao.findByMobile(mobile);
            }
        });
    }

    /** The service lives as long as the app; a user logging in later gets their own messages. */
    public void setUser(String user) {
        // Skipping an equal value avoids re-emitting, which would make switchMap start a fresh
        // query for the same user.
        if (!user.equals(this.user.getValue())) {
            this.user.setValue(user);
        }
    }

    /** This user's messages, oldest first. */
    public LiveData<List<RawMessage>> getMessages() {
        return messages;
    }

    /** Each new answer, once stored. */
    public LiveData<RawMessage> getAnswer() {
        return answer;
    }

    public void sendText(String text) {
        // The text's UTF-8 bytes become the payload and the text itself the shown content; the
        // current user is read now, on the calling thread.
        ask(newMessage(RawMessage.FromType.USER, RawMessage.MsgType.Text, text.getBytes(StandardCharsets.UTF_8), text, user.getValue()));
    }

    public void sendVoice(String text, byte[] audio) {
        ask(newMessage(RawMessage.FromType.USER, RawMessage.MsgType.Voice, audio, text, user.getValue()));
    }

    /** Deletes the messages shown for this user. */
    public void clear() {
        // Only the list last delivered to observers is deleted; if none has arrived yet,
        // getValue() is null and nothing happens.
        final List<RawMessage> shown = messages.getValue();
        if (shown == null) {
            return;
        }
        // Room refuses database work on the main thread, so the rows are deleted one at a time on
        // the disk-IO executor.
        ArchTaskExecutor.getInstance().executeOnDiskIO(new Runnable() {
            @Override
            public void run() {
                for (RawMessage message : shown) {
                    dao.delete(message);
                }
            }
        });
    }

    public void setTransLanguages(String from, String to) {
        transFrom = from;
        transTo = to;
    }

    public String getTransFrom() {
        return transFrom;
    }

    public String getTransTo() {
        return transTo;
    }

    private void ask(final RawMessage question) {
        // Copied on the calling thread so the reply uses the languages set when the question was
        // sent, not ones changed while the agent is busy.
        final String from = transFrom;
        final String to = transTo;
        ArchTaskExecutor.getInstance().executeOnDiskIO(new Runnable() {
            @Override
            public void run() {
                // The question is stored before the agent call, so it shows in the list while its
                // answer is still pending.
                dao.insert(question);
                final SpeechAgent.Answer reply = agent.ask(question.cacheContent, from, to);
                // The answer is filed under the question's mobile rather than the current user, so
                // a user switch during the request keeps question and answer together.
                final RawMessage stored = newMessage(RawMessage.FromType.AIUI, RawMessage.MsgType.Text, reply.text.getBytes(StandardCharsets.UTF_8), reply.text, question.mobile);
                dao.insert(stored);
                // answer.setValue and the engine's MediaPlayer work both belong on the main
                // thread, so they are posted there.
                ArchTaskExecutor.getInstance().postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        answer.setValue(stored);
                        control(reply);
                    }
                });
            }
        });
    }

    /**
     * PLAY with no media resumes what is loaded, PLAY with media replaces the play list and starts
     * its first item; any other command does nothing.
     */
    private void control(SpeechAgent.Answer reply) {
        if (SpeechAgent.PLAY.equals(reply.command)) {
            if (reply.media.isEmpty()) {
                engine.play();
            } else {
                engine.setPlayList(reply.media);
            }
        } else if (SpeechAgent.PAUSE.equals(reply.command)) {
            engine.pause();
        } else if (SpeechAgent.NEXT.equals(reply.command)) {
            engine.next();
        } else if (SpeechAgent.PREVIOUS.equals(reply.command)) {
            engine.previous();
        }
    }

    private synchronized RawMessage newMessage(RawMessage.FromType from, RawMessage.MsgType type, byte[] data, String content, String user) {
        // Taking the max with last+1 keeps keys strictly increasing even for two messages in one
        // millisecond or a clock that steps back: at 1000 with last 1000 the new key is 1001.
        lastTimestamp = Math.max(System.currentTimeMillis(), lastTimestamp + 1);
        // Only the display label; it has no year or seconds, so several messages can share the
        // same label.
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(lastTimestamp));
        return new RawMessage(from, type, data, content, lastTimestamp, time, user);
    }
}
