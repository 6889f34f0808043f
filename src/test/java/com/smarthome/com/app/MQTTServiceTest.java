/*
 * Runs the app's MQTT service end to end in the Robolectric sandbox. After login it waits for the
 * sticky ConnectionEvent to read "connect", adds a device and has the server start and stop it,
 * and checks that each change arrives as the latest sticky MQTTMessage on that device's status
 * topic. Between the two commands it stops the service from outside, then expects a new instance
 * that reconnects and leaves the user with one broker connection. It ends by logging out through
 * the profile screen, after which no service runs and the status reads "disconnect".
 */
package com.smarthome.com.app;

import static com.smarthome.com.Steps.addDevice;
import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.home;
import static com.smarthome.com.Steps.login;
import static com.smarthome.com.Steps.mineRow;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.refresh;
import static com.smarthome.com.Steps.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.bean.MQTTMessage;
import com.smarthome.com.app.event.ConnectionEvent;
import com.smarthome.com.ui.activity.LoginAT;
import com.smarthome.com.ui.activity.UserDetailsAT;
import com.smarthome.com.util.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Phone;
import stubserver.Servers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the sandbox the other screen tests run in, whose servers the properties name
public class MQTTServiceTest {
    @After
    public void end() {
        // Resets the shared Phone sandbox after each test, because the screens, service and stub
        // servers it drives outlive a single test method.
        Phone.reset();
    }

    private static String connection() {
        // Returns null until any ConnectionEvent has been posted, so the waits below keep polling
        // instead of failing on a null event.
        ConnectionEvent event = EventBus.getDefault().getStickyEvent(ConnectionEvent.class);
        return event == null ? null : event.getStatus();
    }

    /** Whether the latest MQTT message the app got is this payload about this device. */
    private static boolean got(String sta, String payload) {
        MQTTMessage m = EventBus.getDefault().getStickyEvent(MQTTMessage.class);
        // Only the latest sticky message is checked, and its topic must equal
        // "app/equipment/<sta>/status" exactly, so a newer message about any device hides an older
        // match.
        return m != null && m.getTopic().equals("app/equipment/" + sta + "/status") && m.getMessage().equals(payload);
    }

    @Test
    public void connectsSubscribesRestartsAfterAnUnexpectedStopAndStopsOnLogout() throws Exception {
        MainActivity main = login();
        assertTrue(Phone.waitUntil(() -> "connect".equals(connection()), 5000));
        String sta = addDevice("台灯", "");
        refresh(home(main));
        ApiClient.getApiService().startTask(token(), sta).blockingFirst();
        // The server's start command must reach the app as payload "1" on this device's status
        // topic.
        assertTrue(Phone.waitUntil(() -> got(sta, "1"), 3000));

        // Holds the running instance so the identity check after the stop can prove a new service
        // was created.
        MQTTService first = Phone.service(MQTTService.class);
        Thread.sleep(1000); // the next client id differs: the app's ids end in the time in seconds
        Application app = RuntimeEnvironment.getApplication();
        app.stopService(new Intent(app, MQTTService.class));
        Phone.run(100);
        // assertNotSame compares object identity, so the same service object surviving the stop
        // would fail here.
        assertNotSame(first, Phone.service(MQTTService.class));
        assertTrue(Phone.waitUntil(() -> "connect".equals(connection()), 5000));
        String user = (String) SharedPrefUtils.getSharedPreference(app, "user_id", "");
        assertTrue(Phone.waitUntil(() -> Servers.mqttClients(user) == 1, 3000)); // the stopped service's connection is closed
        Phone.run(500);
        ApiClient.getApiService().stopTask(token(), sta).blockingFirst();
        // The stop command's payload "0" must be received through the restarted service's
        // subscription.
        assertTrue(Phone.waitUntil(() -> got(sta, "0"), 3000));

        // Logs out the way a user does: avatar row, exit row on the details screen, then the
        // confirm button of the popup.
        mineRow(main, R.id.iv_avatar);
        click(Phone.waitFor(UserDetailsAT.class, 2000).findViewById(R.id.linear_exit));
        click(popup().findViewById(R.id.btn_sure));
        Phone.waitFor(LoginAT.class, 3000);
        Phone.run(500);
        // No service instance after logout, and the sticky status has been replaced with
        // "disconnect".
        assertNull(Phone.service(MQTTService.class));
        assertEquals("disconnect", connection());
    }
}
