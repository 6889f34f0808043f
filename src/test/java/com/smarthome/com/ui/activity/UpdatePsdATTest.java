/*
 * Changes a password on UpdatePsdAT and checks each refusal in order: first the length, then the
 * confirmation, both shown quickly, then the old password, which needs the server and gets 3 s. On
 * success the screen closes, the new password is kept in shared preferences, and the server
 * accepts it for login.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.clickForToast;
import static com.smarthome.com.Steps.digest;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.type;
import static com.smarthome.com.Steps.userDetails;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
public class UpdatePsdATTest {
    @After
    public void end() {
        Phone.reset();
    }

    /** New password 6+ and confirmed, old one checked by the server; the new one is kept and logs in. */
    @Test
    public void changePassword() throws Exception {
        String phone = Phone.newNumber();
        UserDetailsAT settings = userDetails(Phone.login(phone, "123456"), phone);
        click(settings.findViewById(R.id.linear_update_psd));
        UpdatePsdAT screen = Phone.waitFor(UpdatePsdAT.class, 1000);
        assertEquals("修改密码", text(screen, R.id.title_name));
        View sure = screen.findViewById(R.id.btn_sure);
        type(screen, R.id.old_password, "000000");
        // 65432 has five characters, so the length rule fails before the confirmation is compared.
        type(screen, R.id.new_password, "65432");
        assertEquals("密码不能小于6位", clickForToast(sure, 100));
        type(screen, R.id.new_password, "654321");
        type(screen, R.id.sure_password, "654320");
        assertEquals("两次输入的密码不一致", clickForToast(sure, 100));
        type(screen, R.id.sure_password, "654321");
        // Both local checks now pass, so the wrong old password is only caught by the server's
        // answer.
        assertEquals("原密码错误", clickForToast(sure, 3000));
        type(screen, R.id.old_password, "123456");
        assertEquals("修改密码成功", clickForToast(sure, 3000));
        assertTrue(screen.isFinishing());
        assertEquals("654321", SharedPrefUtils.getSharedPreference(RuntimeEnvironment.getApplication(), "password", ""));
        // The login call sends digest of the password, not the plain text, and code 1 means it was
        // accepted.
        assertEquals(1, ApiClient.getApiService().login(phone, digest("654321"), "", "").blockingFirst().getCode());
    }
}
