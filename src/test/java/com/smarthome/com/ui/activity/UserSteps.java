package com.smarthome.com.ui.activity;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.espressif.iot.esptouch.EsptouchTask;
import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiService;
import com.smarthome.com.util.EncryptUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.Phone;
import stubserver.Servers;

/** What the sharing, message and note tests do besides tapping: other users, devices, pulls, toasts. */
public final class UserSteps {
    private UserSteps() {
    }

    /** Registers an account with this nickname on the server (as another phone would) and returns its token. */
    public static String account(String phone, String nick) throws IOException {
        Servers.start();
        ApiService api = ApiClient.getApiService();
        String digest = EncryptUtils.encrypt("123456", null);
        api.register(phone, digest, api.getVerifyCode(phone).blockingFirst().getResult().getVcode()).blockingFirst();
        String token = api.login(phone, digest, "", "").blockingFirst().getResult().getAppsecret();
        api.updateUserInfo(token, RequestBody.create(MediaType.parse("application/json"), "{\"nick_name\":\"" + nick + "\"}")).blockingFirst();
        return token;
    }

    /** A device that joined the Wi-Fi by smart config, registered to the token's user in an area ("" none); its sta. */
    public static String addDevice(String token, String name, String sceneId) {
        String sta = new EsptouchTask("home".getBytes(), new byte[]{1, 2, 3, 4, 5, 6}, "pw".getBytes(), null, RuntimeEnvironment.getApplication())
                .executeForResults(1).get(0).getBssid();
        ApiClient.getApiService().registerEquip(token, sta, name, sceneId, 1, "").blockingFirst();
        return sta;
    }

    /** Shows a tab of the main screen and returns the view of its fragment. */
    public static View tab(MainActivity main, int index, Class<? extends Fragment> type) {
        ((RadioGroup) main.findViewById(R.id.rg_oper)).getChildAt(index).performClick();
        Phone.run(300);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    /** Taps a view as a finger would: the nearest view that handles taps, from it outwards, gets the click. */
    public static void tap(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Phone.run(100);
    }

    /** The list row showing this text, once it is shown. */
    public static View item(RecyclerView list, String text) {
        assertTrue(text, Phone.waitUntil(() -> ScreenActions.byText(list, text) != null, 5000));
        return list.findContainingItemView(ScreenActions.byText(list, text));
    }

    /** Pulls a SmartRefreshLayout down past its header and lets go. */
    public static void pull(View refreshLayout) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {10, 200, 900, 900};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
    }

    /** The text of the latest toast, plain or custom. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        TextView custom = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_custom_tv);
        return custom != null ? custom.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The content of the popup on show (menus and the app's dialogs), or null. */
    public static View popup() {
        return ScreenActions.popup();
    }
}
