/*
 * Connects a TVBoxAT screen to the views in its layout and forwards their clicks to it. The
 * constructor looks up each view by id from the given root and stores it in the target's fields.
 * Clickable views also get a debounced listener that calls the target's OnClick, and each is kept
 * in a private field here. unbind reverses this: it clears the target's fields, detaches every
 * listener, and drops the stored views and target. The binding is one-shot, and a second unbind
 * throws.
 */
package com.smarthome.com.ui.redrayui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;
import com.smarthome.com.ui.view.RoundMenuView;

/**
 * T may be TVBoxAT or any subclass of it, so one binding class serves both; the target fields
 * written below must be visible to this package.
 */
public class TVBoxAT_ViewBinding<T extends TVBoxAT> implements Unbinder {
    /**
     * Non-null from construction until unbind finishes; unbind uses a null here to detect that
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Each clickable view is held here as well as in the target, so unbind can remove its listener
     * even if the target's field has since been reassigned or nulled.
     */
    private View viewImgPower;
    private View viewImgSoundAdd;
    private View viewImgSoundSub;
    private View viewImgChannelAdd;
    private View viewImgChannelSub;
    private View viewTcSure;
    private View viewTcNot;
    private View viewImgHome;
    private View viewImgSilence;
    private View viewImgMenu;
    private View viewImgReturn;
    private View viewImgInputRes;
    private View viewImgExit;
    private View viewTcOne;
    private View viewTcTwo;
    private View viewTcThree;
    private View viewTcFour;
    private View viewTcFive;
    private View viewTcSix;
    private View viewTcSeven;
    private View viewTcEight;
    private View viewTcNice;
    private View viewTcZero;

    /**
     * rl_back has no field on the target, so this is the only reference kept to it, and it is used
     * only to detach its listener in unbind.
     */
    private View viewRlBack;

