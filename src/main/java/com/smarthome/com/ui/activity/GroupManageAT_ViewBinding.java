/*
 * Connects GroupManageAT's annotated fields to views found under source and routes back and add
 * clicks to target.OnClick through debouncing listeners. unbind nulls the fields, detaches the
 * listeners and clears target. A second unbind throws.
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

public class GroupManageAT_ViewBinding<T extends GroupManageAT> implements Unbinder {
  protected T target;

  private View viewRlBack;

  private View viewImgSeting;

  /**
   * Each required lookup throws if the id is missing or of the wrong type, and names the field in
   * the error.
   */
  public GroupManageAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // Debouncing drops a second click that arrives before the first is handled, so one tap cannot
    // open two add dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_seting, "field 'img_seting' and method 'OnClick'");
    target.img_seting = Utils.castView(view, R.id.img_seting, "field 'img_seting'", ImageView.class);
    viewImgSeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target marks the binding as already released, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.rl_back = null;
    target.title_name = null;
    target.img_seting = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops their references to target, so the views no longer reference
    // the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewImgSeting.setOnClickListener(null);
    viewImgSeting = null;

    this.target = null;
  }
}
