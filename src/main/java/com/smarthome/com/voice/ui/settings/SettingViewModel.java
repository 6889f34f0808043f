/*
 * A view model that holds the SpeechConfig handed in at construction; the final field means the
 * config is never replaced.
 */
package com.smarthome.com.voice.ui.settings;

import android.arch.lifecycle.ViewModel;

import com.smarthome.com.voice.core.SpeechConfig;

/**
 * The voice settings screen's model over the speech settings.
 */
public class SettingViewModel extends ViewModel {

    private final SpeechConfig config;

    public SettingViewModel(SpeechConfig config) {
        this.config = config;
    }
}
