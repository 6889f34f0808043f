/*
 * Binds the chat screen to an int mode and passes playback data down to the included player
 * controller binding. Setters for mode, state and view model each set their own dirty bit and
 * request a rebind. executeBindings() recomputes the input widgets' visibility, hint text and
 * toggle icon when the mode or full bit is set, and hands state and view model to the controller
 * when their bits are set. It then runs the controller's pending bindings in the same pass. The
 * controller is observed as local field 0, and a change it reports sets bit 1, giving a pass that,
 * with no other bits set, only runs the controller's bindings.
 */
package com.smarthome.com.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.smarthome.com.R;
import com.smarthome.com.voice.player.model.PlaybackState;
import com.smarthome.com.voice.ui.chat.PlayerViewModel;
import com.smarthome.com.voice.ui.chat.TransCfgViewModel;

import jaygoo.widget.wlv.WaveLineView;

public class ChatActivityBinding extends ViewDataBinding {

    /**
     * Sized 19, the same count passed to mapBindings(...) below. The static block places the
     * aiui_player_controller include at slot 8 under root slot 0.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
    /**
     * Views listed here carry no binding expression and are found by id into slots 9 to 18; slots
     * 0 to 7 are tagged views and slot 8 is the include.
     */
    private static final SparseIntArray viewIds;
    public final FrameLayout bottomBar;
    public final RecyclerView chatList;
    public final TextView clearButton;
    public final ImageView backButton;
    public final AiuiPlayerControllerBinding playerController;
    public final MaterialSpinner dstSpinner;
    public final Button emotionSend;
    public final EditText inputEdit;
    public final TextView titleName;
    public final TextView tipView;
    public final TextView speakHint;
    private final FrameLayout voiceFrame;
    public final ImageView voiceToggle;
    public final CardView relCard;
    public final LinearLayout recordBar;
    public final ConstraintLayout root;
    public final MaterialSpinner srcSpinner;
    public final FrameLayout transContainer;
    public final WaveLineView waveView;
    private PlaybackState state;
    private PlayerViewModel viewModel;
    private int mode;
    private TransCfgViewModel transConfig;
    /**
     * Dirty bits: 1 controller change, 4 mode, 8 state, 16 view model, 32 full invalidation; the
     * masks below combine them, such as 0x24 for mode or full.
     */
    private long dirtyFlags = -1;

