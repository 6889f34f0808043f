/*
 * Converts between spinner positions and the language codes stored on VoiceService, using
 * VoiceConfig.languageCodes as the lookup table in both directions; each setter leaves the other
 * language as it is.
 */
package com.smarthome.com.voice.ui.chat;

import android.arch.lifecycle.ViewModel;

import com.smarthome.com.voice.config.VoiceConfig;
import com.smarthome.com.voice.core.VoiceService;

import java.util.Arrays;

/**
 * The translation languages picked in the two spinners, by index into VoiceConfig's languages.
 */
public class TransCfgViewModel extends ViewModel {

    private final VoiceService voiceService;

    public TransCfgViewModel(VoiceService voiceService) {
        this.voiceService = voiceService;
    }

    public int getFromIndex() {
        // A linear search over the codes; a code not in the table gives -1.
        return Arrays.asList(VoiceConfig.languageCodes).indexOf(voiceService.getTransFrom());
    }

    public int getToIndex() {
        return Arrays.asList(VoiceConfig.languageCodes).indexOf(voiceService.getTransTo());
    }

    public void setFrom(int index) {
        // index must be a valid position in languageCodes, which is why the name and code arrays
        // must line up.
        voiceService.setTransLanguages(VoiceConfig.languageCodes[index], voiceService.getTransTo());
    }

    public void setTo(int index) {
        voiceService.setTransLanguages(voiceService.getTransFrom(), VoiceConfig.languageCodes[index]);
    }
}
