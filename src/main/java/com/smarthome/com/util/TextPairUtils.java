package com.smarthome.com.util;

import android.util.Log;

public class TextPairUtils {
    public static void join(String key, String value) {
        Log.d(key, value);
    }
}
