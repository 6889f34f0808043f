/*
 * Each provider method builds its object from what Dagger passes in: the Application doubles as
 * Context, SpeechParams supplies the config JSON and the user string, Room builds the message
 * database whose DAO goes to VoiceService, and SpeechEngine is given the Application.
 */
package com.smarthome.com.voice.di;

import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import com.smarthome.com.voice.core.SpeechConfig;
import com.smarthome.com.voice.core.SpeechParams;
import com.smarthome.com.voice.core.VoiceService;
import com.smarthome.com.voice.core.player.SpeechEngine;
import com.smarthome.com.voice.db.MessageDB;
import com.smarthome.com.voice.db.MessageDao;

import org.json.JSONObject;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the voice assistant's services; DaggerAppComponent keeps one of each.
 */
@Module
public class VoiceModule {

    @Provides
    Context provideContext(Application application) {
        return application;
    }

    @Provides
    JSONObject provideJsonObject(SpeechParams params) {
        return params.getConfig();
    }

    /** The user the messages are stored under. */
    @Provides
    String provideString(SpeechParams params) {
        return params.getUser();
    }

    @Provides
    MessageDB provideMessageDB(Context context) {
        // Each call opens a Room database over the file message.db in the app's database
        // directory.
        return Room.databaseBuilder(context, MessageDB.class, "message.db").build();
    }

    @Provides
    MessageDao provideMessageDao(MessageDB db) {
        return db.getMessageDao();
    }

    @Provides
    SpeechEngine provideSpeechEngine(Application application) {
        return new SpeechEngine(application);
    }

    @Provides
    VoiceService provideVoiceService(Application application, JSONObject cfg, String user, MessageDao dao, SpeechConfig config, SpeechEngine engine) {
        return new VoiceService(application, cfg, user, dao, config, engine);
    }
}
