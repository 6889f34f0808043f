/*
 * Fixed lookup tables for voice settings. The name and code arrays are parallel, so index i of
 * sceneNames pairs with index i of sceneCodes, and likewise for the language arrays.
 */
package com.smarthome.com.voice.config;

public class VoiceConfig {
    public final static String[] sceneNames = new String[]{
            "中文远场", "中文近场", "英文近场"
    };
    public final static String[] sceneCodes = new String[]{
            "cn_far", "cn_near", "en_near"
    };
    public final static String[] languageNames = new String[]{
            "英文", "中文", "日语", "韩语", "法语", "西班牙语", "俄语"
    };
    public final static String[] languageCodes = new String[]{
            "en", "cn", "ja", "ko", "fr", "es", "ru"
    };
}
