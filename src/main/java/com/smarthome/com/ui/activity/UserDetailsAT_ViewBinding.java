/*
 * Binds UserDetailsAT's views and click handling in the Butter Knife manner. The constructor finds
 * each view by id in source, casts it to its field's type and stores it in target's
 * package-visible fields. The eight clickable views also get a debouncing listener that forwards
 * to target.OnClick, and they are kept here so unbind can detach them. unbind clears the views,
 * the listeners and the target, and a second call throws.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

/**
 * The bound on T lets the binding serve UserDetailsAT or any subclass, since only its fields and
 * OnClick are used.
 */
public class UserDetailsAT_ViewBinding<T extends UserDetailsAT> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  protected T target;

  /**
   * Clickable views are held only so unbind can remove their listeners.
   */
  private View viewRlBack;

  private View viewLinearExit;

  private View viewLinearUpdatePsd;

  private View viewLinearUpload;

  private View viewLinearSex;

  private View viewLinearBirthday;

  private View viewLinearName;

  private View viewRightName;

  /**
   * Each lookup is required: a missing id makes Utils throw, with the quoted field and method
   * description in the message.
   */
  public UserDetailsAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before passing the click to OnClick,
    // where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Display-only views are assigned directly and get no listener.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_update_psd, "field 'linear_update_psd' and method 'OnClick'");
    target.linear_update_psd = Utils.castView(view, R.id.linear_update_psd, "field 'linear_update_psd'", LinearLayout.class);
    viewLinearUpdatePsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_exit, "field 'linear_exit' and method 'OnClick'");
    target.linear_exit = Utils.castView(view, R.id.linear_exit, "field 'linear_exit'", LinearLayout.class);
    viewLinearExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tc_phone = Utils.findRequiredViewAsType(source, R.id.tc_phone, "field 'tc_phone'", TextView.class);
    target.tc_name = Utils.findRequiredViewAsType(source, R.id.tc_name, "field 'tc_name'", TextView.class);
    target.tc_sex = Utils.findRequiredViewAsType(source, R.id.tc_sex, "field 'tc_sex'", TextView.class);
    target.tc_birthday = Utils.findRequiredViewAsType(source, R.id.tc_birthday, "field 'tc_birthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_sex, "field 'linear_sex' and method 'OnClick'");
    target.linear_sex = Utils.castView(view, R.id.linear_sex, "field 'linear_sex'", LinearLayout.class);
    viewLinearSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_birthday, "field 'linear_birthday' and method 'OnClick'");
    target.linear_birthday = Utils.castView(view, R.id.linear_birthday, "field 'linear_birthday'", LinearLayout.class);
    viewLinearBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_name, "field 'linear_name' and method 'OnClick'");
    target.linear_name = Utils.castView(view, R.id.linear_name, "field 'linear_name'", LinearLayout.class);
    viewLinearName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_name, "field 'right_name' and method 'OnClick'");
    target.right_name = Utils.castView(view, R.id.right_name, "field 'right_name'", TextView.class);
    viewRightName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_upload, "field 'linear_upload' and method 'OnClick'");
    target.linear_upload = Utils.castView(view, R.id.linear_upload, "field 'linear_upload'", LinearLayout.class);
    viewLinearUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Undoes the constructor: clears the target's fields, then removes the listeners and stored
   * views, then drops target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.linear_update_psd = null;
    target.linear_exit = null;
    target.tc_phone = null;
    target.tc_name = null;
    target.tc_sex = null;
    target.tc_birthday = null;
    target.linear_sex = null;
    target.linear_birthday = null;
    target.linear_name = null;
    target.img_head = null;
    target.right_name = null;
    target.linear_upload = null;

    // Removing each listener drops its reference to target, so a detached view no longer forwards
    // clicks to the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewLinearUpdatePsd.setOnClickListener(null);
    viewLinearUpdatePsd = null;
    viewLinearExit.setOnClickListener(null);
    viewLinearExit = null;
    viewLinearSex.setOnClickListener(null);
    viewLinearSex = null;
    viewLinearBirthday.setOnClickListener(null);
    viewLinearBirthday = null;
    viewLinearName.setOnClickListener(null);
    viewLinearName = null;
    viewRightName.setOnClickListener(null);
    viewRightName = null;
    viewLinearUpload.setOnClickListener(null);
    viewLinearUpload = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
