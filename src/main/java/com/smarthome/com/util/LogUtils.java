/*
 * Passes the tag and message straight to android.util.Log at error or debug level.
 */
package com.smarthome.com.util;

import android.util.Log;

/**
 * 错误与调试日志
 */
public class LogUtils {

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }
}
