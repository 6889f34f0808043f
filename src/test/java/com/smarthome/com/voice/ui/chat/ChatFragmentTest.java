package com.smarthome.com.voice.ui.chat;

import static com.smarthome.com.Steps.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.persistence.room.Room;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.databinding.AiuiPlayerControllerBinding;
import com.smarthome.com.databinding.ChatActivityBinding;
import com.smarthome.com.databinding.ChatItemBinding;
import com.smarthome.com.voice.ChatApp;
import com.smarthome.com.voice.db.MessageDB;
import com.smarthome.com.voice.model.RawMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Phone;

@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {

    @After
    public void end() {
        Phone.reset();
    }

    @Test
    public void typedAndSpokenQuestionsAreAnsweredAndSpokenThenClearedAndBackRestoresTheTab() throws Exception {
        MainActivity main = login();
        main.findViewById(R.id.rb_mode).performClick();
        ChatActivityBinding chat = openChat(main);

        assertTrue(ask(chat, "现在几点了？").startsWith("现在是"));
        assertEquals(text(chat, 1), shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());

        // Back to hold-to-talk: holding shows the tip, the recognizer's words are asked.
        chat.voiceToggle.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        hold(chat, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, chat.tipView.getVisibility());
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("打开台灯")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        waitRows(chat, 4);
        assertEquals("打开台灯", text(chat, 2));
        assertEquals("好的，打开台灯", text(chat, 3));
        assertEquals(View.VISIBLE, chat.recordBar.getVisibility());

        chat.clearButton.performClick();
        waitRows(chat, 0);

        chat.backButton.performClick();
        Phone.run(300);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rg_oper).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_chat).getVisibility());
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_page)).getCurrentItem());
    }

    @Test
    public void answersAndControllerButtonsDriveThePlayerAndSpinnersPickTranslationLanguages() throws Exception {
        final List<MediaPlayer> players = new ArrayList<>();
        ChatActivityBinding chat = openChat(login());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        AiuiPlayerControllerBinding player = chat.playerController;

        assertEquals("正在为你播放小星星", ask(chat, "播放小星星和摇篮曲"));
        playing(player, players, "小星星", true);
        assertEquals(View.VISIBLE, player.getRoot().getVisibility());
        assertTrue(shadowOf(last(players)).getSourceUri().toString().startsWith(System.getProperty("smarthome.media.url")));
        player.nextButton.performClick();
        playing(player, players, "摇篮曲", true);
        player.playPauseButton.performClick();
        playing(player, players, "摇篮曲", false);
        player.playPauseButton.performClick();
        playing(player, players, "摇篮曲", true);
        player.prevButton.performClick();
        playing(player, players, "小星星", true);
        ask(chat, "暂停");
        playing(player, players, "小星星", false);
        ask(chat, "继续播放");
        playing(player, players, "小星星", true);
        ask(chat, "下一首");
        playing(player, players, "摇篮曲", true);
        ask(chat, "上一首");
        playing(player, players, "小星星", true);

        pick(chat.srcSpinner, "英文");
        pick(chat.dstSpinner, "法语");
        assertEquals("bonjour", ask(chat, "翻译hello"));
    }

    @Test
    public void holdingAsksForTheMicThenListensAndLettingGoOrAnErrorReturnsToTheBar() throws Exception {
        MainActivity main = login();
        ChatActivityBinding chat = openChat(main);
        hold(chat, MotionEvent.ACTION_DOWN);
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(View.GONE, chat.tipView.getVisibility());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        hold(chat, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, chat.recordBar.getVisibility());
        hold(chat, MotionEvent.ACTION_UP);
        assertEquals(View.GONE, chat.tipView.getVisibility());
        assertEquals(View.VISIBLE, chat.recordBar.getVisibility());
        hold(chat, MotionEvent.ACTION_DOWN);
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        Phone.run(100);
        assertEquals(View.VISIBLE, chat.recordBar.getVisibility());
        assertEquals(0, chat.chatList.getAdapter().getItemCount());
    }

    @Test
    public void messagesAreKeptPerUserOnDisk() throws Exception {
        String first = Phone.newNumber();
        ask(openChat(Phone.login(first, "123456")), "你好");
        ChatApp.forcedOffline("");
        Phone.reset();

        ChatActivityBinding chat = openChat(login());
        Phone.run(300);
        assertEquals(0, chat.chatList.getAdapter().getItemCount());
        ask(chat, "你好");
        assertEquals("你好", text(chat, 0));

        // A new run opens the database file again and finds the first user's messages.
        MessageDB db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MessageDB.class, "message.db").build();
        final List<RawMessage> rows = new ArrayList<>();
        db.getMessageDao().findByMobile(first).observeForever(new Observer<List<RawMessage>>() {
            @Override
            public void onChanged(List<RawMessage> value) {
                rows.addAll(value);
            }
        });
        Phone.waitUntil(() -> rows.size() == 2, 3000);
        assertEquals("你好，有什么可以帮你？", rows.get(1).cacheContent);
        db.close();
    }

    private static ChatActivityBinding openChat(MainActivity main) {
        main.findViewById(R.id.rb_chat).performClick();
        Phone.run(500);
        assertEquals(View.GONE, main.findViewById(R.id.rg_oper).getVisibility());
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ChatFragment) {
                return DataBindingUtil.getBinding(fragment.getView());
            }
        }
        throw new AssertionError("no chat tab");
    }

    private static void hold(ChatActivityBinding chat, int action) {
        chat.speakHint.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        Phone.run(100);
    }

    /** Types the question, sends it and returns the answer shown. */
    private static String ask(ChatActivityBinding chat, String question) {
        if (chat.inputEdit.getVisibility() != View.VISIBLE) {
            chat.voiceToggle.performClick();
            Phone.run(100);
        }
        int rows = chat.chatList.getAdapter().getItemCount();
        chat.inputEdit.setText(question);
        chat.emotionSend.performClick();
        waitRows(chat, rows + 2);
        return text(chat, rows + 1);
    }

    private static void waitRows(ChatActivityBinding chat, int rows) {
        if (!Phone.waitUntil(() -> chat.chatList.getAdapter().getItemCount() == rows, 5000)) {
            fail("expected " + rows + " messages, found " + chat.chatList.getAdapter().getItemCount());
        }
        Phone.run(100);
    }

    private static String text(ChatActivityBinding chat, int row) {
        RecyclerView.ViewHolder holder = chat.chatList.findViewHolderForAdapterPosition(row);
        return ((ChatItemBinding) DataBindingUtil.getBinding(holder.itemView)).chatItemContent.getText().toString();
    }

    /** The controller shows the title with the pause icon while the last player plays, else the play icon. */
    private static void playing(AiuiPlayerControllerBinding player, List<MediaPlayer> players, String title, boolean playing) {
        Phone.run(200);
        assertEquals(title, player.titleView.getText().toString());
        assertEquals(playing, last(players).isPlaying());
        assertEquals(playing ? R.drawable.ic_pause_black_24dp : R.drawable.ic_play_arrow_black_24dp,
                shadowOf(player.playPauseButton.getDrawable()).getCreatedFromResId());
    }

    private static MediaPlayer last(List<MediaPlayer> players) {
        return players.get(players.size() - 1);
    }

    private static void pick(MaterialSpinner spinner, String name) {
        ListView list = spinner.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        fail("no " + name);
    }
}
