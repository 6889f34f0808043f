/*
 * Tests the profile and logout on UserDetailsAT, opened from the logged-in main screen. The first
 * test saves a nickname with 保存. It then uploads an avatar and leaves without saving, so that back
 * shows the save prompt. The result is checked in the Mine tab, in shared preferences and on the
 * server through details. The second test logs out and checks that the token, the MQTT service,
 * the server session and the open screens are all gone, then logs in again.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.clickForToast;
import static com.smarthome.com.Steps.enterName;
import static com.smarthome.com.Steps.pickAvatar;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.toast;
import static com.smarthome.com.Steps.token;
import static com.smarthome.com.Steps.type;
import static com.smarthome.com.Steps.userDetails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.MQTTService;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.bean.UserDetailsBean;
import com.smarthome.com.util.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import retrofit2.HttpException;
import stubserver.Phone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserDetailsATTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void end() {
        Phone.reset();
    }

    /**
     * Fetches the profile with the current token, so the checks read what the server kept and not
     * what the screen shows.
     */
    private UserDetailsBean details() {
        return ApiClient.getApiService().getUserDetails(token()).blockingFirst().getResult();
    }

    /** 保存 keeps a new nickname (the Mine tab shows it); a new avatar left unsaved is saved from the prompt on back. */
    @Test
    public void editProfileAndSaveOnBack() throws Exception {
        String phone = Phone.newNumber();
        MainActivity main = Phone.login(phone, "123456");
        UserDetailsAT screen = userDetails(main, phone);
        assertEquals("设置", text(screen, R.id.title_name));
        // A new account starts with the nickname 用户.
        assertEquals("用户", text(screen, R.id.tc_name));
        click(screen.findViewById(R.id.linear_name));
        enterName("小红");
        assertEquals("小红", text(screen, R.id.tc_name));
        assertEquals("保存成功", clickForToast(screen.findViewById(R.id.right_name), 3000));
        // Saving updates the nickname on the Mine tab of main. With nothing left unsaved, back
        // then closes the screen without a prompt.
        assertEquals("小红", text(main, R.id.tv_nike_name));
        Phone.back();
        assertTrue(screen.isFinishing());

        screen = userDetails(main, phone);
        // The storage and camera permissions are granted before the upload row is tapped.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(screen.findViewById(R.id.linear_upload));
        pickAvatar(screen);
        // screen is reassigned in this test, so a lambda cannot capture it; edited holds the same
        // screen for the isFinishing poll.
        UserDetailsAT edited = screen;
        assertTrue(Phone.waitUntil(() -> "上传成功".equals(toast()), 3000));
        // The uploaded avatar is not saved yet, so back keeps the screen open and shows the save
        // prompt; 确定 saves and closes it.
        Phone.back();
        assertFalse(screen.isFinishing());
        View dialog = popup();
        assertEquals("用户信息已更改,是否保存?", text(dialog, R.id.text_msg));
        click(dialog.findViewById(R.id.btn_sure));
        assertTrue(Phone.waitUntil(edited::isFinishing, 3000));
        String avatar = (String) SharedPrefUtils.getSharedPreference(app, "avatar", "");
        // The saved avatar is a path under /upload/. The server holds the same value and still has
        // the nickname saved earlier.
        assertTrue(avatar, avatar.contains("/upload/"));
        assertEquals(avatar, details().getAvatar());
        assertEquals("小红", details().getNick_name());
    }

    /** Log out asks first, ends the server session, stops the MQTT service and closes the open screens for the login screen. */
    @Test
    public void logOut() throws Exception {
        String phone = Phone.newNumber();
        MainActivity main = Phone.login(phone, "123456");
        UserDetailsAT screen = userDetails(main, phone);
        // The token is read before logout, since logout removes it; it is used afterwards to prove
        // the session has ended.
        String token = token();
        click(screen.findViewById(R.id.linear_exit));
        View dialog = popup();
        assertEquals("确定要退出账户\"" + phone + "\"吗？", text(dialog, R.id.text_msg));
        click(dialog.findViewById(R.id.btn_sure));
        Phone.waitFor(LoginAT.class, 1000);
        // The token entry is gone, so reading it returns the given default, none.
        assertEquals("none", SharedPrefUtils.getSharedPreference(app, "token", "none"));
        assertNull(Phone.service(MQTTService.class));
        Phone.run(500);
        try {
            // The old token must now be rejected with HTTP 401; any answer that succeeds fails the
            // test.
            ApiClient.getApiService().getUserDetails(token).blockingFirst();
            fail("the session still answers");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        assertTrue(main.isFinishing() && screen.isFinishing());

        // One login screen is left: logged in again, two backs leave the app.
        LoginAT login = Phone.waitFor(LoginAT.class, 1000);
        type(login, R.id.phone_num, phone);
        type(login, R.id.psd, "123456");
        click(login.findViewById(R.id.btnLogin));
        Phone.waitFor(MainActivity.class, 5000);
        Phone.back();
        Phone.back();
        assertNull(Phone.name(Phone.top()), Phone.top());
    }
}
