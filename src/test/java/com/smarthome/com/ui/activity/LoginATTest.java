/*
 * Tests the login screen and two ways a session ends. Login is checked field by field, then
 * against the server, and the remember-password box is verified by restarting the app. The other
 * tests make the server reject the stored session, once after a login elsewhere and once with an
 * expired token. Each expects the token cleared, the reason shown on a single login screen, and no
 * activity left once that screen is finished. The After hook clears the token-lifetime property
 * that one test sets.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.clickForToast;
import static com.smarthome.com.Steps.digest;
import static com.smarthome.com.Steps.loginScreen;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.util.SharedPrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Phone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LoginATTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void end() {
        // Cleared here rather than in the test, so an expiry of zero can't reach later tests when
        // an assertion fails.
        System.clearProperty("stubserver.token.ttl");
        Phone.reset();
    }

    /** The three checks in order, the server's refusal, and the remembered password filled in on the next start. */
    @Test
    public void logInChecksAndRemembersThePassword() throws Exception {
        String phone = Phone.newNumber();
        LoginAT login = loginScreen(phone, "用户");
        // The checks come in a fixed order: empty phone, a malformed ten-digit phone, empty
        // password. Only then does the server answer, refusing the wrong password.
        assertEquals("手机号不能为空", clickForToast(login.findViewById(R.id.btnLogin), 100));
        type(login, R.id.phone_num, "1381234567");
        assertEquals("请输入正确手机号码", clickForToast(login.findViewById(R.id.btnLogin), 100));
        type(login, R.id.phone_num, phone);
        assertEquals("密码不能为空", clickForToast(login.findViewById(R.id.btnLogin), 100));
        type(login, R.id.psd, "654321");
        assertEquals("密码错误", clickForToast(login.findViewById(R.id.btnLogin), 3000));

        click(login.findViewById(R.id.iv_check_box));
        // Once ticked, the box's drawable comes from ic_check_box_on.
        assertEquals(R.drawable.ic_check_box_on, shadowOf(((ImageView) login.findViewById(R.id.iv_check_box)).getDrawable()).getCreatedFromResId());
        type(login, R.id.psd, "123456");
        click(login.findViewById(R.id.btnLogin));
        Phone.waitFor(MainActivity.class, 3000);
        // Restarting with the token removed brings up the login screen, which must be filled with
        // the remembered phone and password.
        Phone.reset();
        SharedPrefUtils.removeSharedPreference(app, "token", "");
        Phone.launch();
        login = Phone.waitFor(LoginAT.class, 3000);
        assertEquals(phone, text(login, R.id.phone_num));
        assertEquals("123456", text(login, R.id.psd));
    }

    /** Another device logged in: the calls of the next start answer HTTP 401 and the app ends on the login screen with the reason. */
    @Test
    public void forcedOfflineOn401ShowsTheReason() throws Exception {
        String phone = Phone.newNumber();
        // A first login leaves a token on the phone. A second login straight through the API after
        // the reset stands for another device, so the next start's calls answer 401.
        Phone.login(phone, "123456");
        Phone.reset();
        ApiClient.getApiService().login(phone, digest("123456"), "", "").blockingFirst();
        Phone.launch();
        LoginAT login = Phone.waitFor(LoginAT.class, 5000);
        // Lets 1.1 s pass before the popup with the reason is read.
        Phone.run(1100);
        assertEquals("您的账号已在其他设备登录", text(popup(), R.id.tv_msg));
        // The token preference was removed, so the default none comes back.
        assertEquals("none", SharedPrefUtils.getSharedPreference(app, "token", "none"));
        // After the login screen finishes, nothing is on top, so no second login screen was
        // stacked under it.
        login.finish();
        Phone.dispatch();
        assertNull(Phone.top());
    }

    /** A token past its time makes the server answer "权限不足": one login screen opens and says the login expired. */
    @Test
    public void expiredTokenLogsOut() throws Exception {
        String phone = Phone.newNumber();
        LoginAT login = loginScreen(phone, "用户");
        // Set after the login screen is open but before logging in, so the token issued by this
        // login has a lifetime of zero.
        System.setProperty("stubserver.token.ttl", "0");
        type(login, R.id.phone_num, phone);
        type(login, R.id.psd, "123456");
        click(login.findViewById(R.id.btnLogin));
        // Waits for a login screen other than the one used to log in; the empty stack at the end
        // shows only one was opened.
        assertTrue(Phone.waitUntil(() -> Phone.top() instanceof LoginAT && Phone.top() != login, 5000));
        LoginAT again = (LoginAT) Phone.top();
        Phone.run(1500);
        assertEquals("检测到您的账号已登录过期", text(popup(), R.id.tv_msg));
        assertEquals("none", SharedPrefUtils.getSharedPreference(app, "token", "none"));
        again.finish();
        Phone.dispatch();
        assertNull(Phone.top());
    }
}
