package com.smarthome.com.util;

import android.util.Log;

/**
 * 错误日志
 */
public class LogUtils {

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }
}
