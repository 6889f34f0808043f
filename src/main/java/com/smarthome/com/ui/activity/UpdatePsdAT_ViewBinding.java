/*
 * Finds UpdatePsdAT's back area, title, three password fields and confirm button by id, and fails
 * on a missing view or a wrong type. Both clickable views forward to the one OnClick through
 * debouncing listeners that filter out quick repeat clicks. unbind clears every field and both
 * listeners, and throws if the bindings were already cleared.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

/**
 * 修改密码
 */
public class UpdatePsdAT_ViewBinding<T extends UpdatePsdAT> implements Unbinder {
    protected T target;
    private View backView;
    /**
     * Kept so that unbind can remove the confirm button's listener.
     */
    private View sureView;

    public UpdatePsdAT_ViewBinding(final T target, View source) {
        this.target = target;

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
        target.old_password = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'old_password'", EditText.class);
        target.new_password = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'new_password'", EditText.class);
        target.sure_password = Utils.findRequiredViewAsType(source, R.id.sure_password, "field 'sure_password'", EditText.class);
        // The confirm button is looked up once, cast into btn_sure and given the listener. The
        // activity tells it apart from the back area by view id.
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'OnClick'");
        target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {


            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of the first call, so any later call ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rl_back = null;
        target.title_name = null;
        target.old_password = null;
        target.new_password = null;
        target.sure_password = null;
        target.btn_sure = null;

        // Listeners are removed before the references are dropped, because once nulled they can no
        // longer be reached.
        backView.setOnClickListener(null);
        backView = null;
        sureView.setOnClickListener(null);
        sureView = null;

        this.target = null;
    }
}
