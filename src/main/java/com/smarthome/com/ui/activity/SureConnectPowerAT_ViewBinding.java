/*
 * Binds SureConnectPowerAT's match button, back row and title from the source view to the target's
 * fields. Clicks on both clickable views go through debouncing listeners to the single
 * target.OnClick, which tells them apart by view id. unbind nulls the fields, removes both
 * listeners and clears target, so calling it twice throws IllegalStateException.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class SureConnectPowerAT_ViewBinding<T extends SureConnectPowerAT> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the target fields
   * are nulled.
   */
  private View btnMatchView;

  private View rlBackView;

  public SureConnectPowerAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text names both the field and the method, and findRequiredView uses it in
    // its error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_match, "field 'btn_match' and method 'OnClick'");
    target.btn_match = Utils.castView(view, R.id.btn_match, "field 'btn_match'", TextView.class);
    btnMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btn_match = null;
    target.rl_back = null;
    target.title_name = null;

    btnMatchView.setOnClickListener(null);
    btnMatchView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
