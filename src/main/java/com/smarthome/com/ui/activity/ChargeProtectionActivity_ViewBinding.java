/*
 * Binds ChargeProtectionActivity's views by id and routes clicks on rl_back, right_name and
 * tv_status to its OnClick method. The constructor looks up every required view in source, assigns
 * it to the activity's field, and keeps the three clickable views so unbind can detach their
 * listeners. unbind clears all of this and works only once, because a second call finds target
 * null and throws.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;
import com.smarthome.com.ui.view.ToogleButton;

public class ChargeProtectionActivity_ViewBinding<T extends ChargeProtectionActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View viewRightName;

  private View viewRlBack;

  private View viewTvStatus;

  public ChargeProtectionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    // The lookup description names both the field and OnClick so a missing view can be reported
    // with its uses.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // Clicks go through ButterKnife's debouncing listener before reaching OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_name, "field 'right_name' and method 'OnClick'");
    target.right_name = Utils.castView(view, R.id.right_name, "field 'right_name'", TextView.class);
    viewRightName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The toggle gets no listener here; initView installs its own.
    target.btn_toggle = Utils.findRequiredViewAsType(source, R.id.btn_toggle, "field 'btn_toggle'", ToogleButton.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tv_status' and method 'OnClick'");
    target.tv_status = Utils.castView(view, R.id.tv_status, "field 'tv_status'", TextView.class);
    viewTvStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title_name = null;
    target.rl_back = null;
    target.right_name = null;
    target.btn_toggle = null;
    target.tv_status = null;
    target.tv_time = null;

    // Detaching the listeners drops their references to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRightName.setOnClickListener(null);
    viewRightName = null;
    viewTvStatus.setOnClickListener(null);
    viewTvStatus = null;

    this.target = null;
  }
}
