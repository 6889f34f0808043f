/*
 * Binds AddDelayAT's layout views to its fields and routes taps on eight of them to the single
 * AddDelayAT.OnClick, which has to tell them apart by view id. Each clickable view is also held in
 * a private field of this binding, because unbind needs that reference to detach the listener
 * after it has nulled the activity's fields. The constructor needs an inflated layout that holds
 * every listed id. unbind can succeed once, and it clears all 24 activity fields, then the eight
 * listeners, then target.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;
import com.smarthome.com.ui.view.ToogleButton;

public class AddDelayAT_ViewBinding<T extends AddDelayAT> implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as already cleared.
     */
    protected T target;

    /**
     * One holder per clickable view, kept so that unbind calls setOnClickListener(null) on the
     * same view that received the listener.
     */
    private View beforeTimeView;
    private View afterTimeView;
    private View linearRepeatView;
    private View rightNameView;
    private View rlBackView;
    private View tcAfterView;
    private View tcBeforeView;
    private View moveTansView;

    public AddDelayAT_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable lookup. findRequiredView returns a plain View, and castView
        // checks it against the field's type, throwing with the field name if the layout holds a
        // different widget class.
        View view;
        view = Utils.findRequiredView(source, R.id.after_time, "field 'after_time' and method 'OnClick'");
        target.after_time = Utils.castView(view, R.id.after_time, "field 'after_time'", TextView.class);
        afterTimeView = view;
        // DebouncingOnClickListener passes one tap through and ignores further taps until it
        // re-enables itself, so a quick double tap on after_time calls OnClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.before_time, "field 'before_time' and method 'OnClick'");
        target.before_time = Utils.castView(view, R.id.before_time, "field 'before_time'", TextView.class);
        beforeTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_repeat, "field 'linear_repeat' and method 'OnClick'");
        target.linear_repeat = Utils.castView(view, R.id.linear_repeat, "field 'linear_repeat'", LinearLayout.class);
        linearRepeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_name, "field 'right_name' and method 'OnClick'");
        target.right_name = Utils.castView(view, R.id.right_name, "field 'right_name'", TextView.class);
        rightNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // add_tc_loop gets no click listener, so it needs no holder field and no listener cleanup
        // in unbind.
        target.add_tc_loop = Utils.findRequiredViewAsType(source, R.id.add_tc_loop, "field 'add_tc_loop'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_after, "field 'tc_after' and method 'OnClick'");
        target.tc_after = Utils.castView(view, R.id.tc_after, "field 'tc_after'", TextView.class);
        tcAfterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_before, "field 'tc_before' and method 'OnClick'");
        target.tc_before = Utils.castView(view, R.id.tc_before, "field 'tc_before'", TextView.class);
        tcBeforeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // btn_close, btn_open and btn_swith are bound as ToogleButton, and this binding attaches
        // no listener to any of them.
        target.btn_close = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btn_close'", ToogleButton.class);
        target.btn_open = Utils.findRequiredViewAsType(source, R.id.btn_open, "field 'btn_open'", ToogleButton.class);
        view = Utils.findRequiredView(source, R.id.move_tans, "field 'move_tans' and method 'OnClick'");
        target.move_tans = Utils.castView(view, R.id.move_tans, "field 'move_tans'", ImageView.class);
        moveTansView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.linear_1 = Utils.findRequiredViewAsType(source, R.id.linear_1, "field 'linear_1'", LinearLayout.class);
        target.linear_2 = Utils.findRequiredViewAsType(source, R.id.linear_2, "field 'linear_2'", LinearLayout.class);
        target.linear_add = Utils.findRequiredViewAsType(source, R.id.linear_add, "field 'linear_add'", LinearLayout.class);
        // The field tittle is bound to the R.id.title_name view, so the field name and the view id
        // differ here; a rename on either side has to keep this pairing.
        target.tittle = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'tittle'", TextView.class);
        target.btn_swith = Utils.findRequiredViewAsType(source, R.id.btn_swith, "field 'btn_swith'", ToogleButton.class);
        target.tc_start = Utils.findRequiredViewAsType(source, R.id.tc_start, "field 'tc_start'", TextView.class);
        target.tc_end = Utils.findRequiredViewAsType(source, R.id.tc_end, "field 'tc_end'", TextView.class);
        target.tc_loop = Utils.findRequiredViewAsType(source, R.id.tc_loop, "field 'tc_loop'", TextView.class);
        target.tc_ex_open = Utils.findRequiredViewAsType(source, R.id.tc_ex_open, "field 'tc_ex_open'", TextView.class);
        target.tc_ex_close = Utils.findRequiredViewAsType(source, R.id.tc_ex_close, "field 'tc_ex_close'", TextView.class);
        target.linear_details = Utils.findRequiredViewAsType(source, R.id.linear_details, "field 'linear_details'", LinearLayout.class);
        target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
        target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The throw also stops a repeated unbind from calling methods on the holder fields below,
        // which the first call set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The activity fields are nulled first so that the activity no longer refers to views of a
        // layout it may outlive.
        target.after_time = null;
        target.before_time = null;
        target.linear_repeat = null;
        target.right_name = null;
        target.add_tc_loop = null;
        target.rl_back = null;
        target.tc_after = null;
        target.tc_before = null;
        target.btn_close = null;
        target.btn_open = null;
        target.move_tans = null;
        target.linear_1 = null;
        target.linear_2 = null;
        target.linear_add = null;
        target.tittle = null;
        target.btn_swith = null;
        target.tc_start = null;
        target.tc_end = null;
        target.tc_loop = null;
        target.tc_ex_open = null;
        target.tc_ex_close = null;
        target.linear_details = null;
        target.tv_close = null;
        target.tv_open = null;

        // Each listener is removed while its holder is still set, because nulling the holder first
        // would make this call throw a NullPointerException.
        afterTimeView.setOnClickListener(null);
        afterTimeView = null;
        beforeTimeView.setOnClickListener(null);
        beforeTimeView = null;
        linearRepeatView.setOnClickListener(null);
        linearRepeatView = null;
        rightNameView.setOnClickListener(null);
        rightNameView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tcAfterView.setOnClickListener(null);
        tcAfterView = null;
        tcBeforeView.setOnClickListener(null);
        tcBeforeView = null;
        moveTansView.setOnClickListener(null);
        moveTansView = null;

        // Clearing target last makes any later unbind fail at the check above.
        this.target = null;
    }
}
