/*
 * Wires ScheduleDetailsAT to its layout. The constructor looks up each view by id and stores it in
 * the activity's fields. The six clickable views get DebouncingOnClickListener wrappers that all
 * call target.OnClick. Each clickable view is also kept in this object so unbind can remove its
 * listener later. unbind clears the activity's fields, detaches the listeners and drops the
 * target, so a second call throws.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class ScheduleDetailsAT_ViewBinding<T extends ScheduleDetailsAT> implements Unbinder {
  protected T target;

  /**
   * These hold the clickable views only, because they are the ones whose listeners must be
   * detached in unbind.
   */
  private View viewSelectTime;

  private View viewSelectRemind;

  private View viewRepeat;

  private View viewDelete;

  private View viewBack;

  private View viewUpdate;

  public ScheduleDetailsAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once when the id is missing from the layout, so the layout must be
    // set before this constructor runs. The message text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.tc_select_time, "field 'tc_select_time' and method 'OnClick'");
    target.tc_select_time = Utils.castView(view, R.id.tc_select_time, "field 'tc_select_time'", TextView.class);
    viewSelectTime = view;
    // The debouncing wrapper drops rapid repeat clicks, so a double tap does not run OnClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_select_reind, "field 'tc_select_reind' and method 'OnClick'");
    target.tc_select_reind = Utils.castView(view, R.id.tc_select_reind, "field 'tc_select_reind'", TextView.class);
    viewSelectRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views without click handling are found and cast in one call, and no reference to them is
    // kept here.
    target.tc_evevt = Utils.findRequiredViewAsType(source, R.id.tc_evevt, "field 'tc_evevt'", EditText.class);
    target.select_time = Utils.findRequiredViewAsType(source, R.id.select_time, "field 'select_time'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_reapet, "field 'linear_reapet' and method 'OnClick'");
    target.linear_reapet = Utils.castView(view, R.id.linear_reapet, "field 'linear_reapet'", LinearLayout.class);
    viewRepeat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_delete, "field 'tc_delete' and method 'OnClick'");
    target.tc_delete = Utils.castView(view, R.id.tc_delete, "field 'tc_delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The right_name id fills the field tc_uptate, so the id and the field name differ.
    view = Utils.findRequiredView(source, R.id.right_name, "field 'tc_uptate' and method 'OnClick'");
    target.tc_uptate = Utils.castView(view, R.id.right_name, "field 'tc_uptate'", TextView.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.img_reapet = Utils.findRequiredViewAsType(source, R.id.img_reapet, "field 'img_reapet'", ImageView.class);
    target.img_select_time = Utils.findRequiredViewAsType(source, R.id.img_select_time, "field 'img_select_time'", ImageView.class);
    target.tc_reapet = Utils.findRequiredViewAsType(source, R.id.tc_reapet, "field 'tc_reapet'", TextView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so this guard makes a second unbind throw instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tc_select_time = null;
    target.tc_select_reind = null;
    target.tc_evevt = null;
    target.select_time = null;
    target.linear_reapet = null;
    target.tc_delete = null;
    target.rl_back = null;
    target.tc_uptate = null;
    target.img_reapet = null;
    target.img_select_time = null;
    target.tc_reapet = null;
    target.title_name = null;

    // Each listener is removed before the reference is dropped, so a view that outlives the
    // activity no longer calls back into it.
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewSelectRemind.setOnClickListener(null);
    viewSelectRemind = null;
    viewRepeat.setOnClickListener(null);
    viewRepeat = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;

    this.target = null;
  }
}
