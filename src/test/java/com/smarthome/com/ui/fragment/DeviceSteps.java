package com.smarthome.com.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.ui.activity.UserSteps;
import com.smarthome.com.util.SharedPrefUtils;

import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import stubserver.Phone;

/** What the device tests do besides tapping: log in, devices and their power, the home tiles, names. */
public final class DeviceSteps {
    private DeviceSteps() {
    }

    /** Logs a new account in; the phone has a network, as the system says to the receivers that ask. */
    public static MainActivity login() throws Exception {
        return Phone.login(Phone.newNumber(), "123456");
    }

    /** Opens the home tab's group list once its groups have loaded (3 s at most); returns it. */
    public static View groups(MainActivity main) {
        Phone.waitUntil(() -> {
            UserSteps.tap(main.findViewById(R.id.ll_classify));
            return UserSteps.popup() != null;
        }, 3000);
        return UserSteps.popup();
    }

    public static String token() {
        return (String) SharedPrefUtils.getSharedPreference(RuntimeEnvironment.getApplication(), "token", "");
    }

    /** A device set up by smart config and registered to this account in an area ("" none); its sta. */
    public static String addDevice(String name, String sceneId) {
        return UserSteps.addDevice(token(), name, sceneId);
    }

    /** Unplugs the device or plugs it in again. */
    public static void power(String sta, boolean on) throws Exception {
        URL url = new URL(System.getProperty("smarthome.device.url") + "device/power?sta=" + sta + "&online=" + (on ? 1 : 0));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        assertEquals(200, c.getResponseCode());
    }

    public static HomeFrag home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFrag) {
                return (HomeFrag) f;
            }
        }
        throw new AssertionError("no HomeFrag");
    }

    /** Pulls the home list down and waits for it. */
    public static void refresh(HomeFrag home) {
        UserSteps.pull(home.getView().findViewById(R.id.refreshLayout));
        Phone.run(500);
    }

    /** Runs the phone until the value is the one expected (3 s at most) and checks it. */
    public static void expect(Object expected, Supplier<Object> actual) {
        Phone.waitUntil(() -> expected.equals(actual.get()), 3000);
        assertEquals(expected, actual.get());
    }

    /** The home tiles as "name:on", "name:off" or "name:离线". */
    public static String tiles(HomeFrag home) {
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View tile = list.getChildAt(i);
            TextView name = tile.findViewById(R.id.iv);
            ImageView button = tile.findViewById(R.id.btn_swith);
            if (name != null && button != null) {
                String state = button.getVisibility() != View.VISIBLE ? ((TextView) tile.findViewById(R.id.tc_unline)).getText().toString()
                        : shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.swith_on ? "on" : "off";
                out.add(name.getText() + ":" + state);
            }
        }
        return out.toString();
    }

    public static View tile(HomeFrag home, String name) {
        return row((RecyclerView) home.getView().findViewById(R.id.recyclerView), name);
    }

    /** The row of a list that shows this text, once it does (3 s at most). */
    public static View row(RecyclerView list, String text) {
        Phone.waitUntil(() -> find(list, text) != null, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps what shows this text under root, once it does (3 s at most). */
    public static void click(View root, String text) {
        Phone.waitUntil(() -> find(root, text) != null, 3000);
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no " + text);
        }
        UserSteps.tap(v);
        Phone.run(200);
    }

    /** The shown view under root with this text, or null. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types a name into the open name dialog and confirms it. */
    public static void enterName(String name) {
        View dialog = UserSteps.popup();
        ((EditText) dialog.findViewById(R.id.area_name)).setText(name);
        dialog.findViewById(R.id.btn_sure).performClick();
        Phone.run(400);
    }
}
