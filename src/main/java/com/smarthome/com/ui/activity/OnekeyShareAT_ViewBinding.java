/*
 * Binds OnekeyShareAT's annotated fields to views in the given layout and routes back-button
 * clicks to its OnClick. Every lookup is required, so a missing id or wrong view type fails at
 * bind time with the quoted field name. unbind clears the fields and the click listener and may be
 * called only once.
 */
package com.smarthome.com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smarthome.com.R;

public class OnekeyShareAT_ViewBinding<T extends OnekeyShareAT> implements Unbinder {
  protected T target;

  private View rlBackView;

  public OnekeyShareAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls OnClick once and
    // finish runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    // rlBackView keeps its own reference so the listener can be removed after the target's field
    // is nulled.
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
