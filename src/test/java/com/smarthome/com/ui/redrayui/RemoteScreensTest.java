/*
 * Tests of the infrared remote screens, each started by an intent carrying tid, bid, name and
 * typeName and then driven by clicks and raw touches. Results are read from the codes the screens
 * write to ShadowLog under several tags, from toasts, and from vibrations. Servers.start runs
 * before each test so the screens can fetch their candidate remotes; Phone.reset clears state
 * after. The helpers compose as open, then loaded, then match, after which key presses log under
 * SSS.
 */
package com.smarthome.com.ui.redrayui;

import static com.smarthome.com.Steps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.smarthome.com.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;

import stubserver.Phone;
import stubserver.Servers;

/** The remote screens against the IR code server stand-in (codes: see stubs/server/resources/ir/remotes.txt). */
@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {
    @Before
    public void start() throws Exception {
        Servers.start();
    }

    @After
    public void end() {
        Phone.reset();
    }

    static <T extends Activity> T open(Class<T> type, int tid, int bid, String name, String typeName) {
        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the application
        // context, not from an activity.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(intent.putExtra("tid", tid).putExtra("bid", bid)
                .putExtra("name", name).putExtra("typeName", typeName));
        // Waits up to 3 s for the activity of that class and returns it.
        return Phone.waitFor(type, 3000);
    }

    /** Waits for the candidates: the title gets the first one's model. */
    static void loaded(Activity screen) {
        // The title gains a "-" once the brand is joined to a candidate's model, e.g. 海信-HS-RC01.
        assertTrue(Phone.waitUntil(() -> text(screen, R.id.title_name).contains("-"), 3000));
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The 30 ms run lets work posted by the click finish before the caller asserts.
        Phone.run(30);
    }

    /** Tries the shown candidate and answers 是; the key table is loaded when the tip goes. */
    static void match(Activity screen, int trigger) {
        loaded(screen);
        click(screen, trigger);
        click(screen, R.id.tc_sure);
        // Waits up to 3 s for linear_match_tip to become GONE.
        assertTrue(Phone.waitUntil(() -> screen.findViewById(R.id.linear_match_tip).getVisibility() == View.GONE, 3000));
    }

    static String lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // Gives null when the tag has no log, otherwise the newest message.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    /** Taps a round menu's left sector (sectors run bottom, left, top, right). */
    static void touchLeft(View menu) {
        long t = SystemClock.uptimeMillis();
        float y = menu.getHeight() / 2f;
        // Down and up at x=5, mid-height, with one timestamp: a tap at the left edge, inside the
        // left sector.
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
        Phone.run(30);
    }

    /** The test key of each candidate, 否 to the next, failure past the last, 是 loads the chosen remote. */
    @Test
    public void matchTriesCandidatesThenLoadsTheChosenOne() {
        // tid 1 and bid 101 yield three candidates, shown as 1/3 in the first tip.
        TVAT tv = open(TVAT.class, 1, 101, "海信", "电视机");
        loaded(tv);
        assertEquals("海信-HS-RC01", text(tv, R.id.title_name));
        assertEquals("1/3\n请将手机对准电视机\n点击正在闪烁的按键", text(tv, R.id.tc_tips_1));
        String[] powers = {"04FB10EF", "05FA10EF", "06F910EF"};
        // Each power press sends the current candidate's test code under SSStest and numbers the
        // tip (i+1)/3; 否 moves to the next candidate.
        for (int i = 0; i < 3; i++) {
            click(tv, R.id.img_power);
            assertEquals(powers[i], lastLog("SSStest"));
            assertTrue(text(tv, R.id.tc_tips_2).startsWith((i + 1) + "/3\n如果电视机打开或关闭"));
            click(tv, R.id.tc_not);
        }
        // After 否 on the third candidate, 匹配失败 is shown and matching wraps to the first one, whose
        // code power sends again.
        assertEquals("匹配失败", ShadowToast.getTextOfLatestToast());
        assertEquals("海信-HS-RC01", text(tv, R.id.title_name));
        click(tv, R.id.img_power);
        assertEquals("04FB10EF", lastLog("SSStest"));
        click(tv, R.id.tc_not);
        // 否 on the first candidate advances to the second, HS-RC02, which match then confirms.
        assertEquals("海信-HS-RC02", text(tv, R.id.title_name));
        match(tv, R.id.img_power);
        // After a match the pressable round menu is shown.
        assertEquals(View.VISIBLE, tv.findViewById(R.id.roundMenuViewPress).getVisibility());
        click(tv, R.id.img_power);
        // Power now logs its named code under SSS, the same code that HS-RC02 sent while being
        // tried.
        assertEquals("电源=05FA10EF", lastLog("SSS"));

        TVBoxAT box = open(TVBoxAT.class, 2, 201, "华为", "电视机顶盒");
        loaded(box);
        click(box, R.id.img_power);
        assertEquals("2AD510EF", lastLog("SSStest"));
        // A second press without an answer sends the same code: the candidate changes only on 否.
        click(box, R.id.img_power);
        assertEquals("2AD510EF", lastLog("SSStest"));

        TVAT none = open(TVAT.class, 1, 107, "乐视", "电视机");
        // bid 107 yields no candidates, so the tip reads 1/0 and power only toasts.
        assertTrue(Phone.waitUntil(() -> text(none, R.id.tc_tips_1).startsWith("1/0"), 3000));
        click(none, R.id.img_power);
        assertEquals("匹配失败，暂不支持该品牌", ShadowToast.getTextOfLatestToast());
    }

    /** After a match each screen's keys (buttons, round menu, key grid) log their code and vibrate. */
    @Test
    public void keysOfEachScreenSendTheirCodes() {
        // Each row: screen class, tid, bid, brand, type name, key view id, expected SSS log for
        // that key, and expected SSS log for the round menu's left sector, or null where that is
        // not checked.
        Object[][] screens = {
                {TVAT.class, 1, 101, "海信", "电视机", R.id.img_channel_add, "频道加=04FB13EC", "左=04FB1DE2"},
                {TVBoxAT.class, 2, 201, "华为", "电视机顶盒", R.id.img_home, "主页=2AD517E8", "左=2AD51DE2"},
                {DVDPlayerAT.class, 3, 301, "先科", "DVD播放机", R.id.img_menu, "菜单=10EF43BC", "左=10EF4AB5"},
                {ProjectorAT.class, 4, 401, "爱普生", "投影仪", R.id.img_exit, "退出=0AF557A8", "左=0AF55BA4"},
                {AirFanAT.class, 5, 501, "美的", "风扇", R.id.img_wind_shake, "摇头=50AF926D", null},
                {LampAT.class, 7, 701, "飞利浦", "智能灯泡", R.id.img_light_add, "lightness+=70A8D22D", null},
                {LampSpeAT.class, 7, 703, "24键", "智能灯泡", R.id.tc_4h, "4H=72AA03FC", null},
                {WebBoxAT.class, 8, 801, "小米", "互联网机顶盒", R.id.img_on_off, "开关=80B0619E", "左=80B06D92"},
                {SweeperAT.class, 9, 901, "科沃斯", "扫地机", R.id.ic_home, "主页=90C0817E", "左=90C0847B"},
                {SoundAT.class, 10, 1001, "漫步者", "音响", R.id.img_silence, "静音=0AD0738C", "左=0AD07986"},
                {CameraDetailsAT.class, 11, 1101, "佳能", "照相机", R.id.img_camera, "电源=0CE0B04F", null},
                {AirCleanAT.class, 12, 1201, "亚都", "空气净化器", R.id.img_ion, "负离子=0EF0A55A", null},
        };
        // The shadow reports the length of the last vibration; it is reset before each click so
        // the 100 ms comes from that click.
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity screen = open((Class<Activity>) s[0], (int) s[1], (int) s[2], (String) s[3], (String) s[4]);
            int key = (int) s[5];
            // The camera screen's test key is img_camera; every other screen tests with power.
            match(screen, key == R.id.img_camera ? key : R.id.img_power);
            ShadowVibrator.reset();
            click(screen, key);
            // The brand serves as the failure message to name the failing row.
            assertEquals(s[3] + "", s[6], lastLog("SSS"));
            assertEquals(100, shadowOf(vibrator).getMilliseconds());
            if (s[7] != null) {
                touchLeft(screen.findViewById(R.id.roundMenuViewPress));
                assertEquals(s[7], lastLog("SSS"));
            }
            if (screen instanceof WebBoxAT) { // its remote has 菜单
                // The shadow tells which drawable resource the 菜单 image was created from.
                assertEquals(R.drawable.ic_menu_press, shadowOf(((ImageView) screen.findViewById(R.id.img_menu)).getDrawable()).getCreatedFromResId());
            }
            if (screen instanceof LampSpeAT) {
                RecyclerView colours = screen.findViewById(R.id.recyclerView);
                // The key grid holds 12 colours; clicking its first child logs the c_FF0000 code.
                assertEquals(12, colours.getAdapter().getItemCount());
                colours.getChildAt(0).performClick();
                assertEquals("c_FF0000=72AA10EF", lastLog("SSS"));
            }
            // Each screen is finished before the next row opens its own.
            screen.finish();
        }
        FootBathAT bath = open(FootBathAT.class, 14, 1401, "泰昌", "洗脚盆");
        loaded(bath);
        click(bath, R.id.img_power);
        // The foot bath logs its test codes under the tag test, not SSStest.
        assertEquals("1B20C03F", lastLog("test"));
        click(bath, R.id.tc_not);
        // 否 on the first candidate shows the second, TC-ZY02.
        assertEquals("泰昌-TC-ZY02", text(bath, R.id.title_name));
        click(bath, R.id.img_power);
        assertEquals("1D20C03F", lastLog("test"));
        click(bath, R.id.tc_not);
        match(bath, R.id.img_power); // past the last candidate, power starts again at the first
        int[] bathKeys = {R.id.tc_tmp, R.id.tc_air_wave, R.id.tc_time, R.id.tc_shake, R.id.img_power};
        String[] bathCodes = {"温度=1B20C13E", "气泡=1B20C23D", "时间=1B20C33C", "震动=1B20C43B", "电源=1B20C03F"};
        for (int i = 0; i < bathKeys.length; i++) {
            ShadowVibrator.reset();
            click(bath, bathKeys[i]);
            assertEquals(bathCodes[i], lastLog("SSS"));
            assertEquals(100, shadowOf(vibrator).getMilliseconds());
        }
        // The car stereo screen is touched without any matching step.
        CarSoundAT car = open(CarSoundAT.class, 13, 1301, "先锋", "汽车音响");
        Phone.run(30);
        touchLeft(car.findViewById(R.id.roundMenuView));
        // Its plain roundMenuView reports the touched sector's index under dddd.
        assertEquals("点击了2", lastLog("dddd"));
    }

    /**
     * The air conditioner: power on resets to r_s0_26_u1_l1_p0; mode, fan, temperature and
     * swing rebuild the key, a key with empty parts matching any value there; 美的 swings by fixed keys.
     * (格力's codes: cmd of ac in remotes.txt + 0x80 for up/down on + 0x40 for around on.)
     */
    @Test
    public void airConditionerBuildsItsKey() {
        // 格力 (bid 601) builds its key from the current state; matching with power switches it on.
        ConditionerAT ac = open(ConditionerAT.class, 6, 601, "格力", "空调");
        match(ac, R.id.img_power);
        assertEquals("*********************on=60A001FE", lastLog("SSSSS"));
        // Each row: view id name, expected SSSSS log, then the mode and fan texts. Starting at
        // r_s0_26_u1_l1_p0, one temperature step gives r__27_u1_l1_p0: the fan part is empty, so
        // that code matches any fan value and the fan shows 自动; mode clicks change the first
        // letter, fan clicks the s part, and the swing keys flip u1 to u0 and l1 to l0.
        String[][] steps = {
                {"img_sound_add", "key=r__27_u1_l1_p0 src=60A0DB24", "制冷", "自动"},
                {"img_wind", "key=r__27_u1_l1_p0 src=60A0DB24", "制冷", "一挡"},
                {"img_pattern", "key=d_s0__u1_l1_p0 src=60A0CB34", "抽湿", "自动"},
                {"img_pattern", "key=w_s0__u1_l1_p0 src=60A0C738", "送风", "自动"},
                {"img_wind", "key=w_s1__u1_l1_p0 src=60A0C837", "送风", "一挡"},
                {"img_pattern", "key=h__27_u1_l1_p0 src=60A0EB14", "制热", "一挡"},
                {"img_sound_sub", "key=h__26_u1_l1_p0 src=60A0EA15", "制热", "一挡"},
                {"img_wind_up_down", "key=h__26_u0_l1_p0 src=60A06A95", "制热", "一挡"},
                {"img_wind_around", "key=h__26_u0_l0_p0 src=60A02AD5", "制热", "一挡"},
        };
        for (String[] step : steps) {
            // The view id is looked up by the name in the row.
            click(ac, ac.getResources().getIdentifier(step[0], "id", ac.getPackageName()));
            assertEquals(step[0], step[1], lastLog("SSSSS"));
            assertEquals(step[2], text(ac, R.id.tv_pattern));
            assertEquals(step[3], text(ac, R.id.tv_wind));
        }
        // After the steps the mode is 制热; the next mode refuses temperature changes and toasts.
        click(ac, R.id.img_pattern);
        click(ac, R.id.img_sound_add);
        assertEquals("当前模式不支持调温度", ShadowToast.getTextOfLatestToast());
        // Power off logs the off code; mode and temperature keys then only toast.
        click(ac, R.id.img_power);
        assertEquals("*********************off=60A002FD", lastLog("SSSSS"));
        click(ac, R.id.img_pattern);
        assertEquals("还没有打开电源或不支持调模式", ShadowToast.getTextOfLatestToast());
        click(ac, R.id.img_sound_sub);
        assertEquals("请先打开电源", ShadowToast.getTextOfLatestToast());
        click(ac, R.id.img_power);
        click(ac, R.id.img_sound_add);
        click(ac, R.id.img_power);
        // On again resets to mode r and 26 degrees, so the following up/down swing gives
        // r__26_u0_l1_p0, not 27.
        click(ac, R.id.img_power); // on again at 26
        click(ac, R.id.img_wind_up_down);
        assertEquals("key=r__26_u0_l1_p0 src=60A05AA5", lastLog("SSSSS"));
        ac.finish();

        // 美的 (bid 602) swings through fixed keys whose other parts are *, logged under SSS instead
        // of SSSSS.
        ConditionerAT midea = open(ConditionerAT.class, 6, 602, "美的", "空调");
        match(midea, R.id.img_power);
        click(midea, R.id.img_wind_up_down);
        assertEquals("key=*_*_*_u0_*_* src=62A230CF", lastLog("SSS"));
        click(midea, R.id.img_wind_around);
        assertEquals("key=*_*_*_*_l0_* src=62A232CD", lastLog("SSS"));
    }
}
