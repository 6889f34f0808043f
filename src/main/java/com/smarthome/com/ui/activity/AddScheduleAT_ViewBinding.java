/*
 * Connects AddScheduleAT to its layout. The constructor looks up nine views by id under `source`,
 * casts each to the type of its field on the target, and stores it there. Five of those views get
 * click listeners that forward to the target's `OnClick`, so one method handles every tap and
 * tells them apart by view id. Those five views are also kept in private fields so that `unbind`
 * can detach their listeners later. `unbind` runs once per binding: it clears the target's fields,
 * removes the listeners and drops the target, and a second call throws.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class AddScheduleAT_ViewBinding<T extends AddScheduleAT> implements Unbinder {
  /**
   * Held until `unbind`; null here means the bindings were already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept here so `unbind` can remove their listeners without looking them up
   * again.
   */
  private View viewTcSelectReind;

  private View viewSelectTime;

  private View viewTcReapet;

  private View viewRlBack;

  private View viewRightName;

  public AddScheduleAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that need no listener are found and cast in one step.
    target.tc_select_time = Utils.findRequiredViewAsType(source, R.id.tc_select_time, "field 'tc_select_time'", TextView.class);
    // Clickable views are fetched as a plain `View` first, so the same reference can be cast into
    // the field, stored for `unbind`, and given a listener.
    view = Utils.findRequiredView(source, R.id.tc_select_reind, "field 'tc_select_reind' and method 'OnClick'");
    target.tc_select_reind = Utils.castView(view, R.id.tc_select_reind, "field 'tc_select_reind'", TextView.class);
    viewTcSelectReind = view;
    // Butterknife's debouncing listener drops a tap that arrives before the previous one has been
    // handled, so a burst of quick taps on bound views calls `OnClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through so `OnClick` can switch on its id.
        target.OnClick(v);
      }
    });
    target.tc_evevt = Utils.findRequiredViewAsType(source, R.id.tc_evevt, "field 'tc_evevt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_time, "field 'select_time' and method 'OnClick'");
    target.select_time = Utils.castView(view, R.id.select_time, "field 'select_time'", LinearLayout.class);
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_reapet, "field 'tc_reapet' and method 'OnClick'");
    target.tc_reapet = Utils.castView(view, R.id.tc_reapet, "field 'tc_reapet'", LinearLayout.class);
    viewTcReapet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tc_loop = Utils.findRequiredViewAsType(source, R.id.tc_loop, "field 'tc_loop'", TextView.class);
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
    // Guards against a second `unbind`, which would otherwise fail on the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tc_select_time = null;
    target.tc_select_reind = null;
    target.tc_evevt = null;
    target.select_time = null;
    target.tc_reapet = null;
    target.tc_loop = null;
    target.rl_back = null;
    target.title_name = null;
    target.right_name = null;

    // The anonymous listeners capture `target`, so removing them stops the views from keeping the
    // activity reachable.
    viewTcSelectReind.setOnClickListener(null);
    viewTcSelectReind = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewTcReapet.setOnClickListener(null);
    viewTcReapet = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRightName.setOnClickListener(null);
    viewRightName = null;

    // Clearing the target last makes any later `unbind` hit the guard above.
    this.target = null;
  }
}
