/*
 * Wires a ReceiveShareAT's back button, title, list and refresh layout to views found in the
 * inflated view tree, and sends back-button clicks to the activity's OnClick. The constructor does
 * every lookup in one pass. unbind may run only once; it clears the same fields and removes the
 * click listener.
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

public class ReceiveShareAT_ViewBinding<T extends ReceiveShareAT> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener installed on it.
   */
  private View rlBackView;

  public ReceiveShareAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target at its end, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.recyclerView = null;
    target.mRefreshLayout = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
