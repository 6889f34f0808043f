// Stand-in for the phone's system side (its activity and service manager) under Robolectric.
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.smarthome.com.MainActivity;
import com.smarthome.com.R;
import com.smarthome.com.app.api.ApiClient;
import com.smarthome.com.app.api.ApiService;
import com.smarthome.com.ui.activity.LoginAT;
import com.smarthome.com.util.EncryptUtils;

import org.eclipse.paho.android.service.MqttService;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
    private static final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    private Phone() {
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Closes the open screens and services; tests call it when they end (@After). */
    public static void reset() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            hide(stack.get(i));
            stack.get(i).destroy();
        }
        for (ServiceController<? extends Service> c : services.values()) {
            c.destroy();
        }
        stack.clear();
        stopped.clear();
        services.clear();
        outside.clear();
    }

    /** Starts the servers and the app from its launcher entry, as the home screen does. */
    public static Activity launch() throws IOException {
        stack.clear();
        stopped.clear();
        services.clear();
        outside.clear();
        Servers.start();
        EventBus.getDefault().removeAllStickyEvents(); // a new app process holds none
        ServiceController<MqttService> mqtt = Robolectric.buildService(MqttService.class).create();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MqttService.class),
                mqtt.get().onBind(new Intent(app(), MqttService.class)));
        app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the network is up
        // the media stack opens any source, as long as the placeholder that the servers answer
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Servers.MEDIA_SECONDS * 1000, 0));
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
        register(phone, password, "用户");
        LoginAT screen = waitFor(LoginAT.class, 3000);
        ((EditText) screen.findViewById(R.id.phone_num)).setText(phone);
        ((EditText) screen.findViewById(R.id.psd)).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
        return waitFor(MainActivity.class, 10000);
    }

    /**
     * Registers an account on the server as the register screen does (the servers started first).
     * With a nickname it also gets the profile the first login asks for, and its token is returned;
     * null without one, or when the number is taken.
     */
    public static String register(String phone, String password, String nickname) throws IOException {
        Servers.start();
        ApiService api = ApiClient.getApiService();
        String digest = EncryptUtils.encrypt(password, null);
        String vcode = api.getVerifyCode(phone).blockingFirst().getResult().getVcode();
        if (api.register(phone, digest, vcode).blockingFirst().getCode() != 1 || nickname == null) {
            return null;
        }
        String token = api.login(phone, digest, "", "").blockingFirst().getResult().getAppsecret();
        api.updateUserInfo(token, RequestBody.create(MediaType.parse("application/json"), "{\"nick_name\":\"" + nickname + "\",\"sex\":2}")).blockingFirst();
        return token;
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
            ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, now - last)));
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
        Activity screen = top();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        dispatch();
    }

    /** Handles what the app asked of the system since the last call. */
    @SuppressWarnings("unchecked")
    public static void dispatch() {
        boolean changed = true;
        while (changed) {
            changed = false;
            loop();
            Intent intent;
            // the app stops a service before it starts it again, never the other way round
            while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
                Class<?> type = appClass(intent);
                ServiceController<? extends Service> c = type == null ? null : services.remove(type.getName());
                if (c != null) {
                    c.destroy();
                    changed = true;
                }
            }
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
                // Each start is delivered with flags 0 and start id 1. Android instead passes a
                // start id that grows with every start of the same service.
                c.withIntent(intent).startCommand(0, 1);
                changed = true;
            }
            report();
            List<Intent> started = new ArrayList<>();
            while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
                started.add(0, intent); // Robolectric hands the newest first
            }
            for (Intent next : started) {
                intent = next;
                Class<?> type = appClass(intent);
                if (type == null || !Activity.class.isAssignableFrom(type)) {
                    // Intents naming another app, or a class of this app that is not an activity,
                    // are only recorded. Nothing is opened for them, whereas a phone would show
                    // that other app's screen.
                    outside.add(intent);
                    continue;
                }
                if (!stack.isEmpty()) {
                    hide(stack.get(stack.size() - 1));
                }
                // Every started intent pushes a new screen, which setup() creates, starts and
                // resumes at once. Launch modes and intent flags such as FLAG_ACTIVITY_CLEAR_TOP
                // or FLAG_ACTIVITY_NEW_TASK are ignored here, although Android applies them to the
                // back stack.
                stack.add(Robolectric.buildActivity((Class<? extends Activity>) type, intent).setup());
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    stack.remove(i);
                    hide(c);
                    stopped.remove(c);
                    c.destroy();
                    if (wasTop && !stack.isEmpty()) {
                        ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
                        // The result goes to whichever screen is now right under the finished one.
                        // Android delivers it to the activity that called startActivityForResult,
                        // even when that is not the screen underneath.
                        if (requestCode(c.get().getIntent()) >= 0) { // started for a result: the screen under gets it
                            shadowOf(under.get()).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                        }
                        if (!under.get().isFinishing() && stopped.remove(under)) {
                            under.restart().resume();
                        }
                    }
                    changed = true;
                }
            }
        }
    }

    /**
     * Runs the main loop's due messages. A screen that is finishing is paused and stopped before
     * the next message, as a phone does before an answer from the network reaches it.
     */
    private static void loop() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        while (true) {
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().isFinishing()) {
                    hide(c);
                }
            }
            if (looper.isIdle()) {
                return;
            }
            looper.runOneTask();
        }
    }

    /** The request code the screen with this intent was started with (-1: not for a result), as Robolectric logged it. */
    private static int requestCode(Intent intent) {
        try {
            Method find = ShadowInstrumentation.class.getDeclaredMethod("getTargetAndRequestCodeForIntent", Intent.class);
            find.setAccessible(true);
            Object started = find.invoke(Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation()), intent);
            Field code = started.getClass().getDeclaredField("requestCode");
            code.setAccessible(true);
            return code.getInt(started);
        } catch (java.lang.reflect.InvocationTargetException e) {
            return -1; // not logged
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Pauses and stops a screen that is covered or closing, once. */
    private static void hide(ActivityController<? extends Activity> c) {
        if (stopped.add(c)) {
            c.pause().stop();
        }
    }

    /** Tells the app's checks (ActivityManager) which of its services run and which task is open, as the system would. */
    private static void report() {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (ServiceController<? extends Service> c : services.values()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            // Only the service component is filled in; pid, process and the other fields keep
            // their defaults, which the real ActivityManager would set.
            info.service = new ComponentName(app(), c.get().getClass());
            running.add(info);
        }
        List<ActivityManager.RunningTaskInfo> tasks = new ArrayList<>();
        if (!stack.isEmpty()) {
            // At most one task is reported, with only baseActivity set (the bottom of the stack).
            // Fields such as topActivity and numActivities stay unset, unlike in the real
            // ActivityManager.
            ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
            task.baseActivity = stack.get(0).get().getComponentName();
            tasks.add(task);
        }
        shadowOf(app().getSystemService(ActivityManager.class)).setServices(running);
        shadowOf(app().getSystemService(ActivityManager.class)).setTasks(tasks);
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
