/*
 * Inflates the data-bound chat layout, gets three view models from the injected factory and wires
 * them up: LiveData observers push messages, input mode, mic volume and playback state into the
 * views, and click and touch listeners call back into the models. The models are scoped to this
 * fragment, so they outlive view recreation, and every observer is tied to the fragment's
 * lifecycle. Injection has to happen in onAttach, before any model is requested.
 */
package com.smarthome.com.voice.ui.chat;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.smarthome.com.R;
import com.smarthome.com.app.event.MainTabEvent;
import com.smarthome.com.databinding.ChatActivityBinding;
import com.smarthome.com.databinding.ChatItemBinding;
import com.smarthome.com.voice.config.VoiceConfig;
import com.smarthome.com.voice.model.ChatMessage;
import com.smarthome.com.voice.player.model.PlaybackState;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

/**
 * The chat tab: the user's messages, hold-to-talk or typed questions, clear, the player controller
 * and the translation languages. Back posts MainTabEvent, on which MainActivity shows its bar again.
 */
public class ChatFragment extends Fragment {

    /**
     * Set by injection in onAttach; it creates all three view models with their dependencies.
     */
    @Inject
    ViewModelProvider.Factory factory;

    /**
     * Valid from onCreateView onward; observers and listeners reach the views through it.
     */
    private ChatActivityBinding binding;

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injected before super.onAttach so the factory is in place before any later lifecycle
        // step asks for view models.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.chat_activity, container, false);
        // ViewModelProviders keeps one instance of each class per fragment, so a recreated view
        // gets the same models and their state.
        final ChatViewModel chatViewModel = ViewModelProviders.of(this, factory).get(ChatViewModel.class);
        PlayerViewModel playerViewModel = ViewModelProviders.of(this, factory).get(PlayerViewModel.class);
        final TransCfgViewModel transConfig = ViewModelProviders.of(this, factory).get(TransCfgViewModel.class);
        binding.setViewModel(playerViewModel);
        binding.setTransConfig(transConfig);

        final MessageAdapter adapter = new MessageAdapter(new ChatItemPresenter(chatViewModel));
        binding.chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.chatList.setAdapter(adapter);
        // Called with the whole list on every change; the adapter redraws every row and the list
        // jumps to the newest message at the end.
        chatViewModel.getMessages().observe(this, new Observer<List<ChatMessage>>() {
            @Override
            public void onChanged(List<ChatMessage> messages) {
                adapter.setMessages(messages);
                binding.chatList.scrollToPosition(messages.size() - 1);
            }
        });
        chatViewModel.getMode().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer mode) {
                binding.setMode(mode);
                // Comparing the Integer mode with an int unboxes it, so mode must not be null,
                // which the model's starting MODE_VOICE ensures; the send button shows only in
                // typing mode.
                binding.emotionSend.setVisibility(mode == ChatViewModel.MODE_TEXT ? View.VISIBLE : View.GONE);
                // The wave animates only once speech is heard, not in MODE_IDLE while waiting for
                // it.
                if (mode == ChatViewModel.MODE_LISTENING) {
                    binding.waveView.startAnim();
                } else {
                    binding.waveView.stopAnim();
                }
            }
        });
        chatViewModel.getVolume().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer volume) {
                binding.waveView.setVolume(volume);
            }
        });
        playerViewModel.getState().observe(this, new Observer<PlaybackState>() {
            @Override
            public void onChanged(PlaybackState state) {
                binding.setState(state);
                // The controller stays hidden until the first playback state arrives; this code
                // only ever makes it visible.
                binding.playerController.getRoot().setVisibility(View.VISIBLE);
            }
        });

        binding.voiceToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatViewModel.toggleInput();
            }
        });
        // Hold-to-talk: pressing starts recognition, and lifting the finger or a cancelled gesture
        // ends it.
        binding.speakHint.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Without the microphone permission the press only asks for it, with request
                    // code 1, and does not start listening, so another press is needed.
                    if (ContextCompat.checkSelfPermission(v.getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        chatViewModel.startListening();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // Always called on release; the model ignores it once a result or error has
                    // already switched back to MODE_VOICE.
                    chatViewModel.cancelListening();
                }
                // Consuming every event keeps the later ACTION_UP coming to this listener after
                // the ACTION_DOWN.
                return true;
            }
        });
        binding.emotionSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model trims the text and drops blank input; the field is cleared either way.
                chatViewModel.sendText(binding.inputEdit.getText().toString());
                binding.inputEdit.setText("");
            }
        });
        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chatViewModel.clear();
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted sticky, so a subscriber registered after this post still receives the
                // event.
                EventBus.getDefault().postSticky(new MainTabEvent());
            }
        });

        // Both spinners list VoiceConfig.languageNames, whose positions must match languageCodes,
        // because the model turns a position straight into a code.
        binding.srcSpinner.setItems(VoiceConfig.languageNames);
        // The index is set before the listener is attached, so showing the stored choice does not
        // call setFrom.
        binding.srcSpinner.setSelectedIndex(transConfig.getFromIndex());
        binding.srcSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                transConfig.setFrom(position);
            }
        });
        binding.dstSpinner.setItems(VoiceConfig.languageNames);
        binding.dstSpinner.setSelectedIndex(transConfig.getToIndex());
        binding.dstSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                transConfig.setTo(position);
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the wave view along with the view hierarchy.
        binding.waveView.release();
    }

    /** One ChatItemBinding row per message. */
    static class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {

        private final ChatItemPresenter presenter;
        private List<ChatMessage> messages = Collections.emptyList();

        MessageAdapter(ChatItemPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * Takes the new list as given and redraws every row; no diff is worked out.
         */
        void setMessages(List<ChatMessage> messages) {
            this.messages = messages;
            notifyDataSetChanged();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            ChatItemBinding item = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.chat_item, parent, false);
            // All rows share one presenter; each row's own binding is handed in so the layout can
            // pass it on to onItemClick.
            item.setPresenter(presenter);
            item.setItemBinding(item);
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ChatMessage message = messages.get(position);
            holder.binding.setMessage(message);
            // The text is also set directly, and executePendingBindings applies the binding at
            // once so a recycled row does not keep the previous message until the next frame.
            holder.binding.chatItemContent.setText(message.getMessage().cacheContent);
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        static class Holder extends RecyclerView.ViewHolder {
            final ChatItemBinding binding;

            Holder(ChatItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
