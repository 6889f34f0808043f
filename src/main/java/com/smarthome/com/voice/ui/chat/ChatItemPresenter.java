/*
 * Each tap passes the message's cacheContent to ChatViewModel.speak, which reads it aloud in the
 * configured locale, for the user's own messages and for answers alike.
 */
package com.smarthome.com.voice.ui.chat;

import com.smarthome.com.databinding.ChatItemBinding;
import com.smarthome.com.voice.model.ChatMessage;

/**
 * A tap on a chat row's bubble, text or icon speaks the message again.
 */
public class ChatItemPresenter {

    private final ChatViewModel viewModel;

    public ChatItemPresenter(ChatViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onItemClick(ChatMessage message, ChatItemBinding binding) {
        viewModel.speak(message.getMessage().cacheContent);
    }
}
