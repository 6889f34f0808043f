// The start: runs the app under Robolectric against the replacement servers.
package stubserver;

import android.widget.RadioGroup;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the replacement servers and the app from its manifest (ChatApp, then the launcher screen,
 * SplashAT), prints the screen it reaches and saves a PNG of it in target/start/.
 * Run: mvn -B -q test -Dtest=AppStart [-Dstart.login=PHONE:PASSWORD]
 * With start.login the account is registered if new and logged in on the login screen (see
 * Phone.login), and each of MainActivity's five tabs is shown and saved.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private static final File OUT = new File("target/start");

    @Test
    public void start() throws Exception {
        String login = System.getProperty("start.login");
        if (login == null || login.isEmpty()) {
            Phone.launch();
            Phone.run(2500);
            show("start");
            return;
        }
        String[] account = login.split(":", 2);
        MainActivity main = Phone.login(account[0], account[1]);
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
