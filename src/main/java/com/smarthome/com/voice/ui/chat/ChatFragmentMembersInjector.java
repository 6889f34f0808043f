/*
 * Writes the factory straight into the fragment's package-private field; this has to happen before
 * onCreateView asks for view models.
 */
package com.smarthome.com.voice.ui.chat;

import android.arch.lifecycle.ViewModelProvider;

public final class ChatFragmentMembersInjector {

  public static void injectFactory(ChatFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
