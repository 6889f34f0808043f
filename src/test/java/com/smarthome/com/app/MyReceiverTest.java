/*
 * Imitates the push service by broadcasting intents with the app's category and
 * "cn.jpush.android."-prefixed extras, then checks each effect. A registration push stores the id,
 * a custom message plus a share notification refresh the home tiles, and opened notifications
 * route by their alert text to the share screen or the message list. A "login"/"repassword"
 * message ends the session.
 */
package com.smarthome.com.app;

import static com.smarthome.com.Steps.addDevice;
import static com.smarthome.com.Steps.expect;
import static com.smarthome.com.Steps.home;
import static com.smarthome.com.Steps.login;
import static com.smarthome.com.Steps.tiles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.smarthome.com.MainActivity;
import com.smarthome.com.ui.activity.LoginAT;
import com.smarthome.com.ui.activity.MsgListAT;
import com.smarthome.com.ui.activity.ReceiveShareAT;
import com.smarthome.com.util.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Phone;

/** The pushes, sent as the broadcasts the push service sends the app. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other screen tests run in, whose servers the properties name
public class MyReceiverTest {
    @After
    public void end() {
        Phone.reset();
    }

    /**
     * Extras come in key/value pairs, so push(action, "EXTRA", "{...}") sets
     * cn.jpush.android.EXTRA; an odd count reads past the array and throws.
     */
    private static void push(String action, String... extras) {
        Intent intent = new Intent(action).addCategory("com.smarthome.com");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra("cn.jpush.android." + extras[i], extras[i + 1]);
        }
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Gives the receiver and whatever it starts half a second to run before the caller
        // asserts.
        Phone.run(500);
    }

    @Test
    public void pushesRefreshOpenScreensAndLogOut() throws Exception {
        MainActivity main = login();
        push("cn.jpush.android.intent.REGISTRATION", "REGISTRATION_ID", "1a0018970a");
        assertEquals("1a0018970a", SharedPrefUtils.getSharedPreference(main, "registration_id", ""));

        addDevice("台灯", "");
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "EXTRA", "{\"jump\":\"invite\"}");
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "ALERT", "用户向您分享了设备台灯");
        // The new device's tile shows as off only after the pushes led the home list to reload.
        expect("[台灯:off]", () -> tiles(home(main)));
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "ALERT", "用户向您分享了设备台灯");
        Phone.waitFor(ReceiveShareAT.class, 2000);
        // The same action with different alert text opens the message list instead of the share
        // screen.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", "ALERT", "日程提醒");
        Phone.waitFor(MsgListAT.class, 2000);

        push("cn.jpush.android.intent.MESSAGE_RECEIVED", "EXTRA", "{\"jump\":\"login\",\"action\":\"repassword\"}");
        Phone.waitFor(LoginAT.class, 3000);
        // The default "token" comes back, so the stored login token is no longer there after the
        // forced logout.
        assertEquals("token", SharedPrefUtils.getSharedPreference(main, "token", "token"));
        // The logout push also stops the MQTT service.
        assertNull(Phone.service(MQTTService.class));
    }
}
