/*
 * Logs in, switches MainActivity to tab index 4 (MineFrag) and checks its title and nickname, then
 * taps the avatar and each row in turn. rows and screens are parallel arrays: clicking rows[i]
 * must put exactly screens[i] on top. That screen is finished, and the loop waits for MainActivity
 * to return, so every click starts from the tab.
 */
package com.smarthome.com.ui.fragment;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.login;
import static com.smarthome.com.Steps.tab;
import static com.smarthome.com.Steps.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.ui.activity.AboutUsAT;
import com.smarthome.com.ui.activity.ContactUsAT;
import com.smarthome.com.ui.activity.DeviceTypeAT;
import com.smarthome.com.ui.activity.ReceiveShareAT;
import com.smarthome.com.ui.activity.ScheduleListAT;
import com.smarthome.com.ui.activity.ThingListAT;
import com.smarthome.com.ui.activity.UserDetailsAT;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Phone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MineFragTest {
    @After
    public void end() {
        // Phone keeps static state across tests, so it is cleared after each one.
        Phone.reset();
    }

    /** The Mine tab shows the nickname and opens its screens from the avatar and each row. */
    @Test
    public void rowsOpenTheirScreens() throws Exception {
        MainActivity main = login();
        tab(main, 4, MineFrag.class);
        assertEquals("我的", text(main, R.id.title_name));
        assertEquals("用户", text(main, R.id.tv_nike_name));
        int[] rows = {R.id.iv_avatar, R.id.ll_receive, R.id.ll_thing, R.id.ll_shedule, R.id.ll_red, R.id.ll_contract, R.id.ll_version};
        Class<?>[] screens = {UserDetailsAT.class, ReceiveShareAT.class, ThingListAT.class, ScheduleListAT.class, DeviceTypeAT.class, ContactUsAT.class, AboutUsAT.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            Activity screen = Phone.top();
            // The class is compared exactly, so a subclass of the expected screen would fail.
            assertEquals(screens[i], screen.getClass());
            // Finishing the screen and waiting up to 1000 ms for MainActivity means Phone.top() in
            // the next round reports the newly opened screen, not this one.
            screen.finish();
            Phone.waitFor(MainActivity.class, 1000);
        }
    }
}
