/*
 * Tests registration and the service-agreement screen. Registration passes the phone checks and an
 * SMS code whose send button stays disabled for a 60 s countdown. Then come the code check and the
 * password rules, and the new account logs in. The second test loads the agreement from the
 * smarthome.protocol.url property, then fires a load error to check the fallback to the app's
 * asset.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.clickForToast;
import static com.smarthome.com.Steps.idle;
import static com.smarthome.com.Steps.smsCode;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.smarthome.com.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

import stubserver.Phone;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RegisterATTest {
    @After
    public void end() {
        Phone.reset();
    }

    /** Code with its 60 s countdown, the code check, the password rules, then the new account logs in. */
    @Test
    public void registerWithAnSmsCode() throws Exception {
        Phone.launch();
        LoginAT login = Phone.waitFor(LoginAT.class, 3000);
        click(login.findViewById(R.id.btn_register));
        RegisterAT screen = Phone.waitFor(RegisterAT.class, 1000);
        View send = screen.findViewById(R.id.send_verifi);
        assertEquals("手机号码不能为空", clickForToast(send, 100));
        // A ten-digit number starting with 2 is refused as malformed.
        type(screen, R.id.phone_num, "2381234567");
        assertEquals("手机号码格式不正确", clickForToast(send, 100));
        String phone = Phone.newNumber();
        type(screen, R.id.phone_num, phone);
        assertEquals("获取验证码成功", clickForToast(send, 3000));
        // The send button is disabled while it counts down: after 1 s it reads 59秒, and after the
        // other 59 s it shows the resend label and is enabled again.
        assertFalse(send.isEnabled());
        idle(1000);
        assertEquals("59秒", text(screen, R.id.send_verifi));
        idle(59000);
        assertEquals("重新获取验证码", text(screen, R.id.send_verifi));
        assertTrue(send.isEnabled());

        // Letters can't match the sent code, so the next press is refused with 验证码不匹配.
        type(screen, R.id.verifi_code, "abc");
        assertEquals("验证码不匹配", clickForToast(screen.findViewById(R.id.btn_next), 100));
        type(screen, R.id.verifi_code, smsCode(phone));
        click(screen.findViewById(R.id.btn_next));
        // The correct code reveals the password section.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_psd).getVisibility());
        type(screen, R.id.new_psd, "12345");
        type(screen, R.id.sure_psd, "12345");
        // Five characters fail the six-character minimum. Then entries that differ are refused,
        // and only equal six-digit passwords register.
        assertEquals("密码不能小于6位", clickForToast(screen.findViewById(R.id.complete), 100));
        type(screen, R.id.sure_psd, "123450");
        assertEquals("输入密码不一致", clickForToast(screen.findViewById(R.id.complete), 100));
        type(screen, R.id.new_psd, "123450");
        assertEquals("注册成功", clickForToast(screen.findViewById(R.id.complete), 3000));
        // Registering returns to the original LoginAT, so the earlier login object is typed into
        // again.
        Phone.waitFor(LoginAT.class, 1000);

        type(login, R.id.phone_num, phone);
        type(login, R.id.psd, "123450");
        click(login.findViewById(R.id.btnLogin));
        // The new account has no profile yet, so the login opens the completion screen instead of
        // the main one.
        Phone.waitFor(CompleteUserInfoAT.class, 3000);
    }

    /** The agreement link shows the server's page, or the copy in the app when that page can't load. */
    @Test
    public void agreementPageFallsBackToTheBundledCopy() throws Exception {
        Phone.launch();
        click(Phone.waitFor(LoginAT.class, 3000).findViewById(R.id.btn_register));
        click(Phone.waitFor(RegisterAT.class, 1000).findViewById(R.id.btn_protocol));
        ProtocolAT page = Phone.waitFor(ProtocolAT.class, 1000);
        assertEquals("服务协议", text(page, R.id.title_name));
        WebView web = page.findViewById(R.id.webView);
        // The first page loaded is the address from the property.
        assertEquals(System.getProperty("smarthome.protocol.url"), shadowOf(web).getLastLoadedUrl());
        // Calls the client's error callback as a failed host lookup would, with code -2 and the
        // last URL; the client must then load service.html from the assets.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(web).getLastLoadedUrl());
        assertEquals("file:///android_asset/service.html", shadowOf(web).getLastLoadedUrl());
        // Reading one byte shows the bundled asset exists and is not empty, so the fallback has
        // something to display.
        try (InputStream bundled = RuntimeEnvironment.getApplication().getAssets().open("service.html")) {
            assertTrue(bundled.read() > 0);
        }
    }
}
