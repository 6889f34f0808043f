/*
 * Shared helpers for the app's Robolectric tests, built on Phone. They create and log in accounts,
 * add and share devices through the app's own API client, and tap, type, pull and pick in the view
 * tree. They also read back texts, toasts, popups and list rows. Most readers poll with
 * Phone.waitUntil under a time limit and then assert, so a slow screen fails with a message
 * instead of a null. Helpers that tap run the phone a little afterwards, so the tap's effects land
 * before the next step.
 */
package com.smarthome.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.espressif.iot.esptouch.EsptouchTask;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.event.DeviceAddedEvent;
import com.smarthome.com.ui.activity.EquipDetailsAT;
import com.smarthome.com.ui.activity.LoginAT;
import com.smarthome.com.ui.activity.UserDetailsAT;
import com.smarthome.com.ui.fragment.HomeFrag;
import com.smarthome.com.ui.fragment.MineFrag;
import com.smarthome.com.util.EncryptUtils;
import com.smarthome.com.util.SharedPrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import stubserver.Phone;

/** What the tests do on the phone besides Phone's own steps: accounts, devices, taps, typing, and reading the screens. */
public final class Steps {
    /**
     * Holds static helpers only, so no instance is ever made.
     */
    private Steps() {
    }

    /** Logs a new account in; returns MainActivity. */
    public static MainActivity login() throws IOException {
        // A fresh number on each call keeps accounts apart between tests; every test account
        // shares the password 123456.
        return Phone.login(Phone.newNumber(), "123456");
    }

    /** Starts the app with a new account registered (with a profile when given a nickname); returns the login screen. */
    public static LoginAT loginScreen(String phone, String nickname) throws IOException {
        Phone.launch();
        // Registers after the launch, and the 3 s wait then covers the splash's delay before the
        // login screen shows.
        Phone.register(phone, "123456", nickname);
        return Phone.waitFor(LoginAT.class, 3000);
    }

    /** The token of the account logged in. */
    public static String token() {
        // Reads the token the app keeps in shared preferences; it is the empty string when no one
        // is logged in.
        return (String) SharedPrefUtils.getSharedPreference(RuntimeEnvironment.getApplication(), "token", "");
    }

    public static String digest(String password) {
        // Runs the password through EncryptUtils.encrypt with a null second argument, so tests can
        // compare the result with what the app produces.
        return EncryptUtils.encrypt(password, null);
    }

    /** The SMS code the server sent to the phone number. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phone) throws ReflectiveOperationException {
        // Reads stubserver.Api's private static vcodes map by reflection; get(null) works because
        // the field is static. The result is null when no code was sent to that number.
        java.lang.reflect.Field codes = Class.forName("stubserver.Api").getDeclaredField("vcodes");
        codes.setAccessible(true);
        return ((Map<String, String>) codes.get(null)).get(phone);
    }

    /** Lets the phone's clock run on by the given time at once. */
    public static void idle(long millis) {
        // Advances the paused main looper's clock at once, running every task due within that
        // span, and then calls Phone.dispatch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Phone.dispatch();
    }

    /**
     * Sets the text directly, with no key events; the id must belong to an EditText on that
     * screen.
     */
    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view as a finger would: the nearest view that handles taps, from it outwards, gets the click; then the phone runs 100 ms. */
    public static void click(View view) {
        assertNotNull(view);
        View target = view;
        // Climbs the parents until one has a click listener or is clickable. If none qualifies,
        // the given view itself is clicked.
        while (target != null && !target.hasOnClickListeners() && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        (target == null ? view : target).performClick();
        Phone.run(100);
    }

    /** Taps what shows this text under root, once it does (3 s at most). */
    public static void click(View root, String text) {
        // Polls for the text, looks it up again to click it, and then gives the tap 200 ms more on
        // top of click's 100 ms.
        assertTrue("no " + text, Phone.waitUntil(() -> byText(root, text) != null, 3000));
        click(byText(root, text));
        Phone.run(200);
    }

    /** Clicks the view and waits until the toast it leads to shows; returns that toast's text. */
    public static String clickForToast(View view, long millis) {
        // Counts the toasts before the click, so only a new one ends the wait. If none comes
        // within millis, the latest earlier toast is returned.
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        Phone.waitUntil(() -> ShadowToast.shownToastCount() > shown, millis);
        return toast();
    }

    /** Pulls a SmartRefreshLayout down past its header and lets go. */
    public static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        // All four events share one timestamp. x stays at 100 while y goes 10, 200, 900, and the
        // finger lifts at 900, which pulls well past the header.
        float[] ys = {10, 200, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            // The events go straight to the layout's dispatchTouchEvent instead of through the
            // window.
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
    }

    /** Runs the phone until the value is the one expected (3 s at most) and checks it. */
    public static void expect(Object expected, Supplier<Object> actual) {
        // Waits up to 3 s but asserts either way, so a timeout shows the last actual value in the
        // failure.
        Phone.waitUntil(() -> expected.equals(actual.get()), 3000);
        assertEquals(expected, actual.get());
    }

    public static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    public static String text(Activity in, int id) {
        return text(in.getWindow().getDecorView(), id);
    }

    /** The text of the latest toast, plain or with an icon (ToastUtils.showCustomToast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A custom toast's view holds toast_custom_tv. A plain toast has no such view, so
        // ShadowToast's record of its text is read instead.
        TextView custom = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_custom_tv);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The content of the popup on show (menus and the app's dialogs), or null. */
    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup that was shown and then dismissed counts as none.
        return popup == null || !popup.isShowing() ? null : popup.getContentView();
    }

