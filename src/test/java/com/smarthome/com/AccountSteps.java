package com.smarthome.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiService;
import com.smarthome.com.util.EncryptUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import stubserver.Phone;

/** What the tests of the start, shell and account screens do on the phone besides Phone's steps. */
public final class AccountSteps {
    private AccountSteps() {
    }

    /** Lets the phone's clock run on by the given time at once. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Phone.dispatch();
    }

    public static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap: the click, then the frame after it (ButterKnife takes no second click before that). */
    public static void click(View view) {
        view.performClick();
        Phone.dispatch();
    }

    /** Clicks the view and waits until the toast it leads to shows; returns that toast's text. */
    public static String clickForToast(View view, long millis) {
        int shown = ShadowToast.shownToastCount();
        view.performClick();
        Phone.waitUntil(() -> ShadowToast.shownToastCount() > shown, millis);
        return toast();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, plain or with an icon (ToastUtils.showCustomToast). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        View custom = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_custom_tv);
        return custom != null ? ((TextView) custom).getText().toString() : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The content of the popup (the app's dialogs) opened last, which must be showing. */
    public static View popup() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a popup is showing", window != null && window.isShowing());
        return window.getContentView();
    }

    public static String digest(String password) {
        return EncryptUtils.encrypt(password, null);
    }

    /** Registers an account on the server as the register screen does; with a profile it needs no first-login step. */
    public static void register(String phone, String password, boolean profile) {
        ApiService api = ApiClient.getApiService();
        String vcode = api.getVerifyCode(phone).blockingFirst().getResult().getVcode();
        api.register(phone, digest(password), vcode).blockingFirst();
        if (profile) {
            String token = api.login(phone, digest(password), "", "").blockingFirst().getResult().getAppsecret();
            api.updateUserInfo(token, RequestBody.create(MediaType.parse("application/json"), "{\"nick_name\":\"用户\",\"sex\":2}")).blockingFirst();
        }
    }

    /** The SMS code the server sent to the phone number. */
    @SuppressWarnings("unchecked")
    public static String smsCode(String phone) throws ReflectiveOperationException {
        java.lang.reflect.Field codes = Class.forName("stubserver.Api").getDeclaredField("vcodes");
        codes.setAccessible(true);
        return ((Map<String, String>) codes.get(null)).get(phone);
    }

    /** Answers the image picker the screen opened with a new picture; the crop screen it starts then answers too. */
    public static void pickAvatar(Activity screen) throws IOException {
        Intent pick = Phone.outside.get(Phone.outside.size() - 1);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File image = new File(screen.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Phone.dispatch();
    }
}
