/*
 * Turns the connected network's SSID into raw bytes.
 */
package com.smarthome.com.util;

import android.net.wifi.WifiInfo;

import java.nio.charset.Charset;

/**
 * Wi-Fi信息
 */
public class WifiInfoUtil {

    /**
     * The SSID's bytes as the network names itself: getSSID() wraps a UTF-8 name in quotes, which
     * are dropped here.
     */
    public static byte[] toBytes(WifiInfo wifiInfo) {
        String ssid = wifiInfo.getSSID();
        // The length > 1 test stops a lone quote from counting as both ends; an unquoted value is
        // encoded unchanged. E.g. "\"home\"" gives the four bytes of home.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid.getBytes(Charset.forName("UTF-8"));
    }
}
