/*
 * Binds ThingListAT's views from its layout into the activity's fields and routes taps on the back
 * area and the right-hand text to its OnClick method. The constructor looks up each view by id in
 * source, casts it to the field's type, and keeps the two clickable views so that unbind can
 * detach their listeners. Unbind then clears every bound field and the target, and a second call
 * throws IllegalStateException.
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

public class ThingListAT_ViewBinding<T extends ThingListAT> implements Unbinder {
  protected T target;

  private View viewRlBack;

  private View viewRightName;

  /**
   * Each required lookup fails if its id is absent from source; taps go through
   * DebouncingOnClickListener, which ignores a tap that follows a handled one too closely.
   */
  public ThingListAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.right_name, "field 'right_name' and method 'OnClick'");
    target.right_name = Utils.castView(view, R.id.right_name, "field 'right_name'", TextView.class);
    viewRightName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag, so unbinding twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.right_name = null;

    // Listeners are removed so the views no longer reach the activity through them.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRightName.setOnClickListener(null);
    viewRightName = null;

    this.target = null;
  }
}