    /** Types a name into the open name dialog and confirms it. */
    public static void enterName(String name) {
        // The name dialog must be the latest popup and still showing; otherwise dialog is null and
        // the next line throws.
        View dialog = popup();
        ((EditText) dialog.findViewById(R.id.area_name)).setText(name);
        click(dialog.findViewById(R.id.btn_sure));
        Phone.run(300);
    }

    /** Sets the wheels of the shown time picker to the values, first wheel first, and presses its finish button. */
    public static void pickTime(int... values) {
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first NumberPicker found depth-first leads to its parent, which is taken as the
        // container holding every wheel.
        ViewGroup wheels = (ViewGroup) find(picker.getWindow().getDecorView(), NumberPicker.class).getParent();
        // i walks the parent's children and v walks the values. Non-picker children are skipped,
        // and extra values or extra wheels are ignored. For example, pickTime(8, 30) sets the
        // first picker to 8 and the second to 30.
        for (int i = 0, v = 0; i < wheels.getChildCount() && v < values.length; i++) {
            if (wheels.getChildAt(i) instanceof NumberPicker) {
                ((NumberPicker) wheels.getChildAt(i)).setValue(values[v++]);
            }
        }
        click(picker.findViewById(R.id.tv_finish));
    }

    /** Answers the image picker the screen opened with a new picture; the crop screen it starts then answers too. */
    public static void pickAvatar(Activity screen) throws IOException {
        // The picker request is the last intent sent outside the app, and it must be a
        // GET_CONTENT.
        Intent pick = Phone.outside.get(Phone.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(screen.getCacheDir(), "picked.png");
        // A 120×80 single-colour PNG in the screen's cache dir is used as the picked file; its
        // file uri goes back as the result's data.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering RESULT_OK for that exact intent lets the screen carry on as if a gallery had
        // answered.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Phone.dispatch();
    }

    /** The TextView under root with this text, or null. */
    public static View byText(View root, String text) {
        // contentEquals compares the text as characters, so styled or non-String text still
        // matches.
        return find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    public static View find(View root, Class<?> type) {
        return find(root, type::isInstance);
    }

    private static View find(View root, Predicate<View> match) {
        // Searches depth-first, checking the parent before its children, and the first match wins;
        // a view that is not a ViewGroup ends its branch.
        if (match.test(root)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of a list that shows this text, once it does (5 s at most). */
    public static View row(RecyclerView list, String text) {
        assertTrue("no row " + text, Phone.waitUntil(() -> byText(list, text) != null, 5000));
        // byText runs again after the wait; findContainingItemView gives the row's root view, or
        // null if the text view is not inside a row.
        return list.findContainingItemView(byText(list, text));
    }

    /** The row of the screen's recyclerView at an adapter position, once it shows the given text (3 s at most). */
    public static View row(View screen, int position, String text) {
        RecyclerView recycler = screen.findViewById(R.id.recyclerView);
        assertTrue("row " + position + " " + text, Phone.waitUntil(() -> {
            // Only holders laid out now count, so a position that is off screen keeps the wait
            // going until the time limit.
            RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
            return holder != null && byText(holder.itemView, text) != null;
        }, 3000));
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View row(Activity screen, int position, String text) {
        return row(screen.getWindow().getDecorView(), position, text);
    }

    /** The fragment of this type among MainActivity's tabs. */
    public static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Searches only the activity's top-level fragments, and the first instance found wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Throws AssertionError, so a missing tab fails the same way a test check does.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Shows a tab of the main screen and returns the view of its fragment. */
    public static View tab(MainActivity main, int index, Class<? extends Fragment> type) {
        // Taps the bar button at that index and runs 200 ms more before getView reads the
        // fragment's view.
        click(((RadioGroup) main.findViewById(R.id.rg_oper)).getChildAt(index));
        Phone.run(200);
        return fragment(main, type).getView();
    }

    /** Taps a row (or the avatar) of the Mine tab. */
    public static void mineRow(MainActivity main, int id) {
        // Index 4 is the Mine tab, the one that holds MineFrag.
        click(tab(main, 4, MineFrag.class).findViewById(id));
    }

    /** Opens the settings from the avatar on the Mine tab, its details loaded. */
    public static UserDetailsAT userDetails(MainActivity main, String phone) {
        mineRow(main, R.id.iv_avatar);
        UserDetailsAT screen = Phone.waitFor(UserDetailsAT.class, 1000);
        // Waits until the phone number shows, which marks the details as loaded.
        assertTrue(Phone.waitUntil(() -> phone.equals(text(screen, R.id.tc_phone)), 3000));
        return screen;
    }

    public static HomeFrag home(MainActivity main) {
        return fragment(main, HomeFrag.class);
    }

    /** Opens the home tab's group list once its groups have loaded (3 s at most); returns it. */
    public static View groups(MainActivity main) {
        // Repeats the click on each poll until a popup shows, so a tap made before the groups
        // loaded is tried again. After 3 s with no popup, the result is null.
        Phone.waitUntil(() -> {
            click(main.findViewById(R.id.ll_classify));
            return popup() != null;
        }, 3000);
        return popup();
    }

    /** Pulls the home list down and waits for it. */
    public static void refresh(HomeFrag home) {
        // Pulls, then gives the refresh 500 ms to run.
        pull(home.getView().findViewById(R.id.refreshLayout));
        Phone.run(500);
    }

    /** The home tiles as "name:on", "name:off" or "name:离线". */
    public static String tiles(HomeFrag home) {
        RecyclerView list = home.getView().findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        // Only rows laid out now are read, so a long list reports just its visible tiles; children
        // missing either view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View tile = list.getChildAt(i);
            TextView name = tile.findViewById(R.id.iv);
            ImageView button = tile.findViewById(R.id.btn_swith);
            if (name != null && button != null) {
                // A hidden switch means the device is offline, and the tc_unline label text is
                // reported. Otherwise the switch's drawable resource decides between on and off.
                String state = button.getVisibility() != View.VISIBLE ? text(tile, R.id.tc_unline)
                        : shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.swith_on ? "on" : "off";
                out.add(name.getText() + ":" + state);
            }
        }
        return out.toString();
    }

    public static View tile(HomeFrag home, String name) {
        return row((RecyclerView) home.getView().findViewById(R.id.recyclerView), name);
    }

    /** A device that joined the Wi-Fi by smart config, registered to the token's user in an area ("" none); its sta. */
    public static String addDevice(String token, String name, String sceneId) {
        // Runs smart config with fixed test bytes for SSID, BSSID and password and takes one
        // result; that result's BSSID becomes the device's sta.
        String sta = new EsptouchTask("home".getBytes(), new byte[]{1, 2, 3, 4, 5, 6}, "pw".getBytes(), null, RuntimeEnvironment.getApplication())
                .executeForResults(1).get(0).getBssid();
        // Registers through the app's own API client, blocking until the reply arrives; the
        // reply's code must be 1.
        assertEquals(1, ApiClient.getApiService().registerEquip(token, sta, name, sceneId, 1, "").blockingFirst().getCode());
        return sta;
    }

    /** A device added to the account logged in. */
    public static String addDevice(String name, String sceneId) {
        return addDevice(token(), name, sceneId);
    }

    /** A device of the owner (a token), shared with the phone number; its sta. */
    public static String share(String owner, String phone, String name, String sceneId) {
        String sta = addDevice(owner, name, sceneId);
        // Shares the sta with the phone number under the owner's token, blocking until the server
        // answers.
        ApiClient.getApiService().updateItem(owner, phone, sta).blockingFirst();
        return sta;
    }

    /** Logs a new account in, adds a device (as the add-device screens do) and opens it from the home list. */
    public static EquipDetailsAT deviceDetails(String name) throws IOException {
        MainActivity main = login();
        addDevice(name, "");
        // Posts the event the add-device screens would post, so the home tab learns of the new
        // device before its tile is looked up.
        EventBus.getDefault().post(new DeviceAddedEvent());
        click(tile(home(main), name));
        EquipDetailsAT details = Phone.waitFor(EquipDetailsAT.class, 3000);
        Phone.run(300);
        return details;
    }

    /** Unplugs the device or plugs it in again. */
    public static void power(String sta, boolean on) throws IOException {
        // The device server's base URL comes from the system property smarthome.device.url and
        // must end with a slash; online is 1 to plug in and 0 to unplug.
        URL url = new URL(System.getProperty("smarthome.device.url") + "device/power?sta=" + sta + "&online=" + (on ? 1 : 0));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        // Only a 200 status is accepted, and the response body is never read.
        assertEquals(200, c.getResponseCode());
    }
}
