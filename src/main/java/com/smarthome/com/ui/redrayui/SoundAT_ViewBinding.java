/*
 * Binds the views of a SoundAT screen's layout into that screen's fields and sends their clicks to
 * it. The constructor looks up each required view by id under the source view, casts it to the
 * field's type and stores it on the target. Ten of these views also get a debouncing listener that
 * passes every click to target.OnClick, so that one method must tell the buttons apart by the view
 * it receives. unbind undoes all of this and may be called only once per instance.
 */
package com.smarthome.com.ui.redrayui;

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

public class SoundAT_ViewBinding<T extends SoundAT> implements Unbinder {
    /**
     * The screen being bound. It is set to null by unbind, and that null is what makes a second
     * unbind call fail.
     */
    protected T target;

    /**
     * Each clickable view is also kept here, apart from the target's fields, so that unbind can
     * still detach its listener after the target's fields have been nulled.
     */
    private View viewRlBack;
    private View viewImgSoundSub;
    private View viewImgSilence;
    private View viewImgPower;
    private View viewImgMenu;
    private View viewImgInputRes;
    private View viewImgReturn;
    private View viewImgSoundAdd;
    private View viewTcSure;
    private View viewTcNot;

    /**
     * Each lookup throws if its id is missing under source or the view has the wrong type; the
     * description string names the field in that error. Binding therefore fails at the first
     * missing view, leaving earlier fields set and later ones untouched.
     */
    public SoundAT_ViewBinding(final T target, View source) {
        this.target = target;

        // title_name is bound for display only and gets no click listener.
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        View view;
        // For clickable views the lookup and the cast are separate steps, so the untyped view can
        // be kept for unbind and given a listener, while the cast copy goes into the target's
        // field.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        viewRlBack = view;
        // DebouncingOnClickListener filters out rapid repeat taps before they reach doClick, so a
        // double tap on back or any other button reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each listener passes the tapped view itself, so OnClick can branch on its id;
                // rl_back, the remote buttons, tc_sure and tc_not all share this one handler.
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
        target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
        viewImgPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_menu, "field 'img_menu' and method 'OnClick'");
        target.img_menu = Utils.castView(view, R.id.img_menu, "field 'img_menu'", ImageView.class);
        viewImgMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_silence, "field 'img_silence' and method 'OnClick'");
        target.img_silence = Utils.castView(view, R.id.img_silence, "field 'img_silence'", ImageView.class);
        viewImgSilence = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_return, "field 'img_return' and method 'OnClick'");
        target.img_return = Utils.castView(view, R.id.img_return, "field 'img_return'", ImageView.class);
        viewImgReturn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_input_res, "field 'img_input_res' and method 'OnClick'");
        target.img_input_res = Utils.castView(view, R.id.img_input_res, "field 'img_input_res'", ImageView.class);
        viewImgInputRes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_sound_sub, "field 'img_sound_sub' and method 'OnClick'");
        target.img_sound_sub = Utils.castView(view, R.id.img_sound_sub, "field 'img_sound_sub'", ImageView.class);
        viewImgSoundSub = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_sound_add, "field 'img_sound_add' and method 'OnClick'");
        target.img_sound_add = Utils.castView(view, R.id.img_sound_add, "field 'img_sound_add'", ImageView.class);
        viewImgSoundAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Both RoundMenuViews are bound without a click listener, so their touches are not routed
        // to OnClick here.
        target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundMenuView, "field 'roundMenuView'", RoundMenuView.class);
        target.roundMenuViewPress = Utils.findRequiredViewAsType(source, R.id.roundMenuViewPress, "field 'roundMenuViewPress'", RoundMenuView.class);
        view = Utils.findRequiredView(source, R.id.tc_sure, "field 'tc_sure' and method 'OnClick'");
        target.tc_sure = Utils.castView(view, R.id.tc_sure, "field 'tc_sure'", TextView.class);
        viewTcSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_not, "field 'tc_not' and method 'OnClick'");
        target.tc_not = Utils.castView(view, R.id.tc_not, "field 'tc_not'", TextView.class);
        viewTcNot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // The tip container and its two text views are bound for display only and get no listener,
        // so unbind has no saved view to clear for them.
        target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
        target.tc_tips_1 = Utils.findRequiredViewAsType(source, R.id.tc_tips_1, "field 'tc_tips_1'", TextView.class);
        target.tc_tips_2 = Utils.findRequiredViewAsType(source, R.id.tc_tips_2, "field 'tc_tips_2'", TextView.class);
    }

    /**
     * Throws IllegalStateException if this binding has already been cleared, because target is
     * null by then.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's view fields lets the screen drop its hold on the views. After this
        // call, code in SoundAT that reads these fields gets null.
        target.title_name = null;
        target.rl_back = null;
        target.img_power = null;
        target.img_menu = null;
        target.img_silence = null;
        target.img_return = null;
        target.img_input_res = null;
        target.img_sound_sub = null;
        target.img_sound_add = null;
        target.roundMenuView = null;
        target.roundMenuViewPress = null;
        target.tc_sure = null;
        target.tc_not = null;
        target.linear_match_tip = null;
        target.tc_tips_1 = null;
        target.tc_tips_2 = null;

        // Listeners are removed through the saved views, not through the target's fields, which
        // were nulled just above. Removing them means a tap that lands after unbind no longer
        // calls OnClick on a screen that has been torn down.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewImgPower.setOnClickListener(null);
        viewImgPower = null;
        viewImgMenu.setOnClickListener(null);
        viewImgMenu = null;
        viewImgSilence.setOnClickListener(null);
        viewImgSilence = null;
        viewImgReturn.setOnClickListener(null);
        viewImgReturn = null;
        viewImgInputRes.setOnClickListener(null);
        viewImgInputRes = null;
        viewImgSoundSub.setOnClickListener(null);
        viewImgSoundSub = null;
        viewImgSoundAdd.setOnClickListener(null);
        viewImgSoundAdd = null;
        viewTcSure.setOnClickListener(null);
        viewTcSure = null;
        viewTcNot.setOnClickListener(null);
        viewTcNot = null;

        // Clearing target last marks this binding as used, so any later call to unbind throws
        // instead of repeating the work.
        this.target = null;
    }
}
