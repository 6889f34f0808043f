/*
 * Supplies the speech setup with its configuration object and the stored user phone number.
 */
package com.smarthome.com.voice.core;

import android.content.Context;

import com.smarthome.com.util.SharedPrefUtils;
import com.smarthome.com.voice.config.VoiceConfig;

import org.json.JSONObject;

import java.util.Collections;

/**
 * Reads what the speech setup takes from the app: the speech configuration and the logged-in
 * user, whose phone number keys the stored messages.
 */
public class SpeechParams {

    private final Context context;

    public SpeechParams(Context context) {
        this.context = context;
    }

    /** {"scene": code}; a phone is spoken to from close by, in Chinese (cn_near). */
    public JSONObject getConfig() {
        // The JSON is rebuilt on every call, and the scene is always the second entry of
        // sceneCodes.
        return new JSONObject(Collections.singletonMap("scene", VoiceConfig.sceneCodes[1]));
    }

    public String getUser() {
        // Returns an empty string when no phone is stored; the stored value is cast to String.
        return (String) SharedPrefUtils.getSharedPreference(context, "phone", "");
    }
}
