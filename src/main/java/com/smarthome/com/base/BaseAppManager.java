/*
 * Keeps one process-wide list of live activities, guarded by the manager's own lock so screens can
 * be added, removed and closed from any thread. finishActivity removes a single entry and finishes
 * it if it is still running; finishAllActivity copies and clears the list under the lock, then
 * finishes the copy on the main thread.
 */
package com.smarthome.com.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open screens: BaseActivity adds itself in onCreate and leaves in onDestroy, and
 * logout closes them all.
 */
public class BaseAppManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final BaseAppManager instance = new BaseAppManager();
    private final List<Activity> activities = new ArrayList<>();

    private BaseAppManager() {
    }

    public static BaseAppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * Takes the screen off the stack and closes it unless it is already closing; BaseActivity calls
     * this from onDestroy, where a screen rebuilt for a rotation must not be finished.
     */
    public synchronized void finishActivity(Activity activity) {
        activities.remove(activity);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.finish();
        }
    }

    /**
     * Closes the screens open at the time of the call; a screen started just before (the login
     * screen) stays. Callers on network threads are served on the main thread.
     */
    public void finishAllActivity() {
        final List<Activity> open;
        synchronized (this) {
            // Copying and clearing under the lock lets the finish loop run outside it; any screen
            // added after this point is not in the copy and stays open.
            open = new ArrayList<>(activities);
            activities.clear();
        }
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                for (Activity activity : open) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        };
        // Activity.finish must run on the main thread, so a call from any other thread is posted
        // there and returns before the screens have closed.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            finish.run();
        } else {
            new Handler(Looper.getMainLooper()).post(finish);
        }
    }
}
