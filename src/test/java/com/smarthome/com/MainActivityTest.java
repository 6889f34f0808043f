/*
 * Robolectric tests that drive the app from launch through the Phone and Steps helpers. They cover
 * splash routing by a stored token, the five-page tab bar with the chat page and the back key, the
 * two-back exit that also stops MQTTService, and the prompt to turn on notifications. Each test
 * clears shared state through Phone.reset in end(). The fixed w360dp-h640dp-xhdpi screen gives
 * swipeLeftOver repeatable view positions.
 */
package com.smarthome.com;

import static com.smarthome.com.Steps.idle;
import static com.smarthome.com.Steps.login;
import static com.smarthome.com.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.smarthome.com.app.MQTTService;
import com.smarthome.com.ui.activity.LoginAT;
import com.smarthome.com.ui.activity.SplashAT;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Phone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {
    @After
    public void end() {
        Phone.reset();
    }

    /** The splash waits 1.5 s, then opens the login screen without a token and the tabs with one kept. */
    @Test
    public void startRoutesByTheKeptToken() throws Exception {
        assertTrue(Phone.launch() instanceof SplashAT);
        // 1400 ms is short of the 1.5 s delay, so the splash must still be on top; waitFor then
        // allows up to 1000 ms more, which covers the 1500 ms mark.
        idle(1400);
        assertTrue(Phone.top() instanceof SplashAT);
        Phone.waitFor(LoginAT.class, 1000);
        Phone.reset();
        // login() stores the token, and it survives the following Phone.reset, because the next
        // launch reaches MainActivity instead of LoginAT.
        login();
        Phone.reset();
        assertTrue(Phone.launch() instanceof SplashAT);
        // 2500 ms leaves room for the 1.5 s splash delay plus the login-free start of the tabs.
        Phone.waitFor(MainActivity.class, 2500);
        // Notifications are on by default here, so no AlertDialog prompt may appear on the token
        // path.
        assertTrue(prompts().isEmpty());
    }

    /** The bar switches the five pages; chat hides the bar until its back or the back key; two backs in 2 s exit. */
    @Test
    public void tabsChatAndDoubleBackExit() throws Exception {
        MainActivity main = login();
        RadioGroup bar = main.findViewById(R.id.rg_oper);
        ViewPager pager = main.findViewById(R.id.view_page);
        // Clicking the bar child at index n must put the pager on item n; the order jumps both
        // forward and backward.
        for (int page : new int[]{4, 1, 0, 3}) {
            bar.getChildAt(page).performClick();
            Phone.run(100);
            assertEquals(page, pager.getCurrentItem());
        }
        bar.getChildAt(4).performClick();
        Phone.run(100);
        // A drag starting on a row (ll_thing) of page 4 must leave the pager on 4.
        swipeLeftOver(main.findViewById(R.id.ll_thing), pager);
        assertEquals(4, pager.getCurrentItem());
        bar.getChildAt(3).performClick();
        Phone.run(100);
        // Child 2 is the chat page; opening it hides both the bar and iv_chat, and it gets a
        // longer run of 300 ms.
        bar.getChildAt(2).performClick();
        Phone.run(300);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_chat).getVisibility());
        // Chat's own back returns to the page shown before chat (3), not to a fixed page.
        main.findViewById(R.id.img_back).performClick();
        Phone.run(100);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, bar.getVisibility());
        bar.getChildAt(2).performClick();
        // The back key on chat acts like img_back: page 3, bar shown, activity kept.
        Phone.back();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse(main.isFinishing());

        // The first back outside chat only shows the exit toast.
        Phone.back();
        assertEquals("再按一次退出", toast());
        // 2100 ms exceeds the 2 s window, so the next back only restarts it and the activity
        // stays.
        idle(2100);
        Phone.back();
        assertFalse(main.isFinishing());
        assertTrue(Phone.service(MQTTService.class) != null);
        // This second back falls inside the window: the activity finishes, nothing is left on top
        // and MQTTService is stopped.
        Phone.back();
        assertTrue(main.isFinishing());
        assertNull(Phone.top());
        assertNull(Phone.service(MQTTService.class));
    }

    /** A swipe to the left that starts over a row of a page; the pager takes no drag from it. */
    private static void swipeLeftOver(View row, ViewPager pager) {
        // Every scroll-state change of the pager is recorded; an empty list means the pager never
        // entered dragging or settling.
        List<Integer> states = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                states.add(state);
            }
        });
        int[] at = new int[2], rowAt = new int[2];
        pager.getLocationInWindow(at);
        row.getLocationInWindow(rowAt);
        // Row centre in the pager's own coordinates, from the difference of window positions; e.g.
        // pager at (0,100), row at (20,300) with size 320x60 gives x=180, y=230.
        float x = rowAt[0] - at[0] + row.getWidth() / 2f, y = rowAt[1] - at[1] + row.getHeight() / 2f;
        float[] xs = {x, x - 100, x - 200, -x, -x}; // it leaves the row, so the row takes no click
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++) {
            // Events are spaced 20 ms apart, all at the same y; metaState 0.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, actions[i], xs[i], y, 0));
        }
        Phone.run(100);
        // The recorded states serve as the failure message.
        assertTrue(states.toString(), states.isEmpty());
    }

    /**
     * Keeps only the support AlertDialogs among the dialogs shown, in the order ShadowDialog
     * recorded them.
     */
    private static List<Dialog> prompts() {
        List<Dialog> prompts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                prompts.add(dialog);
            }
        }
        return prompts;
    }

    /** With notifications off, the login screen and the tabs each ask to turn them on; 去开启 opens the settings. */
    @Test
    public void notificationPromptOpensTheSettings() throws Exception {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are switched off before login so both the login screen and the tabs find
        // them off.
        shadowOf(notifications).setNotificationsEnabled(false);
        login();
        List<Dialog> prompts = prompts();
        // One prompt comes from the login screen and one from the tabs.
        assertEquals(2, prompts.size());
        for (Dialog prompt : prompts) {
            assertEquals("为了确保您能接收应用消息,建议您开启应用通知", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
            // Neither prompt is cancelable, so only its buttons close it.
            assertFalse(shadowOf(prompt).isCancelable());
        }
        // The tabs' prompt is the one shown second, and it must still be showing.
        AlertDialog onTabs = (AlertDialog) prompts.get(1);
        assertTrue(onTabs.isShowing());
        onTabs.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Phone.dispatch delivers the started intent; the newest entry of Phone.outside must open
        // this package's notification settings.
        Phone.dispatch();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Phone.outside.get(Phone.outside.size() - 1).getAction());
        assertEquals("com.smarthome.com", Phone.outside.get(Phone.outside.size() - 1).getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
