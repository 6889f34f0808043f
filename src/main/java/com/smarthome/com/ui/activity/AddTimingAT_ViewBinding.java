/*
 * Connects AddTimingAT's view fields and its OnClick handler to views in the inflated layout, in
 * the Butter Knife style. The constructor looks up each required view by id, casts it and stores
 * it on the target. For the five clickable views it also keeps its own reference and attaches a
 * debouncing listener that forwards to target.OnClick. unbind undoes all of this: it clears the
 * fields, detaches the listeners and drops the target, and a second call throws.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;
import com.smarthome.com.ui.view.ToogleButton;

public class AddTimingAT_ViewBinding<T extends AddTimingAT> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View rightNameView;

  private View endTimeView;

  private View tcReapetView;

  private View startTimeView;

  public AddTimingAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so the error raised when the
    // layout lacks this id points at both.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops taps that arrive before the previous click has been handled,
    // so a double tap on back or finish reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in a single call and keep no extra
    // reference.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_name, "field 'right_name' and method 'OnClick'");
    target.right_name = Utils.castView(view, R.id.right_name, "field 'right_name'", TextView.class);
    rightNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'start_time' and method 'OnClick'");
    target.start_time = Utils.castView(view, R.id.start_time, "field 'start_time'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'end_time' and method 'OnClick'");
    target.end_time = Utils.castView(view, R.id.end_time, "field 'end_time'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.btn_end = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btn_end'", ToogleButton.class);
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", ToogleButton.class);
    view = Utils.findRequiredView(source, R.id.tc_reapet, "field 'tc_reapet' and method 'OnClick'");
    target.tc_reapet = Utils.castView(view, R.id.tc_reapet, "field 'tc_reapet'", LinearLayout.class);
    tcReapetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tc_loop = Utils.findRequiredViewAsType(source, R.id.tc_loop, "field 'tc_loop'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails at once instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.right_name = null;
    target.start_time = null;
    target.end_time = null;
    target.btn_end = null;
    target.btn_start = null;
    target.tc_reapet = null;
    target.tc_loop = null;

    // The separately kept View references let the listeners be removed here even after the
    // target's fields have been set to null above.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightNameView.setOnClickListener(null);
    rightNameView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    tcReapetView.setOnClickListener(null);
    tcReapetView = null;

    this.target = null;
  }
}
