/*
 * Connects the activity's annotated fields to views in the given layout and routes clicks on the
 * back, finish and trigger-select views to the activity's OnClick. The constructor looks up each
 * view by id, fails if a required one is missing or of the wrong type, and stores it on the
 * target. The three clickable views are also kept here so unbind can detach their listeners.
 * Unbind clears every bound field and listener and can run only once.
 */
package com.smarthome.com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class UseModeDetailsAT_ViewBinding<T extends UseModeDetailsAT> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept so their listeners can be removed without a new lookup.
   */
  private View linearSelectClick;
  private View rightNameClick;
  private View rlBackClick;

  /**
   * For each view, the id is looked up in source and cast to the field's type, and the descriptive
   * text is used in the error raised when that fails.
   */
  public UseModeDetailsAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mode_name = Utils.findRequiredViewAsType(source, R.id.mode_name, "field 'mode_name'", EditText.class);
    target.tc_timing = Utils.findRequiredViewAsType(source, R.id.tc_timing, "field 'tc_timing'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linear_select, "field 'linear_select' and method 'OnClick'");
    target.linear_select = Utils.castView(view, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    linearSelectClick = view;
    // DebouncingOnClickListener drops repeated taps that come too close together before forwarding
    // to OnClick, so a fast double tap does not trigger the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tc_select = Utils.findRequiredViewAsType(source, R.id.tc_select, "field 'tc_select'", TextView.class);
    target.tc_time = Utils.findRequiredViewAsType(source, R.id.tc_time, "field 'tc_time'", TextView.class);
    target.tc_wkocc = Utils.findRequiredViewAsType(source, R.id.tc_wkocc, "field 'tc_wkocc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_name, "field 'tv_finish' and method 'OnClick'");
    target.tv_finish = Utils.castView(view, R.id.right_name, "field 'tv_finish'", TextView.class);
    rightNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title'", TextView.class);
  }

  /**
   * Detaches the activity's views so they are not held after the layout is gone.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mode_name = null;
    target.tc_timing = null;
    target.recyclerView = null;
    target.linear_select = null;
    target.tc_select = null;
    target.tc_time = null;
    target.tc_wkocc = null;
    target.tv_finish = null;
    target.rl_back = null;
    target.title = null;

    // Each click listener is removed before its reference is dropped, so the views no longer call
    // back into the activity.
    linearSelectClick.setOnClickListener(null);
    linearSelectClick = null;
    rightNameClick.setOnClickListener(null);
    rightNameClick = null;
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;

    this.target = null;
  }
}
