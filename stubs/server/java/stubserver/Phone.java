// Stand-in for the phone's system side (its activity and service manager) under Robolectric.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiService;
import com.smarthome.com.ui.activity.LoginAT;
import com.smarthome.com.util.EncryptUtils;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Does for the app what the phone would: starts the activities and services it asks for, keeps
 * the screens in a stack (the top one resumed), connects paho's bound MqttService, and runs the
 * main loop in real time so that answers of the replacement servers arrive. Intents for screens
 * outside the app (system settings, pickers) are kept in {@link #outside}.
 */
public final class Phone {
    public static final List<Intent> outside = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    private Phone() {
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Closes the open screens and services; tests call it when they end (@After). */
    public static void reset() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).pause().stop().destroy();
        }
        for (ServiceController<? extends Service> c : services.values()) {
            c.destroy();
        }
        stack.clear();
        services.clear();
        outside.clear();
    }

    /** Starts the servers and the app from its launcher entry, as the home screen does. */
    public static Activity launch() throws IOException {
        stack.clear();
        services.clear();
        outside.clear();
        Servers.start();
        ServiceController<MqttService> mqtt = Robolectric.buildService(MqttService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MqttService.class),
                mqtt.get().onBind(new Intent(app(), MqttService.class)));
        app().startActivity(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        dispatch();
        return top();
    }

    /** A phone number no account uses yet. */
    public static String newNumber() {
        return String.format("139%08d", (System.nanoTime() / 1000) % 100000000);
    }

    /**
     * Starts the app and logs in on the login screen; a new account is first registered (as the
     * register screen does) with the profile the first login asks for. Returns MainActivity.
     */
    public static MainActivity login(String phone, String password) throws IOException {
        launch();
        run(1600);
        ApiService api = ApiClient.getApiService();
        String digest = EncryptUtils.encrypt(password, null);
        String vcode = api.getVerifyCode(phone).blockingFirst().getResult().getVcode();
        if (api.register(phone, digest, vcode).blockingFirst().getCode() == 1) {
            String token = api.login(phone, digest, "", "").blockingFirst().getResult().getAppsecret();
            api.updateUserInfo(token, RequestBody.create(MediaType.parse("application/json"), "{\"nick_name\":\"用户\",\"sex\":2}")).blockingFirst();
        }
        LoginAT screen = waitFor(LoginAT.class, 3000);
        ((EditText) screen.findViewById(R.id.phone_num)).setText(phone);
        ((EditText) screen.findViewById(R.id.psd)).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
        return waitFor(MainActivity.class, 10000);
    }

    /** The screen on top, or null when none is open. */
    public static Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public static <T extends Service> T service(Class<T> type) {
        ServiceController<? extends Service> c = services.get(type.getName());
        return c == null ? null : type.cast(c.get());
    }

    /** Runs the phone for the given wall-clock time. */
    public static void run(long millis) {
        waitUntil(() -> false, millis);
    }

    /** Runs the phone until the condition holds; false when the time ran out first. */
    public static boolean waitUntil(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (true) {
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, now - last)));
            last = now;
            dispatch();
            if (done.getAsBoolean()) {
                return true;
            }
            if (now >= end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Waits for a screen of the given class on top and returns it. */
    public static <T extends Activity> T waitFor(Class<T> type, long millis) {
        if (!waitUntil(() -> type.isInstance(top()), millis)) {
            throw new AssertionError("expected " + type.getSimpleName() + " on top, found " + name(top()));
        }
        return type.cast(top());
    }

    /** Presses the back key on the top screen. */
    public static void back() {
        top().onBackPressed();
        dispatch();
    }

    /** Handles what the app asked of the system since the last call. */
    @SuppressWarnings("unchecked")
    public static void dispatch() {
        boolean changed = true;
        while (changed) {
            changed = false;
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent;
            while ((intent = shadowOf(app()).getNextStartedService()) != null) {
                Class<? extends Service> type = (Class<? extends Service>) appClass(intent);
                if (type == null) {
                    continue;
                }
                ServiceController<? extends Service> c = services.get(type.getName());
                if (c == null) {
                    c = Robolectric.buildService(type, intent).create();
                    services.put(type.getName(), c);
                }
                c.withIntent(intent).startCommand(0, 1);
                changed = true;
            }
            while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
                Class<?> type = appClass(intent);
                ServiceController<? extends Service> c = type == null ? null : services.remove(type.getName());
                if (c != null) {
                    c.destroy();
                    changed = true;
                }
            }
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                Class<?> type = appClass(intent);
                if (type == null || !Activity.class.isAssignableFrom(type)) {
                    outside.add(intent);
                    continue;
                }
                if (!stack.isEmpty() && !top().isFinishing()) {
                    stack.get(stack.size() - 1).pause().stop();
                }
                stack.add(Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup());
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    if (wasTop) {
                        c.pause();
                    }
                    c.stop().destroy();
                    if (wasTop && !stack.isEmpty()) {
                        ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
                        if (!under.get().isFinishing()) {
                            under.restart().resume();
                        }
                    }
                    changed = true;
                }
            }
        }
    }

    private static Class<?> appClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !app().getPackageName().equals(component.getPackageName())) {
            return null;
        }
        try {
            return Class.forName(component.getClassName(), false, Phone.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static String name(Activity activity) {
        return activity == null ? "no screen" : activity.getClass().getSimpleName();
    }

    /** Draws the top screen into a PNG file. */
    public static File screenshot(File file) throws IOException {
        View view = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
