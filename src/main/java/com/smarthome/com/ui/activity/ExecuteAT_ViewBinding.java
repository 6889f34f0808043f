/*
 * Binds the execution-condition layout to ExecuteAT. The constructor finds seven required views by
 * id in the root view and assigns them to the activity's fields. hand_execute, timing_execute and
 * rl_back each get a debounced listener that calls the activity's OnClick with the tapped view,
 * which tells them apart by id. unbind nulls all seven fields, removes the three listeners through
 * its own view copies, and then clears the target. Calling unbind again after that throws.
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

public class ExecuteAT_ViewBinding<T extends ExecuteAT> implements Unbinder {
  protected T target;

  /**
   * These three fields hold the only views given listeners, so unbind can detach them after the
   * activity's fields are already null.
   */
  private View handExecuteView;

  private View timingExecuteView;

  private View rlBackView;

  /**
   * A missing id, or a view that cannot be cast to the field's type, throws at that lookup. Fields
   * assigned before it stay set and later ones stay unassigned.
   */
  public ExecuteAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hand_execute, "field 'hand_execute' and method 'OnClick'");
    target.hand_execute = Utils.castView(view, R.id.hand_execute, "field 'hand_execute'", LinearLayout.class);
    handExecuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timing_execute, "field 'timing_execute' and method 'OnClick'");
    target.timing_execute = Utils.castView(view, R.id.timing_execute, "field 'timing_execute'", LinearLayout.class);
    timingExecuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.img_hand = Utils.findRequiredViewAsType(source, R.id.img_hand, "field 'img_hand'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.tc_time = Utils.findRequiredViewAsType(source, R.id.tc_time, "field 'tc_time'", TextView.class);
    target.tc_wkocc = Utils.findRequiredViewAsType(source, R.id.tc_wkocc, "field 'tc_wkocc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means this binding was already unbound; failing here keeps the listener
    // removal below from reaching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hand_execute = null;
    target.timing_execute = null;
    target.img_hand = null;
    target.rl_back = null;
    target.title_name = null;
    target.tc_time = null;
    target.tc_wkocc = null;

    // Detaching each listener drops the anonymous object that holds the target, so the views no
    // longer keep the activity reachable through this binding.
    handExecuteView.setOnClickListener(null);
    handExecuteView = null;
    timingExecuteView.setOnClickListener(null);
    timingExecuteView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
