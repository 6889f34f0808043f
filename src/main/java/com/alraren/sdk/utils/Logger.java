/*
 * Thin wrappers over android.util.Log under the caller's tag: log writes at INFO level and debug
 * at DEBUG level.
 */
package com.alraren.sdk.utils;

import android.util.Log;

/** The SDK's log: log() for the call trace, debug() for the raw channel replies. */
public class Logger {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
