/*
 * Binds FootBathAT's view fields from a layout root and routes clicks on its eight clickable views
 * to target.OnClick, which tells them apart by id. The constructor looks up each id and casts the
 * view to its field's type, keeping the clickable views so their listeners can be detached later.
 * unbind nulls the fields, removes the listeners and drops the target, and a second call throws
 * because target is already null.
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

public class FootBathAT_ViewBinding<T extends FootBathAT> implements Unbinder {
    /**
     * Null after unbind, which is what makes a second unbind throw.
     */
    protected T target;

    /**
     * Kept only so unbind can remove their listeners; title_name, linear_match_tip and the two tip
     * texts get no listener and so need no such field.
     */
    private View rlBackView;
    private View powerView;
    private View tcTmpView;
    private View tcTimeView;
    private View tcAirWaveView;
    private View tcShakeView;
    private View tcSureView;
    private View tcNotView;

    public FootBathAT_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names the field and method so that a missing id fails with a readable
        // message.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        rlBackView = view;
        // Each clickable view gets its own debouncing listener, all forwarding to the one OnClick;
        // the listener captures target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Views without a click handler are found and cast in a single call.
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
        target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
        powerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_tmp, "field 'tc_tmp' and method 'OnClick'");
        target.tc_tmp = Utils.castView(view, R.id.tc_tmp, "field 'tc_tmp'", TextView.class);
        tcTmpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_time, "field 'tc_time' and method 'OnClick'");
        target.tc_time = Utils.castView(view, R.id.tc_time, "field 'tc_time'", TextView.class);
        tcTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_air_wave, "field 'tc_air_wave' and method 'OnClick'");
        target.tc_air_wave = Utils.castView(view, R.id.tc_air_wave, "field 'tc_air_wave'", TextView.class);
        tcAirWaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_shake, "field 'tc_shake' and method 'OnClick'");
        target.tc_shake = Utils.castView(view, R.id.tc_shake, "field 'tc_shake'", TextView.class);
        tcShakeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_sure, "field 'tc_sure' and method 'OnClick'");
        target.tc_sure = Utils.castView(view, R.id.tc_sure, "field 'tc_sure'", TextView.class);
        tcSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_not, "field 'tc_not' and method 'OnClick'");
        target.tc_not = Utils.castView(view, R.id.tc_not, "field 'tc_not'", TextView.class);
        tcNotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
        target.tc_tips_1 = Utils.findRequiredViewAsType(source, R.id.tc_tips_1, "field 'tc_tips_1'", TextView.class);
        target.tc_tips_2 = Utils.findRequiredViewAsType(source, R.id.tc_tips_2, "field 'tc_tips_2'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the activity's references to the views.
        target.rl_back = null;
        target.title_name = null;
        target.img_power = null;
        target.tc_tmp = null;
        target.tc_time = null;
        target.tc_air_wave = null;
        target.tc_shake = null;
        target.tc_sure = null;
        target.tc_not = null;
        target.linear_match_tip = null;
        target.tc_tips_1 = null;
        target.tc_tips_2 = null;

        // The listeners capture target, so each is removed before its view reference is dropped.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        powerView.setOnClickListener(null);
        powerView = null;
        tcTmpView.setOnClickListener(null);
        tcTmpView = null;
        tcTimeView.setOnClickListener(null);
        tcTimeView = null;
        tcAirWaveView.setOnClickListener(null);
        tcAirWaveView = null;
        tcShakeView.setOnClickListener(null);
        tcShakeView = null;
        tcSureView.setOnClickListener(null);
        tcSureView = null;
        tcNotView.setOnClickListener(null);
        tcNotView = null;

        // Clearing target last marks the binding as released for the check above.
        this.target = null;
    }
}
