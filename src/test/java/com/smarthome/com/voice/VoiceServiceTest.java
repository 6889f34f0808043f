package com.smarthome.com.voice;

import android.app.Application;
import android.arch.core.executor.ArchTaskExecutor;
import android.arch.core.executor.TaskExecutor;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.persistence.room.Room;

import com.smarthome.com.voice.core.SpeechConfig;
import com.smarthome.com.voice.core.SpeechParams;
import com.smarthome.com.voice.core.VoiceService;
import com.smarthome.com.voice.core.player.SpeechEngine;
import com.smarthome.com.voice.db.MessageDB;
import com.smarthome.com.voice.model.RawMessage;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceServiceTest {

    @After
    public void tearDown() {
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void typedQuestionAndItsAnswerAreStoredForTheUser() {
        // Database and main-thread work run at once, so the stored rows can be read right after.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        MessageDB db = Room.inMemoryDatabaseBuilder(app, MessageDB.class).allowMainThreadQueries().build();
        JSONObject cfg = new SpeechParams(app).getConfig();
        VoiceService service = new VoiceService(app, cfg, "13800000001", db.getMessageDao(), new SpeechConfig(app, cfg), new SpeechEngine(app));

        service.sendText("现在几点了？");

        List<RawMessage> stored = read(db.getMessageDao().findByMobile("13800000001"));
        assertEquals(2, stored.size());
        assertTrue(stored.get(0).isFromUser());
        assertEquals("现在几点了？", stored.get(0).cacheContent);
        assertEquals(RawMessage.FromType.AIUI, stored.get(1).fromType);
        assertTrue(stored.get(1).cacheContent, stored.get(1).cacheContent.startsWith("现在是"));
        assertTrue(read(db.getMessageDao().findByMobile("13800000002")).isEmpty());
    }

    private static List<RawMessage> read(LiveData<List<RawMessage>> live) {
        final List<RawMessage> rows = new ArrayList<>();
        live.observeForever(new Observer<List<RawMessage>>() {
            @Override
            public void onChanged(List<RawMessage> value) {
                rows.clear();
                rows.addAll(value);
            }
        });
        return rows;
    }
}
