// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service SDK), written from the app's callers.
// It keeps the device's registration id and the alias; it connects to no push
// service and sends no push by itself (pushes reach MyReceiver as the broadcasts it names).
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush_stand_in";

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    /** This install's registration id, made once and kept; never null. */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** Push is never stopped here (nothing stops it), so there is nothing to resume. */
    public static boolean isPushStopped(Context context) {
        return false;
    }

    public static void resumePush(Context context) {
    }

    /** Sets the alias pushes are addressed to ("" clears it) and answers the callback with code 0. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        saveAlias(context, alias);
        if (callback != null) {
            callback.gotResult(0, alias, null);
        }
    }

    /** Sets the alias pushes are addressed to; sequence numbers the request. */
    public static void setAlias(Context context, int sequence, String alias) {
        saveAlias(context, alias);
    }

    private static void saveAlias(Context context, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
