package com.smarthome.com.util;

public class TextPairUtils {
    public static void join(String key, String value) {
    }
}
