/*
 * Connects AddTimingDetailsAT's view fields to the views in its layout and routes clicks to its
 * OnClick method. The constructor looks up each view by id and casts it to the field's type. For
 * the five clickable views it also installs a DebouncingOnClickListener that calls target.OnClick,
 * and unbind undoes all of this. Each description string names the field or method in the error
 * raised when a required view is missing or has the wrong type.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;
import com.smarthome.com.ui.view.ToogleButton;

/**
 * Holds the activity until unbind; the five view fields keep the clickable views so that their
 * listeners can be removed later.
 */
public class AddTimingDetailsAT_ViewBinding<T extends AddTimingDetailsAT> implements Unbinder {
    protected T target;

    private View viewStartTime;
    private View viewRightName;
    private View viewEndTime;
    private View viewRlBack;
    private View viewTcReapet;

    public AddTimingDetailsAT_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'OnClick'");
        target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
        viewStartTime = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap can't open two pickers or run two saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        viewRlBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        // Views that are not clickable are bound by type only, with no listener and no retained
        // view field.
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'OnClick'");
        target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
        viewEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.btn_end = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btn_end'", ToogleButton.class);
        target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", ToogleButton.class);
        view = Utils.findRequiredView(source, R.id.right_name, "field 'right_name' and method 'OnClick'");
        target.right_name = Utils.castView(view, R.id.right_name, "field 'right_name'", TextView.class);
        viewRightName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tc_reapet, "field 'tc_reapet' and method 'OnClick'");
        target.tc_reapet = Utils.castView(view, R.id.tc_reapet, "field 'tc_reapet'", LinearLayout.class);
        viewTcReapet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tc_loop = Utils.findRequiredViewAsType(source, R.id.tc_loop, "field 'tc_loop'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // unbind nulls target at the end, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.start_time = null;
        target.rl_back = null;
        target.title_name = null;
        target.end_time = null;
        target.btn_end = null;
        target.btn_start = null;
        target.right_name = null;
        target.tc_reapet = null;
        target.tc_loop = null;

        // Removing the listeners stops these views from calling OnClick on an activity whose
        // fields are now null.
        viewStartTime.setOnClickListener(null);
        viewStartTime = null;
        viewRlBack.setOnClickListener(null);
        viewRlBack = null;
        viewEndTime.setOnClickListener(null);
        viewEndTime = null;
        viewRightName.setOnClickListener(null);
        viewRightName = null;
        viewTcReapet.setOnClickListener(null);
        viewTcReapet = null;

        this.target = null;
    }
}
