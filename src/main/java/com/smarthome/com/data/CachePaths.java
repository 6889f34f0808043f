/*
 * Builds the data and NetCache paths under the app cache directory once, at class load, so ChatApp
 * must already exist.
 */
package com.smarthome.com.data;

import com.smarthome.com.voice.ChatApp;

import java.io.File;

public class CachePaths {
    public static final String dataDir = ChatApp.getInstance().getCacheDir().getAbsolutePath() + File.separator + "data";

    public static final String NET_CACHE_DIR = dataDir + File.separator + "NetCache";
}