    /**
     * source is the root searched for every id. If any id is missing or its view has the wrong
     * class, the library throws IllegalStateException with the description string, and the target
     * is left partly bound with no listeners to undo.
     */
    public TVBoxAT_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it in one call; the quoted text appears
        // only in the failure message.
        target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundMenuView, "field 'roundMenuView'", RoundMenuView.class);
        target.roundMenuViewPress = Utils.findRequiredViewAsType(source, R.id.roundMenuViewPress, "field 'roundMenuViewPress'", RoundMenuView.class);
        // Clickable views follow a four-step pattern: find the view, cast it into the target
        // field, keep the uncast view here, then attach the listener. The description names both
        // the field and the method so a failure message points at both.
        View view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
        target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
        viewImgPower = view;
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable has
        // run. That flag is shared by every debouncing listener, so a quick tap on a second key
        // right after the first one is ignored as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every key routes to the same OnClick with the tapped view, so the target must
                // tell keys apart by that view, for example by its id.
                target.OnClick(clickedView);
            }
        });
        // These two are plain lookups with no listener, so clicks on them never reach OnClick.
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        // Same pattern as img_power; only the id, the target field and the stored reference change
        // from key to key.
        view = Utils.findRequiredView(source, R.id.img_sound_add, "field 'img_sound_add' and method 'OnClick'");
        target.img_sound_add = Utils.castView(view, R.id.img_sound_add, "field 'img_sound_add'", ImageView.class);
        viewImgSoundAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_sound_sub, "field 'img_sound_sub' and method 'OnClick'");
        target.img_sound_sub = Utils.castView(view, R.id.img_sound_sub, "field 'img_sound_sub'", ImageView.class);
        viewImgSoundSub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_channel_add, "field 'img_channel_add' and method 'OnClick'");
        target.img_channel_add = Utils.castView(view, R.id.img_channel_add, "field 'img_channel_add'", ImageView.class);
        viewImgChannelAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_channel_sub, "field 'img_channel_sub' and method 'OnClick'");
        target.img_channel_sub = Utils.castView(view, R.id.img_channel_sub, "field 'img_channel_sub'", ImageView.class);
        viewImgChannelSub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        // tc_sure and tc_not are cast to TextView, not ImageView. If the layout declares them as
        // another class, castView throws.
        view = Utils.findRequiredView(source, R.id.tc_sure, "field 'tc_sure' and method 'OnClick'");
        target.tc_sure = Utils.castView(view, R.id.tc_sure, "field 'tc_sure'", TextView.class);
        viewTcSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tc_not, "field 'tc_not' and method 'OnClick'");
        target.tc_not = Utils.castView(view, R.id.tc_not, "field 'tc_not'", TextView.class);
        viewTcNot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        // These tip containers and text fields are only looked up. Showing or hiding them is left
        // to the target.
        target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
        target.rel_tip = Utils.findRequiredViewAsType(source, R.id.rel_tip, "field 'rel_tip'", RelativeLayout.class);
        target.tc_tips_1 = Utils.findRequiredViewAsType(source, R.id.tc_tips_1, "field 'tc_tips_1'", TextView.class);
        target.tc_tips_2 = Utils.findRequiredViewAsType(source, R.id.tc_tips_2, "field 'tc_tips_2'", TextView.class);

        // The home, silence, menu, return, input and exit keys below repeat the same four steps,
        // each with its own stored reference.
        view = Utils.findRequiredView(source, R.id.img_home, "field 'img_home' and method 'OnClick'");
        target.img_home = Utils.castView(view, R.id.img_home, "field 'img_home'", ImageView.class);
        viewImgHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_silence, "field 'img_silence' and method 'OnClick'");
        target.img_silence = Utils.castView(view, R.id.img_silence, "field 'img_silence'", ImageView.class);
        viewImgSilence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_menu, "field 'img_menu' and method 'OnClick'");
        target.img_menu = Utils.castView(view, R.id.img_menu, "field 'img_menu'", ImageView.class);
        viewImgMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_return, "field 'img_return' and method 'OnClick'");
        target.img_return = Utils.castView(view, R.id.img_return, "field 'img_return'", ImageView.class);
        viewImgReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_input_res, "field 'img_input_res' and method 'OnClick'");
        target.img_input_res = Utils.castView(view, R.id.img_input_res, "field 'img_input_res'", ImageView.class);
        viewImgInputRes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_exit, "field 'img_exit' and method 'OnClick'");
        target.img_exit = Utils.castView(view, R.id.img_exit, "field 'img_exit'", ImageView.class);
        viewImgExit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // The sound and channel containers and their text fields are plain lookups with no click
        // handling.
        target.relative_sound = Utils.findRequiredViewAsType(source, R.id.relative_sound, "field 'relative_sound'", RelativeLayout.class);
        target.relative_channel = Utils.findRequiredViewAsType(source, R.id.relative_channel, "field 'relative_channel'", RelativeLayout.class);
        target.tc_channel = Utils.findRequiredViewAsType(source, R.id.tc_channel, "field 'tc_channel'", TextView.class);
        target.tc_sound = Utils.findRequiredViewAsType(source, R.id.tc_sound, "field 'tc_sound'", TextView.class);
        // tc_one through tc_zero are all TextViews bound by the same pattern and all handled by
        // the single OnClick.
        view = Utils.findRequiredView(source, R.id.tc_one, "field 'tc_one' and method 'OnClick'");
        target.tc_one = Utils.castView(view, R.id.tc_one, "field 'tc_one'", TextView.class);
        viewTcOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tc_two, "field 'tc_two' and method 'OnClick'");
        target.tc_two = Utils.castView(view, R.id.tc_two, "field 'tc_two'", TextView.class);
        viewTcTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });

        view = Utils.findRequiredView(source, R.id.tc_three, "field 'tc_three' and method 'OnClick'");
        target.tc_three = Utils.castView(view, R.id.tc_three, "field 'tc_three'", TextView.class);
        viewTcThree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_four, "field 'tc_four' and method 'OnClick'");
        target.tc_four = Utils.castView(view, R.id.tc_four, "field 'tc_four'", TextView.class);
        viewTcFour = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_five, "field 'tc_five' and method 'OnClick'");
        target.tc_five = Utils.castView(view, R.id.tc_five, "field 'tc_five'", TextView.class);
        viewTcFive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_six, "field 'tc_six' and method 'OnClick'");
        target.tc_six = Utils.castView(view, R.id.tc_six, "field 'tc_six'", TextView.class);
        viewTcSix = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_seven, "field 'tc_seven' and method 'OnClick'");
        target.tc_seven = Utils.castView(view, R.id.tc_seven, "field 'tc_seven'", TextView.class);
        viewTcSeven = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_eight, "field 'tc_eight' and method 'OnClick'");
        target.tc_eight = Utils.castView(view, R.id.tc_eight, "field 'tc_eight'", TextView.class);
        viewTcEight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // tc_nice is bound like the others in this run of keys, and its id, field and description
        // keep that exact spelling.
        view = Utils.findRequiredView(source, R.id.tc_nice, "field 'tc_nice' and method 'OnClick'");
        target.tc_nice = Utils.castView(view, R.id.tc_nice, "field 'tc_nice'", TextView.class);
        viewTcNice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_zero, "field 'tc_zero' and method 'OnClick'");
        target.tc_zero = Utils.castView(view, R.id.tc_zero, "field 'tc_zero'", TextView.class);
        viewTcZero = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        // Only a listener is attached here; the description names just the method because there is
        // no target field to fill.
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
    }

    /**
     * Safe to call once. After it returns, this binding holds no views and no target, and the
     * target's view fields are null.
     */
    @Override
    public void unbind() {
        // Reads the field into a local so the check and the field clearing below all use the same
        // reference.
        T target = this.target;
        // A second unbind finds target null and throws IllegalStateException instead of failing
        // later on a cleared view reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields lets the views be collected even if the target outlives its
        // layout. The order matches the order of binding in the constructor.
        target.roundMenuView = null;
        target.roundMenuViewPress = null;
        target.img_power = null;
        target.title_name = null;
        target.recyclerView = null;
        target.img_sound_add = null;
        target.img_sound_sub = null;
        target.img_channel_add = null;
        target.img_channel_sub = null;
        target.tc_sure = null;
        target.tc_not = null;
        target.linear_match_tip = null;
        target.rel_tip = null;
        target.tc_tips_1 = null;
        target.tc_tips_2 = null;
        target.img_home = null;
        target.img_silence = null;
        target.img_menu = null;
        target.img_return = null;
        target.img_input_res = null;
        target.img_exit = null;
        target.relative_sound = null;
        target.relative_channel = null;
        target.tc_channel = null;
        target.tc_sound = null;
        target.tc_one = null;
        target.tc_two = null;
        target.tc_three = null;
        target.tc_four = null;
        target.tc_five = null;
        target.tc_six = null;
        target.tc_seven = null;
        target.tc_eight = null;
        target.tc_nice = null;
        target.tc_zero = null;

        // Each listener captures target, so while a view keeps its listener the target stays
        // reachable from the view tree; clearing it breaks that link. These fields are never null
        // once the constructor has completed, so no null checks are needed, and they are only
        // nulled after their listener is removed.
        viewImgPower.setOnClickListener(null);
        viewImgPower = null;
        viewImgSoundAdd.setOnClickListener(null);
        viewImgSoundAdd = null;
        viewImgSoundSub.setOnClickListener(null);
        viewImgSoundSub = null;
        viewImgChannelAdd.setOnClickListener(null);
        viewImgChannelAdd = null;
        viewImgChannelSub.setOnClickListener(null);
        viewImgChannelSub = null;
        viewTcSure.setOnClickListener(null);
        viewTcSure = null;
        viewTcNot.setOnClickListener(null);
        viewTcNot = null;
        viewImgHome.setOnClickListener(null);
        viewImgHome = null;
        viewImgSilence.setOnClickListener(null);
        viewImgSilence = null;

        // The remaining keys are released the same way: remove the listener first, then drop the
        // stored view.
        viewImgMenu.setOnClickListener(null);
        viewImgMenu = null;

        viewImgReturn.setOnClickListener(null);
        viewImgReturn = null;

        viewImgInputRes.setOnClickListener(null);
        viewImgInputRes = null;

        viewImgExit.setOnClickListener(null);
        viewImgExit = null;

        // Released in the same order they were bound.
        viewTcOne.setOnClickListener(null);
        viewTcOne = null;

        viewTcTwo.setOnClickListener(null);
        viewTcTwo = null;

        viewTcThree.setOnClickListener(null);
        viewTcThree = null;

        viewTcFour.setOnClickListener(null);
        viewTcFour = null;
        viewTcFive.setOnClickListener(null);
        viewTcFive = null;
        viewTcSix.setOnClickListener(null);
        viewTcSix = null;
        viewTcSeven.setOnClickListener(null);
        viewTcSeven = null;
        viewTcEight.setOnClickListener(null);
        viewTcEight = null;
        viewTcNice.setOnClickListener(null);
        viewTcNice = null;
        viewTcZero.setOnClickListener(null);
        viewTcZero = null;

        // rl_back only had a listener and no target field, so it is released here rather than in
        // the field-clearing block above.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;

        // Cleared last. This marks the binding as used, so any further unbind call throws at the
        // check above.
        this.target = null;
    }
}
