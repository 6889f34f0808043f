/*
 * Finds UpdateNameAT's recycler, back area, title and name field by id, and fails on a missing
 * view or a wrong type. Clicks on the back area go to OnClick through a debouncing listener.
 * unbind clears the fields and the listener, and throws if run a second time.
 */
package com.smarthome.com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class UpdateNameAT_ViewBinding<T extends UpdateNameAT> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can remove the back area's click listener.
     */
    private View backView;

    public UpdateNameAT_ViewBinding(final T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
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
        // The name field must be an EditText, because the activity reads and writes its text and
        // cursor.
        target.equi_name = Utils.findRequiredViewAsType(source, R.id.equi_name, "field 'equi_name'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of the first call, so a repeated call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.rl_back = null;
        target.title_name = null;
        target.equi_name = null;

        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
