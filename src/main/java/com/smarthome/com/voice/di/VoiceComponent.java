/*
 * Component contract: the builder takes the Application, and build returns a component whose
 * inject fills a ChatApp's fields.
 */
package com.smarthome.com.voice.di;

import android.app.Application;

import com.smarthome.com.voice.ChatApp;

public interface VoiceComponent {
    void inject(ChatApp application);

    //用来表示注入模块的builder
    interface ComponentBuilder {
        ComponentBuilder application(Application application);

        VoiceComponent build();
    }
}
