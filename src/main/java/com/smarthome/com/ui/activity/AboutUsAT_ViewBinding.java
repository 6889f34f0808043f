/*
 * Connects AboutUsAT's layout to its fields. The constructor finds the three views in the source
 * view and routes rl_back's click to AboutUsAT.OnClick, and unbind reverses both steps. The
 * rl_back view is also kept in rlBackView only so that unbind can remove its listener.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class AboutUsAT_ViewBinding<T extends AboutUsAT> implements Unbinder {
    protected T target;

    private View rlBackView;

    public AboutUsAT_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming the field and method when the id is absent
        // from the layout, so binding stops here if rl_back is missing.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
        target.tc_version = Utils.findRequiredViewAsType(source, R.id.tc_version, "field 'tc_version'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_back = null;
        target.title_name = null;
        target.tc_version = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;

        this.target = null;
    }
}
