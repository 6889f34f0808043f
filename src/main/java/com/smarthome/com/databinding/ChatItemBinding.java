/*
 * Binds one chat row to a ChatMessage and routes taps on it to a ChatItemPresenter. When the
 * message or full bit is set, executeBindings() reads the wrapped RawMessage. It derives every
 * value from the audio length, the response time, and whether the message comes from the user, is
 * text, or has empty content. The user flag sets the arrow side, bubble colour, padding at each
 * end, layout direction and which of the sender and meta blocks shows. Three listeners, installed
 * on a full pass, all call onItemClick with the message and itemBinding read at tap time;
 * itemBinding is also observed as local field 0.
 */
package com.smarthome.com.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daasuu.bl.ArrowDirection;
import com.smarthome.com.R;
import com.smarthome.com.voice.model.ChatMessage;
import com.smarthome.com.voice.model.RawMessage;
import com.smarthome.com.voice.ui.chat.ChatItemPresenter;
import com.smarthome.com.voice.ui.view.ChatBubbleLayout;

public class ChatItemBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds the two views found by id, header at slot 10 and voice at slot 11; the remaining slots
     * 0 to 9 are tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();
    private final ImageView actionIcon;
    private final View.OnClickListener contentText1;
    private ChatItemBinding itemBinding;
    public final ChatBubbleLayout bubble;
    public final ImageView chatItemHeader;
    private final LinearLayout chatItemMeta;
    private final LinearLayout chatItemSender;
    public final ImageView chatItemVoice;
    public final TextView contentText;
    public final TextView chatItemContent;
    private final LinearLayout container;
    private final View.OnClickListener itemBinding1;
    private final View.OnClickListener actionIconClickListener;
    private final LinearLayout requestContent;
    private final TextView timeStamp;
    public final TextView responseTimeText;
    private ChatMessage message;
    private ChatItemPresenter presenter;
    /**
     * Dirty bits: 1 is itemBinding, 2 is presenter, 4 is message and 8 is a full invalidation. executeBindings()
     * reacts only to 4 and 8; presenter and itemBinding are read at click time.
     */
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.chat_item_header, 10);
        viewIds.put(R.id.chat_item_voice, 11);
    }

    public ChatItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the single observed field, local id 0, which setItemBinding registers.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 12, includes, viewIds);
        this.chatItemContent = (TextView) bindings[4];
        this.chatItemContent.setTag(null);
        this.actionIcon = (ImageView) bindings[7];
        this.actionIcon.setTag(null);
        this.bubble = (ChatBubbleLayout) bindings[1];
        this.bubble.setTag(null);
        this.chatItemHeader = (ImageView) bindings[10];
        this.chatItemMeta = (LinearLayout) bindings[8];
        this.chatItemMeta.setTag(null);
        this.chatItemSender = (LinearLayout) bindings[5];
        this.chatItemSender.setTag(null);
        this.chatItemVoice = (ImageView) bindings[11];
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.requestContent = (LinearLayout) bindings[2];
        this.requestContent.setTag(null);
        this.timeStamp = (TextView) bindings[9];
        this.timeStamp.setTag(null);
        this.responseTimeText = (TextView) bindings[6];
        this.responseTimeText.setTag(null);
        setRootTag(root);
        // Ids 1, 2 and 3 go to the listeners that executeBindings() attaches to the bubble,
        // chatItemContent and actionIcon respectively.
        this.contentText1 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.itemBinding1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.actionIconClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Sets bit 8 so the first pass attaches the listeners and lays out the row.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Any change the observed binding reports with field id 0 marks bit 1; executeBindings() tests
     * no mask containing bit 1, so the pass it triggers redraws nothing by itself.
     */
    private boolean onItemBindingChange(ChatItemBinding ItemBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * The three ids differ only in which view was tapped; each reads presenter, itemBinding and
     * message at tap time, so values set after the last pass are used. A null presenter drops the
     * tap, while a null message or itemBinding is still passed on.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        ChatItemPresenter presenter;
        ChatItemBinding itemBinding;
        ChatMessage message;
        // every click callback forwards the message to the presenter
        switch (i) {
            case 1:
                presenter = this.presenter;
                itemBinding = this.itemBinding;
                message = this.message;
                if (presenter != null) {
                    presenter.onItemClick(message, itemBinding);
                }
                return;
            case 2:
                presenter = this.presenter;
                itemBinding = this.itemBinding;
                message = this.message;
                if (presenter != null) {
                    presenter.onItemClick(message, itemBinding);
                }
                return;
            case 3:
                presenter = this.presenter;
                itemBinding = this.itemBinding;
                message = this.message;
                if (presenter != null) {
                    presenter.onItemClick(message, itemBinding);
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemBindingChange((ChatItemBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 1:
                setItemBinding((ChatItemBinding) variable);
                return true;
            case 2:
                setPresenter((ChatItemPresenter) variable);
                return true;
            case 3:
                setMessage((ChatMessage) variable);
                return true;
            default:
                return false;
        }
    }

    public void setItemBinding(ChatItemBinding ItemBinding) {
        // Registers the new binding as observed field 0, replacing any earlier one, so its changes
        // arrive through onFieldChange; this happens before the field is stored.
        updateRegistration(0, ItemBinding);
        this.itemBinding = ItemBinding;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 4 is tested together with 8 in executeBindings(), so a new message redraws the whole
     * row.
     */
    public void setMessage(ChatMessage Message) {
        this.message = Message;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Bit 2 triggers a pass that changes no view; the presenter is only read when a tap arrives.
     */
    public void setPresenter(ChatItemPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int audioLen = 0;
        String audioLenText = null;
        boolean fromUser = false;
        int layoutDirection = 0;
        ChatItemBinding itemBinding = this.itemBinding;
        ArrowDirection arrowDirection = null;
        float paddingStart = 0.0f;
        int bubbleColor = 0;
        ChatItemPresenter presenter = this.presenter;
        String responseTime = null;
        float paddingEnd = 0.0f;
        int chatItemMetaVisibility = 0;
        int chatItemSenderVisibility = 0;
        boolean isText = false;
        ChatMessage message = this.message;
        int strokeColor;
        int requestContentVisibility;
        int chatItemContentVisibility;
        // 12 is message (4) or full invalidation (8). A null message or null RawMessage leaves
        // audio length 0, fromUser, isText and emptyContent false, and a null response time, which
        // draws a non-user, non-text row with its content shown and its audio length hidden.
        if ((dirtyFlags & 12) != 0) {
            RawMessage rawMessage;
            if (message != null) {
                rawMessage = message.getMessage();
            } else {
                rawMessage = null;
            }
            boolean emptyContent;
            if (rawMessage != null) {
                audioLen = rawMessage.getAudioLen();
                fromUser = rawMessage.isFromUser();
                responseTime = rawMessage.responeTime;
                isText = rawMessage.isText();
                emptyContent = rawMessage.isEmptyContent();
            } else {
                emptyContent = false;
            }
            // The bits ORed in by these three tests stay in the local copy and record which branch
            // each value took; only 0x4000000, set for non-text messages, is read again below.
            if ((dirtyFlags & 12) != 0) {
                if (fromUser) {
                    dirtyFlags = 0x80L | dirtyFlags | 0x200L | 0x800L | 0x2000L | 0x8000L | 0x20000L | 0x80000L | 0x800000L;
                } else {
                    dirtyFlags = 0x40L | dirtyFlags | 0x100L | 0x400L | 0x1000L | 0x4000L | 0x10000L | 0x40000L | 0x400000L;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (isText) {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x8000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x4000000L;
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (emptyContent) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            // Example: an audio length of 12 gives the text 12s.
            audioLenText = audioLen + "s";
            // 1 and 0 are the View layout direction values RTL and LTR, so on API 17 and up a user
            // message lays out right to left.
            layoutDirection = fromUser ? 1 : 0;
            arrowDirection = fromUser ? ArrowDirection.RIGHT : ArrowDirection.LEFT;
            // Padding is swapped by sender: a user message gets item_extra_padding at the start
            // and chat_item_padding at the end, and any other message the reverse.
            paddingStart = fromUser ? container.getResources().getDimension(R.dimen.item_extra_padding) : container.getResources().getDimension(R.dimen.chat_item_padding);
            bubbleColor = fromUser ? getColorFromResource(bubble, R.color.user_bubble_color) : getColorFromResource(bubble, R.color.aiui_bubble_color);
            paddingEnd = fromUser ? container.getResources().getDimension(R.dimen.chat_item_padding) : container.getResources().getDimension(R.dimen.item_extra_padding);
            // A user message shows the meta block and hides the sender block with GONE (8); any
            // other message gets the opposite.
            chatItemMetaVisibility = fromUser ? 0 : 8;
            chatItemSenderVisibility = fromUser ? 8 : 0;
            // Both branches give white, so every row gets the same stroke colour.
            strokeColor = fromUser ? getColorFromResource(bubble, R.color.white) : getColorFromResource(bubble, R.color.white);
            requestContentVisibility = isText ? 8 : 0;
            chatItemContentVisibility = emptyContent ? 8 : 0;
        } else {
            // These defaults are never drawn, because the views are only updated under the same 12
            // test.
            chatItemContentVisibility = 0;
            strokeColor = 0;
            requestContentVisibility = 0;
        }
        // the audio length is hidden for text messages and for zero-length audio
        boolean hideAudioLen;
        // 0x4000000 was set above only for non-text messages, so the audio length is compared with
        // zero only in that case.
        if ((dirtyFlags & 0x4000000L) != 0) {
            hideAudioLen = audioLen == 0;
        } else {
            hideAudioLen = false;
        }
        int contentTextVisibility;
        // Example: a non-text message with length 3 shows 3s; length 0, or any text message, hides
        // contentText.
        if ((dirtyFlags & 12) != 0) {
            if (isText) {
                hideAudioLen = true;
            }
            contentTextVisibility = hideAudioLen ? 8 : 0;
            dirtyFlags = (dirtyFlags & 12) != 0 ? hideAudioLen ? 0x20L | dirtyFlags : 0x10L | dirtyFlags : dirtyFlags;
        } else {
            contentTextVisibility = 0;
        }
        // Listeners are attached only on a full pass, since the listener objects never change.
        if ((8 & dirtyFlags) != 0) {
            chatItemContent.setOnClickListener(contentText1);
            bubble.setOnClickListener(itemBinding1);
            actionIcon.setOnClickListener(actionIconClickListener);
        }
        if ((12 & dirtyFlags) != 0) {
            chatItemContent.setVisibility(chatItemContentVisibility);
            bubble.setChatArrowDirection(arrowDirection);
            bubble.setChatBubbleColor(bubbleColor);
            bubble.setChatStrokeColor(strokeColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(contentText, audioLenText);
            contentText.setVisibility(contentTextVisibility);
            android.databinding.adapters.ViewBindingAdapter.setPaddingStart(container, paddingStart);
            android.databinding.adapters.ViewBindingAdapter.setPaddingEnd(container, paddingEnd);
            requestContent.setVisibility(requestContentVisibility);
            chatItemSender.setVisibility(chatItemSenderVisibility);
            chatItemMeta.setVisibility(chatItemMetaVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(timeStamp, responseTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(responseTimeText, responseTime);
            // View.setLayoutDirection exists from API 17, so on older devices the container keeps
            // its own direction.
            if (getBuildSdkInt() >= 17) {
                container.setLayoutDirection(layoutDirection);
            }
        }
    }
}
