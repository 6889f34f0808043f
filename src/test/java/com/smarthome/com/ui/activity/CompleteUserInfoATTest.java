/*
 * Drives the profile-completion screen end to end under Robolectric, against the stub server that
 * stubserver.Phone controls. Both tests reach the screen the same way: a fresh number logs in with
 * 123456, and the app opens CompleteUserInfoAT instead of the main screen. Each test then edits
 * fields through the screen's popups. It checks the result twice, once in the views and once by
 * reading the profile back through ApiClient with the stored token. The After hook resets the stub
 * so no account or activity carries into the next test.
 */
package com.smarthome.com.ui.activity;

import static com.smarthome.com.Steps.click;
import static com.smarthome.com.Steps.clickForToast;
import static com.smarthome.com.Steps.enterName;
import static com.smarthome.com.Steps.loginScreen;
import static com.smarthome.com.Steps.pickAvatar;
import static com.smarthome.com.Steps.pickTime;
import static com.smarthome.com.Steps.popup;
import static com.smarthome.com.Steps.text;
import static com.smarthome.com.Steps.toast;
import static com.smarthome.com.Steps.token;
import static com.smarthome.com.Steps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.bean.UserDetailsBean;
import com.smarthome.com.util.SharedPrefUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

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
public class CompleteUserInfoATTest {
    /**
     * Application context used to grant runtime permissions and to read the shared preference the
     * app writes on save.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void end() {
        // Resets the stub phone after every test, so accounts, open activities and server data
        // from one test can't leak into the next.
        Phone.reset();
    }

    /** The first login asks for the profile: nickname (2-8), sex, birthday and an avatar picked, cropped and uploaded. */
    @Test
    public void firstLoginCompletesTheProfile() throws Exception {
        // A fresh number means the account has no profile yet, which is what makes the login land
        // on the completion screen.
        String phone = Phone.newNumber();
        LoginAT login = loginScreen(phone, null);
        type(login, R.id.phone_num, phone);
        type(login, R.id.psd, "123456");
        click(login.findViewById(R.id.btnLogin));
        // The phone label is filled asynchronously, so the check polls for up to 3 s rather than
        // reading it once.
        CompleteUserInfoAT screen = Phone.waitFor(CompleteUserInfoAT.class, 3000);
        assertTrue(Phone.waitUntil(() -> phone.equals(text(screen, R.id.tc_phone)), 3000));

        click(screen.findViewById(R.id.linear_name));
        View dialog = popup();
        ((EditText) dialog.findViewById(R.id.area_name)).setText("明");
        // A one-character name fails the two-character minimum and gets its toast within 100 ms.
        // The next assertion shows the same dialog stays open for a retry.
        assertEquals("名称不能小于2个字符，请重新设置", clickForToast(dialog.findViewById(R.id.btn_sure), 100));
        assertTrue(popup() == dialog);
        enterName("小明");
        assertEquals("小明", text(screen, R.id.tc_name));

        // Choosing the woman row sets the label to 女, and the saved profile later reports sex 1
        // for it.
        click(screen.findViewById(R.id.linear_sex));
        dialog = popup();
        click(dialog.findViewById(R.id.linear_woman));
        click(dialog.findViewById(R.id.tc_finsh));
        assertEquals("女", text(screen, R.id.tc_sex));

        click(screen.findViewById(R.id.linear_birthday));
        pickTime(1990);
        assertTrue(text(screen, R.id.tc_birthday).startsWith("1990-"));

        // Granting storage and camera first keeps the avatar flow from stopping at a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(screen.findViewById(R.id.linear_upload));
        pickAvatar(screen);
        // The upload toast is awaited before saving, so the avatar URL is on the server when the
        // profile is read back.
        assertTrue(Phone.waitUntil(() -> "上传成功".equals(toast()), 3000));

        assertEquals("保存成功", clickForToast(screen.findViewById(R.id.btnSave), 3000));
        Phone.waitFor(MainActivity.class, 1000);
        // Saving opens MainActivity and also finishes the login activity that began the flow.
        assertTrue(login.isFinishing());
        assertEquals("小明", SharedPrefUtils.getSharedPreference(app, "nick_name", ""));
        // Reads the profile straight from the server with the stored token, to prove the save
        // reached it and not only the views.
        UserDetailsBean saved = ApiClient.getApiService().getUserDetails(token()).blockingFirst().getResult();
        assertEquals("小明", saved.getNick_name());
        assertEquals(1, saved.getSex());
        // The birthday text the screen shows must equal the server's value, so the displayed and
        // stored formats agree.
        assertEquals(text(screen, R.id.tc_birthday), saved.getBirthday());
        assertTrue(saved.getAvatar().contains("/upload/"));
    }

    /** Saving without touching the sex keeps the one the server holds. */
    @Test
    public void savingKeepsTheLoadedSex() throws Exception {
        String phone = Phone.newNumber();
        Phone.launch();
        // Registers the account on the stub and stores sex 0 through the API before any login, so
        // the screen starts from a server-held value.
        String token = Phone.register(phone, "123456", "");
        ApiClient.getApiService().updateUserInfo(token, RequestBody.create(MediaType.parse("application/json"), "{\"sex\":0}")).blockingFirst();
        LoginAT login = Phone.waitFor(LoginAT.class, 3000);
        type(login, R.id.phone_num, phone);
        type(login, R.id.psd, "123456");
        click(login.findViewById(R.id.btnLogin));
        CompleteUserInfoAT screen = Phone.waitFor(CompleteUserInfoAT.class, 3000);
        // The label shows 男 for the stored 0 once the profile loads; waiting for it puts the
        // loaded value in place before the save.
        assertTrue(Phone.waitUntil(() -> "男".equals(text(screen, R.id.tc_sex)), 3000));
        click(screen.findViewById(R.id.linear_name));
        enterName("小明");
        assertEquals("保存成功", clickForToast(screen.findViewById(R.id.btnSave), 3000));
        // Only the name changed, yet the server still holds sex 0, so the save carries the value
        // it loaded.
        assertEquals(0, ApiClient.getApiService().getUserDetails(token()).blockingFirst().getResult().getSex());
    }
}
