/*
 * Finds TimingListAT's views by id in a source view, and fails when a required view is missing or
 * has the wrong type. Clicks on the settings image and on the back area both go to the activity's
 * OnClick through debouncing listeners, which filter out quick repeat clicks. unbind undoes this
 * once: it clears the fields and the two listeners, and a second call throws.
 */
package com.smarthome.com.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class TimingListAT_ViewBinding<T extends TimingListAT> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the click listener set here.
     */
    private View settingView;
    private View backView;

    public TimingListAT_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // The settings view is looked up once. That same view is cast into the field and given the
        // listener, so the field and the click routing share one view.
        view = Utils.findRequiredView(source, R.id.img_seting, "field 'setting' and method 'OnClick'");
        target.setting = Utils.castView(view, R.id.img_seting, "field 'setting'", ImageView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // The back area is bound the same way and forwards to the same OnClick, which tells the
        // two apart by view id.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
        target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of the first call, so any later call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.setting = null;
        target.swipeRefreshLayout = null;
        target.rl_back = null;
        target.title_name = null;

        // Listeners are removed before the references are dropped, because once nulled they can no
        // longer be reached.
        settingView.setOnClickListener(null);
        settingView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