    static {
        includes.setIncludes(0, new String[]{"aiui_player_controller"}, new int[]{8}, new int[]{R.layout.aiui_player_controller});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.rel, 9);
        viewIds.put(R.id.img_back, 10);
        viewIds.put(R.id.title_name, 11);
        viewIds.put(R.id.tc_clear, 12);
        viewIds.put(R.id.chat_list, 13);
        viewIds.put(R.id.trans_container, 14);
        viewIds.put(R.id.src_languege_spinner, 15);
        viewIds.put(R.id.dst_languege_spinner, 16);
        viewIds.put(R.id.bottom_bar, 17);
        viewIds.put(R.id.emotion_send, 18);
    }

    public ChatActivityBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 lines up with the single local field id (0, the controller) handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 19, includes, viewIds);
        this.bottomBar = (FrameLayout) bindings[17];
        this.chatList = (RecyclerView) bindings[13];
        this.clearButton = (TextView) bindings[12];
        this.backButton = (ImageView) bindings[10];
        this.playerController = (AiuiPlayerControllerBinding) bindings[8];
        // The include at slot 8 comes back as its own binding object rather than a view;
        // setContainedBinding ties it to this binding as a child.
        setContainedBinding(this.playerController);
        this.dstSpinner = (MaterialSpinner) bindings[16];
        this.emotionSend = (Button) bindings[18];
        this.inputEdit = (EditText) bindings[3];
        // Only views in slots 0 to 7 have their tags cleared here; the views found through viewIds
        // are left alone.
        this.inputEdit.setTag(null);
        this.titleName = (TextView) bindings[11];
        this.tipView = (TextView) bindings[6];
        this.tipView.setTag(null);
        this.speakHint = (TextView) bindings[4];
        this.speakHint.setTag(null);
        this.voiceFrame = (FrameLayout) bindings[5];
        this.voiceFrame.setTag(null);
        this.voiceToggle = (ImageView) bindings[2];
        this.voiceToggle.setTag(null);
        this.relCard = (CardView) bindings[9];
        this.recordBar = (LinearLayout) bindings[1];
        this.recordBar.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.srcSpinner = (MaterialSpinner) bindings[15];
        this.transContainer = (FrameLayout) bindings[14];
        this.waveView = (WaveLineView) bindings[7];
        this.waveView.setTag(null);
        setRootTag(root);
        // The full bit set here makes the first pass apply every mode-driven view and push state
        // and view model into the controller.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty controller alone is enough to report pending work, since this binding's pass is
        // what executes it.
        if (playerController.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets bit 32 in place of any earlier bits and cascades to the controller, so both redraw
     * everything on the next pass.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        playerController.invalidateAll();
        requestRebind();
    }

    /**
     * Field id 0 from the controller marks bit 1 and returns true so the change counts; any other
     * id is ignored.
     */
    private boolean onControllerChange(AiuiPlayerControllerBinding Controller, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onControllerChange((AiuiPlayerControllerBinding) object, fieldId);
            default:
                return false;
        }
    }

    public void setState(PlaybackState State) {
        this.state = State;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setViewModel(PlayerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Modes 0 to 3 each give a distinct layout; any other value gets the same result as mode 3
     * except that it shows the voice icon and the up_cancel hint.
     */
    public void setMode(int Mode) {
        this.mode = Mode;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Ids 4, 5 and 6 match the notifyPropertyChanged ids of the setters; for id 6 a null value
     * fails when the Integer is unboxed, with a NullPointerException, and other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 4:
                setState((PlaybackState) variable);
                return true;
            case 5:
                setViewModel((PlayerViewModel) variable);
                return true;
            case 6:
                setMode((Integer) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the field is stored: no dirty bit is set, no rebind is requested, and executeBindings()
     * never reads it.
     */
    public void setTransConfig(TransCfgViewModel TransConfig) {
        this.transConfig = TransConfig;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean modeIsZero = false;
        int speakHintVisibility = 0;
        Drawable voiceToggleDrawable = null;
        String speakHintText = null;
        int waveViewVisibility = 0;
        int inputEditVisibility = 0;
        int tipViewVisibility = 0;
        boolean modeIsOne = false;
        boolean modeNotZero = false;
        int mode = this.mode;
        PlaybackState state = this.state;
        PlayerViewModel viewModel = this.viewModel;
        boolean modeNotOne;
        // 0x24 is mode (4) or full invalidation (32). The bits ORed onto the local copy below
        // record which branch each test took and are not written back; only 0x200 is read again,
        // for modeNotZero.
        if ((dirtyFlags & 0x24L) != 0) {
            modeIsZero = mode == 0;
            boolean modeIsTwo = mode == 2;
            modeIsOne = mode == 1;
            modeNotOne = mode != 1;
            boolean modeIsThree = mode == 3;
            boolean modeNotTwo = mode != 2;
            if ((dirtyFlags & 0x24L) != 0) {
                if (modeIsZero) {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x2000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x100000L | 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (modeIsTwo) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (modeIsOne) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (modeNotOne) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (modeIsThree) {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x400L | 0x1000L;
                }
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (modeNotTwo) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Visibility values are View constants: 0 VISIBLE, 4 INVISIBLE, 8 GONE. Example: mode
            // 2 gives tip GONE, input VISIBLE, wave INVISIBLE, the voice-chat icon, and up_cancel
            // text with the hint GONE.
            tipViewVisibility = modeIsZero ? 0 : 8;
            inputEditVisibility = modeIsTwo ? 0 : 8;
            // The wave view uses INVISIBLE rather than GONE, so outside mode 1 it keeps its space
            // in the layout.
            waveViewVisibility = modeIsOne ? 0 : 4;
            // Only mode 3 shows the keyboard icon with the touch_speak text; every other mode gets
            // the voice icon and up_cancel.
            voiceToggleDrawable = modeIsThree ? getDrawableFromResource(this.voiceToggle, R.drawable.icon_keyboard) : getDrawableFromResource(this.voiceToggle, R.drawable.icon_chat_voice);
            speakHintText = modeIsThree ? this.speakHint.getResources().getString(R.string.touch_speak) : this.speakHint.getResources().getString(R.string.up_cancel);
            speakHintVisibility = modeNotTwo ? 0 : 8;
        } else {
            // Assigned only to keep the variable definitely assigned; it is read only under the
            // same 0x24 test that sets it above.
            modeNotOne = false;
        }
        // Bit 0x200 was set above exactly when the mode is not 1, so modeNotZero is computed only
        // in that case and stays false otherwise.
        if ((dirtyFlags & 0x200L) != 0) {
            modeNotZero = mode != 0;
        }
        // the voice frame is shown in modes 0 and 1
        int voiceFrameVisibility;
        if ((dirtyFlags & 0x24L) != 0) {
            // modeIsOne is reused to mean mode 0 or 1. Example: mode 0 sets it true, so the voice
            // frame is VISIBLE; mode 2 leaves it false, giving GONE.
            if (modeIsZero) {
                modeIsOne = true;
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (modeIsOne) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            voiceFrameVisibility = modeIsOne ? 0 : 8;
        } else {
            // This 0 is never applied, because the views are only updated under the same test.
            voiceFrameVisibility = 0;
        }
        // the record bar is shown when the mode is neither 0 nor 1
        int recordBarVisibility;
        if ((dirtyFlags & 0x24L) != 0) {
            // When the mode is 1, modeNotZero is forced false; with the step above it is true only
            // for modes other than 0 and 1, so mode 3 shows the record bar while mode 0 hides it.
            if (!modeNotOne) {
                modeNotZero = false;
            }
            if ((dirtyFlags & 0x24L) != 0) {
                if (modeNotZero) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            recordBarVisibility = modeNotZero ? 0 : 8;
        } else {
            recordBarVisibility = 0;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.inputEdit.setVisibility(inputEditVisibility);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.voiceToggle, voiceToggleDrawable);
            this.voiceFrame.setVisibility(voiceFrameVisibility);
            this.recordBar.setVisibility(recordBarVisibility);
            this.waveView.setVisibility(waveViewVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.speakHint, speakHintText);
            this.speakHint.setVisibility(speakHintVisibility);
            this.tipView.setVisibility(tipViewVisibility);
        }
        // 0x30 is view model (16) or full (32), and 0x28 is state (8) or full; each child setter
        // sets its own bit and notifies, so it is called only when the matching value may have
        // changed.
        if ((dirtyFlags & 0x30L) != 0) {
            this.playerController.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.playerController.setState(state);
        }
        // Runs the controller's pending bindings now, inside this pass, so the values just pushed
        // into it are drawn together with this screen.
        executeBindingsOn(this.playerController);
    }
}
