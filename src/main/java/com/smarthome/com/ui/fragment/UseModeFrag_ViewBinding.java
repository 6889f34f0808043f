/*
 * Binds UseModeFrag's views by id from the inflated layout and routes clicks on the add and edit
 * views to its OnClick through ButterKnife's debouncing listener. The constructor fills the fields
 * and keeps both clickable views so unbind can detach their listeners. unbind then nulls every
 * field and the target, so a second unbind throws.
 */
package com.smarthome.com.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smarthome.com.R;

public class UseModeFrag_ViewBinding<T extends UseModeFrag> implements Unbinder {
    protected T target;

    private View ivAddView;
    private View tvEditView;

    public UseModeFrag_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup is required: if the layout lacks one of these four ids, binding fails and
        // names the field in its message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'OnClick'");
        target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
        ivAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'OnClick'");
        target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        tvEditView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.iv_add = null;
        target.tv_edit = null;

        // Listeners are cleared before the references are dropped, so the views stop calling into
        // the fragment.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;

        this.target = null;
    }
}
