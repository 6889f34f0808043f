/*
 * Resets a forgotten password. From the login screen, FindPsdAT sends an SMS code, rejects a wrong
 * code, accepts the code the stub recorded for the number, and sets a new password. The flow
 * returns to the same LoginAT, where the new password must reach MainActivity.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.clickForToast;
import static com.smarthome.com.Steps.loginScreen;
import static com.smarthome.com.Steps.smsCode;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.type;
import static org.junit.Assert.assertEquals;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;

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
public class FindPsdATTest {
    @After
    public void end() {
        Phone.reset();
    }

    /** A forgotten password is reset with a code; the new one logs in. */
    @Test
    public void resetAForgottenPassword() throws Exception {
        String phone = Phone.newNumber();
        LoginAT login = loginScreen(phone, "用户");
        click(login.findViewById(R.id.tc_find_psd));
        FindPsdAT screen = Phone.waitFor(FindPsdAT.class, 1000);
        assertEquals("找回密码", text(screen, R.id.title_name));
        type(screen, R.id.phone_num, phone);
        assertEquals("获取验证码成功", clickForToast(screen.findViewById(R.id.send_verifi), 3000));
        // Picks a code sure to differ from the real one: 000001 if the real code is 000000,
        // otherwise 000000.
        type(screen, R.id.verifi_code, "000000".equals(smsCode(phone)) ? "000001" : "000000");
        // The mismatch toast arrives within 100 ms.
        assertEquals("验证码不匹配", clickForToast(screen.findViewById(R.id.btn_next), 100));
        type(screen, R.id.verifi_code, smsCode(phone));
        click(screen.findViewById(R.id.btn_next));
        type(screen, R.id.new_psd, "654321");
        type(screen, R.id.sure_psd, "654321");
        click(screen.findViewById(R.id.complete));
        Phone.waitFor(LoginAT.class, 3000);

        // The original login object is reused because the reset flow returns to that screen.
        type(login, R.id.phone_num, phone);
        type(login, R.id.psd, "654321");
        click(login.findViewById(R.id.btnLogin));
        Phone.waitFor(MainActivity.class, 3000);
    }
}
