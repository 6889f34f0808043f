/*
 * Wraps a SharedPreferences instance supplied by the caller and writes string values into it; the
 * public static key names give callers one shared set of keys to pass to saveString.
 */
package com.alraren.sdk.prefs;

import android.content.SharedPreferences;

public class PrefStore {

    private SharedPreferences prefs;

    public static String systemKey = "ykan_system";
    public static String provinceKey = "ykan_province";
    public static String cityKey = "ykan_city";
    public static String cityFromProvinceKey = "ykan_city_from_province";
    public static String providerKey = "ykan_provider";
    public static String channelInfoKey = "ykan_channel_info";
    public static String appointedKey = "ykan_appointed";

    public PrefStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void saveString(String key, String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes to storage synchronously before returning, so calling this on the main
        // thread waits for the disk write.
        editor.commit();
    }
}
