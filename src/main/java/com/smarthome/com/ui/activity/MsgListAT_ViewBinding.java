/*
 * Connects MsgListAT's annotated view fields to the views in its inflated layout and routes clicks
 * on the back area and the clear button to its OnClick method. The constructor looks up each view
 * by id and fails with the given description when a required view is missing or of the wrong type.
 * It keeps the two clickable views so that unbind can detach their listeners. unbind clears every
 * bound field and listener, and a second call throws IllegalStateException.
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

public class MsgListAT_ViewBinding<T extends MsgListAT> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener set on it; the same holds for viewRightName.
   */
  private View viewRlBack;

  private View viewRightName;

  public MsgListAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // Taps pass through ButterKnife's debouncing listener, which drops a tap following too closely
    // on an earlier one, then reach OnClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_name, "field 'right_name' and method 'OnClick'");
    target.right_name = Utils.castView(view, R.id.right_name, "field 'right_name'", TextView.class);
    viewRightName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is nulled at the end, so this check stops a second
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.right_name = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRightName.setOnClickListener(null);
    viewRightName = null;

    this.target = null;
  }
}
