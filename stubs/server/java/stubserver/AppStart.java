// The start: runs the app under Robolectric against the replacement servers.
package stubserver;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiService;
import com.smarthome.com.util.EncryptUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Starts the replacement servers and the app from its manifest (ChatApp, then the launcher screen,
 * SplashAT), prints the screen it reaches and saves a PNG of it in target/start/.
 * Run: mvn -B -q test -Dtest=AppStart [-Dstart.login=PHONE:PASSWORD]
 * With start.login the account is registered if new (as the register screen does) with a profile, and logged in on the login screen, and each
 * of MainActivity's five tabs is shown and saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final File OUT = new File("target/start");

    @Test
    public void start() throws Exception {
        Servers.start();
        Phone.launch();
        Phone.run(2500);
        show("start");
        String login = System.getProperty("start.login");
        if (login == null || login.isEmpty()) {
            return;
        }
        String[] account = login.split(":", 2);
        ApiService api = ApiClient.getApiService();
        String password = EncryptUtils.encrypt(account[1], null);
        String vcode = api.getVerifyCode(account[0]).blockingFirst().getResult().getVcode();
        if (api.register(account[0], password, vcode).blockingFirst().getCode() == 1) {
            // a new account gets the profile that the first login would ask for
            String token = api.login(account[0], password, "", "").blockingFirst().getResult().getAppsecret();
            api.updateUserInfo(token, RequestBody.create(MediaType.parse("application/json"), "{\"nick_name\":\"用户\",\"sex\":2}")).blockingFirst();
        }
        Activity screen = Phone.top();
        ((EditText) screen.findViewById(R.id.phone_num)).setText(account[0]);
        ((EditText) screen.findViewById(R.id.psd)).setText(account[1]);
        screen.findViewById(R.id.btnLogin).performClick();
        MainActivity main = Phone.waitFor(MainActivity.class, 10000);
        Phone.run(1500);
        RadioGroup tabs = main.findViewById(R.id.rg_oper);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            Phone.run(1500);
            show("tab" + i);
            if (Phone.top() != main) {
                Phone.back();
            }
        }
    }

    private static void show(String name) throws Exception {
        File png = Phone.screenshot(new File(OUT, name + "-" + Phone.name(Phone.top()) + ".png"));
        System.out.println("Screen: " + Phone.name(Phone.top()) + " (" + png.getPath() + ")");
    }
}
