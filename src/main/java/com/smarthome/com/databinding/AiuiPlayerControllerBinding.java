/*
 * Keeps a player control strip in step with a PlaybackState and forwards its button taps to a
 * PlayerViewModel. Each setter stores its value, ORs a dirty bit under the object lock and asks
 * for a rebind. executeBindings() later copies the bits, clears them, and redraws only what those
 * bits cover. Title text and the play/pause drawable are redrawn for state changes, while the
 * three click listeners are attached only on a full invalidation. Taps reach
 * _internalCallbackOnClick with a fixed id and read the current fields at that moment, so a new
 * view model takes effect without any redraw.
 */
package com.smarthome.com.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smarthome.com.R;
import com.smarthome.com.voice.player.model.PlaybackState;
import com.smarthome.com.voice.ui.chat.PlayerViewModel;

/**
 * Binds the player controller. The title and the play/pause icon follow the PlaybackState. The
 * three buttons send their clicks through _internalCallbackOnClick to the PlayerViewModel.
 */
public class AiuiPlayerControllerBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final CoordinatorLayout coordinator;
    private final android.view.View.OnClickListener nextClickListener;
    public final ImageButton nextButton;
    private final android.view.View.OnClickListener playPauseClickListener;
    public final LinearLayout playControl;
    public final ImageButton playPauseButton;
    public final ImageButton prevButton;
    private final android.view.View.OnClickListener skipClickListener;
    private PlaybackState state;
    public final TextView titleView;
    private PlayerViewModel viewModel;
    /**
     * Dirty bits: 1 is state, 2 is viewModel and 4 is a full invalidation. Starting at -1 marks
     * every bit dirty before the first pass. Bits 8 and 16 are only set on executeBindings()'s local copy.
     */
    private long dirtyFlags = -1;

    static {
        // play_control carries no binding expression, so mapBindings finds it by id and stores it
        // in slot 5; slots 0 to 4 are the views whose tags the constructor clears.
        viewIds.put(R.id.play_control, 5);
    }

    public AiuiPlayerControllerBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots, indexes 0 to 5; each cast below assumes the slot a view occupies, so indexes
        // and casts must change together.
        Object[] bindings = mapBindings(bindingComponent, root, 6, includes, viewIds);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.nextButton = (ImageButton) bindings[3];
        this.nextButton.setTag(null);
        this.playPauseButton = (ImageButton) bindings[2];
        this.playPauseButton.setTag(null);
        this.prevButton = (ImageButton) bindings[1];
        this.prevButton.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        // No tag is cleared here because this view was found by id rather than by tag.
        this.playControl = (LinearLayout) bindings[5];
        setRootTag(root);
        // Each int is the id that _internalCallbackOnClick switches on: 1 is prev, 2 is play/pause, 3 is next.
        // skipClickListener (id 1) is the one attached to prevButton.
        this.nextClickListener = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.skipClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.playPauseClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets the full-invalidation bit so the first pass attaches the listeners and draws the
        // initial icon and title.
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
            // Bit 4 alone is enough for a full pass: it matches both the "& 5" and the "& 4" tests
            // in executeBindings().
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Ids 5 and 6 are the same ones the setters pass to notifyPropertyChanged; an unknown id
     * returns false so the caller knows nothing was set, and a value of the wrong type fails the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 5:
                setViewModel((PlayerViewModel) variable);
                return true;
            case 6:
                setState((PlaybackState) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The field is written outside the lock and bit 1 inside it; the next pass reads whatever
     * state is current then, so repeated calls before that pass are drawn with the last value.
     */
    public void setState(PlaybackState State) {
        this.state = State;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setViewModel(PlayerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // No view update in executeBindings() depends on bit 2; the view model is only read when a click
            // arrives.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the bits under the lock means a setter that runs during this pass
        // sets fresh bits for a later pass instead of having them wiped out here.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean stateIsPlaying = false;
        String stateString = null;
        Drawable playPauseButtonPlay = null;
        PlaybackState state = this.state;
        PlayerViewModel viewModel = this.viewModel;
        // 5 is bit 1 (state) plus bit 4 (full). Example: after setState alone the copy is 1, so 1
        // & 5 passes and the icon and title are redrawn, while 1 & 4 is 0 and the listeners are
        // left as they are.
        if ((dirtyFlags & 5) != 0) {
            // A null state leaves playing false and info null, so the play icon is shown with a
            // null title.
            if (state != null) {
                stateIsPlaying = state.playing;
                stateString = state.info;
            }
            if ((dirtyFlags & 5) != 0) {
                if (stateIsPlaying) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // A playing state shows the pause icon and anything else the play icon, matching the
            // choice _internalCallbackOnClick makes for id 2.
            if (stateIsPlaying) {
                playPauseButtonPlay = getDrawableFromResource(this.playPauseButton, R.drawable.ic_pause_black_24dp);
            } else {
                playPauseButtonPlay = getDrawableFromResource(this.playPauseButton, R.drawable.ic_play_arrow_black_24dp);
            }
        }
        // The listener objects never change, so they only need attaching on the first pass or
        // after invalidateAll().
        if ((dirtyFlags & 4) != 0) {
            this.nextButton.setOnClickListener(this.nextClickListener);
            this.playPauseButton.setOnClickListener(this.playPauseClickListener);
            this.prevButton.setOnClickListener(this.skipClickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            this.playPauseButton.setImageDrawable(playPauseButtonPlay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, stateString);
        }
    }

    /**
     * i is the id fixed in the constructor; each branch reads the field at tap time and does
     * nothing when what it needs is null.
     */
    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z = true;
        PlayerViewModel viewModel;
        switch (i) {
            case 1:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    z = false;
                }
                if (z) {
                    viewModel.previous();
                    return;
                }
                return;
            // Play/pause decides from the stored state, not from the drawn icon: a null state
            // ignores the tap, a playing state calls pause() and any other calls play(), each only
            // when the view model is set.
            case 2:
                viewModel = this.viewModel;
                PlaybackState state = this.state;
                if (state == null) {
                    z = false;
                }
                if (z) {
                    if (state.playing) {
                        if (viewModel == null) {
                            z = false;
                        }
                        if (z) {
                            viewModel.pause();
                            return;
                        }
                        return;
                    }
                    if (viewModel == null) {
                        z = false;
                    }
                    if (z) {
                        viewModel.play();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                viewModel = this.viewModel;
                if (viewModel == null) {
                    z = false;
                }
                if (z) {
                    viewModel.next();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
