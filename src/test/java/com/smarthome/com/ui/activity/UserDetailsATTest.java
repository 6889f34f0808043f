package com.smarthome.com.ui.activity;

import static com.smarthome.com.AccountSteps.click;
import static com.smarthome.com.AccountSteps.clickForToast;
import static com.smarthome.com.AccountSteps.pickAvatar;
import static com.smarthome.com.AccountSteps.popup;
import static com.smarthome.com.AccountSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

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

    /** Logs in and opens the settings from the avatar on the Mine tab, its details loaded. */
    static UserDetailsAT open(MainActivity main, String phone) {
        click(((RadioGroup) main.findViewById(R.id.rg_oper)).getChildAt(4));
        click(main.findViewById(R.id.iv_avatar));
        UserDetailsAT screen = Phone.waitFor(UserDetailsAT.class, 1000);
        assertTrue(Phone.waitUntil(() -> phone.equals(text(screen, R.id.tc_phone)), 3000));
        return screen;
    }

    private UserDetailsBean details() {
        return ApiClient.getApiService().getUserDetails((String) SharedPrefUtils.getSharedPreference(app, "token", "")).blockingFirst().getResult();
    }

    /** 保存 keeps a new nickname (the Mine tab shows it); a new avatar left unsaved is saved from the prompt on back. */
    @Test
    public void editProfileAndSaveOnBack() throws Exception {
        String phone = Phone.newNumber();
        MainActivity main = Phone.login(phone, "123456");
        UserDetailsAT screen = open(main, phone);
        assertEquals("设置", text(screen, R.id.title_name));
        assertEquals("用户", text(screen, R.id.tc_name));
        click(screen.findViewById(R.id.linear_name));
        View dialog = popup();
        ((EditText) dialog.findViewById(R.id.area_name)).setText("小红");
        click(dialog.findViewById(R.id.btn_sure));
        assertEquals("小红", text(screen, R.id.tc_name));
        assertEquals("保存成功", clickForToast(screen.findViewById(R.id.right_name), 3000));
        assertEquals("小红", text(main, R.id.tv_nike_name));
        Phone.back();
        assertTrue(screen.isFinishing());

        screen = open(main, phone);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(screen.findViewById(R.id.linear_upload));
        pickAvatar(screen);
        UserDetailsAT edited = screen;
        assertTrue(Phone.waitUntil(() -> "上传成功".equals(com.smarthome.com.AccountSteps.toast()), 3000));
        Phone.back();
        assertFalse(screen.isFinishing());
        dialog = popup();
        assertEquals("用户信息已更改,是否保存?", ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString());
        click(dialog.findViewById(R.id.btn_sure));
        assertTrue(Phone.waitUntil(edited::isFinishing, 3000));
        String avatar = (String) SharedPrefUtils.getSharedPreference(app, "avatar", "");
        assertTrue(avatar, avatar.contains("/upload/"));
        assertEquals(avatar, details().getAvatar());
        assertEquals("小红", details().getNick_name());
    }

    /** Log out asks first, ends the server session, stops the MQTT service and closes the open screens for the login screen. */
    @Test
    public void logOut() throws Exception {
        String phone = Phone.newNumber();
        MainActivity main = Phone.login(phone, "123456");
        UserDetailsAT screen = open(main, phone);
        String token = (String) SharedPrefUtils.getSharedPreference(app, "token", "");
        click(screen.findViewById(R.id.linear_exit));
        View dialog = popup();
        assertEquals("确定要退出账户\"" + phone + "\"吗？", ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString());
        click(dialog.findViewById(R.id.btn_sure));
        Phone.waitFor(LoginAT.class, 1000);
        assertEquals("none", SharedPrefUtils.getSharedPreference(app, "token", "none"));
        assertNull(Phone.service(MQTTService.class));
        Phone.run(500);
        try {
            ApiClient.getApiService().getUserDetails(token).blockingFirst();
            fail("the session still answers");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        assertTrue(main.isFinishing() && screen.isFinishing());
    }
}
