/*
 * Reads scene from a JSON configuration and chooses the recognition and speech locale from its
 * prefix.
 */
package com.smarthome.com.voice.core;

import android.content.Context;

import org.json.JSONObject;

import java.util.Locale;

/**
 * The speech settings taken from the configuration: the scene and the language it implies.
 */
public class SpeechConfig {

    private final JSONObject cfg;

    public SpeechConfig(Context context, JSONObject cfg) {
        this.cfg = cfg;
    }

    public String getScene() {
        // optString returns an empty string when scene is missing, and that selects Locale.CHINA.
        return cfg.optString("scene");
    }

    /** en_* scenes listen and speak English, the others Chinese. */
    public Locale getLocale() {
        return getScene().startsWith("en") ? Locale.US : Locale.CHINA;
    }
}
