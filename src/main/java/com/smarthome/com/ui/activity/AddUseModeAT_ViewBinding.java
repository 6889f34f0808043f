/*
 * Wires AddUseModeAT's views in the way ButterKnife binding classes do. The constructor looks up
 * each required view in source by id, stores it in the matching activity field, and routes clicks
 * on linear_select, rl_back and right_name to the activity's OnClick through debouncing listeners.
 * unbind reverses this by nulling the fields and detaching the listeners, and it throws if it is
 * called a second time.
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

public class AddUseModeAT_ViewBinding<T extends AddUseModeAT> implements Unbinder {
  protected T target;

  /**
   * The views that carry click listeners are kept here so unbind can detach them after the
   * activity fields have been cleared.
   */
  private View linearSelectView;

  private View backView;

  private View finishView;

  public AddUseModeAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, so a
    // layout mismatch shows up at bind time.
    target.mode_name = Utils.findRequiredViewAsType(source, R.id.mode_name, "field 'mode_name'", EditText.class);
    target.tc_timing = Utils.findRequiredViewAsType(source, R.id.tc_timing, "field 'tc_timing'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.linear_select, "field 'linear_select' and method 'OnClick'");
    target.linear_select = Utils.castView(view, R.id.linear_select, "field 'linear_select'", LinearLayout.class);
    linearSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tc_select = Utils.findRequiredViewAsType(source, R.id.tc_select, "field 'tc_select'", TextView.class);
    target.tc_time = Utils.findRequiredViewAsType(source, R.id.tc_time, "field 'tc_time'", TextView.class);
    target.tc_wkocc = Utils.findRequiredViewAsType(source, R.id.tc_wkocc, "field 'tc_wkocc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    // The view with id right_name is stored in the field tv_finish, and the description string
    // names that field.
    view = Utils.findRequiredView(source, R.id.right_name, "field 'tv_finish' and method 'OnClick'");
    target.tv_finish = Utils.castView(view, R.id.right_name, "field 'tv_finish'", TextView.class);
    finishView = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mode_name = null;
    target.tc_timing = null;
    target.recyclerView = null;
    target.linear_select = null;
    target.tc_select = null;
    target.tc_time = null;
    target.tc_wkocc = null;
    target.rl_back = null;
    target.title_name = null;
    target.tv_finish = null;

    linearSelectView.setOnClickListener(null);
    linearSelectView = null;
    backView.setOnClickListener(null);
    backView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    this.target = null;
  }
}
