/*
 * Checks BaseAppManager.finishAllActivity when it is called off the main thread. Two activities
 * registered before the call are finishing once the main looper runs, while one registered after
 * the call but before the looper idles stays open. The close list is therefore fixed when the call
 * is made, not when queued main-thread work runs.
 */
package com.smarthome.com.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BaseAppManagerTest {

    /**
     * A logout from a network thread closes the screens open at that moment on the main thread;
     * the login screen opened afterwards stays.
     */
    @Test
    public void finishAllFromAnotherThreadClosesTheOpenScreensOnly() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).create().get();
        Activity details = Robolectric.buildActivity(Activity.class).create().get();
        BaseAppManager.getInstance().addActivity(home);
        BaseAppManager.getInstance().addActivity(details);
        Thread network = new Thread(() -> BaseAppManager.getInstance().finishAllActivity());
        network.start();
        // join guarantees the call has returned before the login screen is registered, which is
        // what makes its survival meaningful.
        network.join();
        Activity login = Robolectric.buildActivity(Activity.class).create().get();
        BaseAppManager.getInstance().addActivity(login);
        // Runs everything queued on the main looper, so any work the call posted there has
        // executed before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertTrue(details.isFinishing());
        assertFalse(login.isFinishing());
    }
}
