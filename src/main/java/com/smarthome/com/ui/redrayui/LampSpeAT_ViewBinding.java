/*
 * Connects LampSpeAT's annotated fields and click method to the inflated layout for ButterKnife.
 * The constructor looks up each required view by id, casts it to the field's type and stores it on
 * the target. The nine views named in the target's @OnClick also get a DebouncingOnClickListener
 * that forwards to target.OnClick, and their View references are kept here so unbind can detach
 * them. unbind undoes all of this and may run only once.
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

/**
 * The type parameter lets the same binding fill subclasses of LampSpeAT.
 */
public class LampSpeAT_ViewBinding<T extends LampSpeAT> implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as released.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listeners, one reference per clickable view.
     */
    private View viewRlBack;
    private View viewTcNot;

    private View viewTc4h;
    private View viewTc8h;
    private View viewTcMode;
    private View viewTcMul;

    private View viewImgPower;
    private View viewTcOff;
    private View viewTcSure;

    /**
     * source is the root searched for the ids. A missing id makes the lookup throw with the
     * description string in its message, so layout ids and field names must stay in step.
     */
    public LampSpeAT_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Views that have both a field and a click handler are first found untyped, so the same
        // View can be cast for the field and also get the listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        viewRlBack = view;
        // The debouncing listener filters rapid repeated clicks, so a quick double tap reaches
        // OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        // Fields without a click handler use findRequiredViewAsType, which looks up and casts in
        // one step.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tc_4h, "field 'tc_4h' and method 'OnClick'");
        target.tc_4h = Utils.castView(view, R.id.tc_4h, "field 'tc_4h'", TextView.class);
        viewTc4h = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tc_8h, "field 'tc_8h' and method 'OnClick'");
        target.tc_8h = Utils.castView(view, R.id.tc_8h, "field 'tc_8h'", TextView.class);
        viewTc8h = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tc_mode, "field 'tc_mode' and method 'OnClick'");
        target.tc_mode = Utils.castView(view, R.id.tc_mode, "field 'tc_mode'", TextView.class);
        viewTcMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tc_mul, "field 'tc_mul' and method 'OnClick'");
        target.tc_mul = Utils.castView(view, R.id.tc_mul, "field 'tc_mul'", TextView.class);
        viewTcMul = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        target.img_lamp_bg = Utils.findRequiredViewAsType(source, R.id.img_lamp_bg, "field 'img_lamp_bg'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
        target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
        viewImgPower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tc_off, "field 'tc_off' and method 'OnClick'");
        target.tc_off = Utils.castView(view, R.id.tc_off, "field 'tc_off'", TextView.class);
        viewTcOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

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

        target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
        target.tc_tips_1 = Utils.findRequiredViewAsType(source, R.id.tc_tips_1, "field 'tc_tips_1'", TextView.class);
        target.tc_tips_2 = Utils.findRequiredViewAsType(source, R.id.tc_tips_2, "field 'tc_tips_2'", TextView.class);
        target.rel_tip = Utils.findRequiredViewAsType(source, R.id.rel_tip, "field 'rel_tip'", RelativeLayout.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws here instead of failing later on view references that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields stops the activity from reaching views after unbind.
        target.rl_back = null;
        target.recyclerView = null;
        target.title_name = null;
        target.tc_4h = null;
        target.tc_8h = null;
        target.tc_mode = null;
        target.tc_mul = null;
        target.img_lamp_bg = null;
        target.img_power = null;
        target.tc_off = null;
        target.tc_sure = null;
        target.tc_not = null;
        target.linear_match_tip = null;
        target.tc_tips_1 = null;
        target.tc_tips_2 = null;
        target.rel_tip = null;

        // Each listener is removed before its reference is dropped, because the View can be
        // reached only through these fields.
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewTc4h.setOnClickListener(null);
        viewTc4h = null;
        viewTc8h.setOnClickListener(null);
        viewTc8h = null;
        viewTcMode.setOnClickListener(null);
        viewTcMode = null;
        viewTcMul.setOnClickListener(null);
        viewTcMul = null;
        viewImgPower.setOnClickListener(null);
        viewImgPower = null;
        viewTcOff.setOnClickListener(null);
        viewTcOff = null;
        viewTcSure.setOnClickListener(null);
        viewTcSure = null;
        viewTcNot.setOnClickListener(null);
        viewTcNot = null;

        // Marks the binding as released for the check at the top of unbind.
        this.target = null;
    }
}
