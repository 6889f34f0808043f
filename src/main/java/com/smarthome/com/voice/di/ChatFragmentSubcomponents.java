/*
 * Declares the Dagger AndroidInjector subcomponent and its builder, which the dispatching injector
 * uses to inject ChatFragment.
 */
package com.smarthome.com.voice.di;

import com.smarthome.com.voice.ui.chat.ChatFragment;

/**
 * 描述： 创建 Subcomponent
 */
public abstract class ChatFragmentSubcomponents {

    public interface Subcomponent extends dagger.android.AndroidInjector<ChatFragment>{

        abstract class Builder extends dagger.android.AndroidInjector.Builder<ChatFragment>{}
    }
}
