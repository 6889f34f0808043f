/*
 * Binds a MsgFrag to its layout views. rl_back and right_name are found, cast and given debounced
 * click listeners that forward to target.OnClick, while title_name, mRefreshLayout and
 * recyclerView are only assigned. unbind may run once; it nulls the five fields, detaches both
 * listeners and clears target, and a second call throws.
 */
package com.smarthome.com.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smarthome.com.R;

public class MsgFrag_ViewBinding<T extends MsgFrag> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View rightNameView;

  public MsgFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // rl_back gets a listener even though MsgFrag.OnClick only acts on right_name, so its clicks
    // reach the default branch and do nothing.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_name, "field 'right_name' and method 'OnClick'");
    target.right_name = Utils.castView(view, R.id.right_name, "field 'right_name'", TextView.class);
    rightNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // mRefreshLayout is typed as the RefreshLayout interface, so the found view is checked against
    // that interface.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rl_back = null;
    target.title_name = null;
    target.right_name = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightNameView.setOnClickListener(null);
    rightNameView = null;

    // Nulling target last lets the check at the top detect a repeated unbind.
    this.target = null;
  }
}
