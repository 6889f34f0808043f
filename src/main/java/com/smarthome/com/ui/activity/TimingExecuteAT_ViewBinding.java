/*
 * Connects TimingExecuteAT to its inflated layout. The constructor looks up twelve views by id and
 * stores them in the activity's fields. Ten of them get a DebouncingOnClickListener that forwards
 * to the activity's single OnClick method. Those ten clickable views are also kept here so unbind
 * can detach their listeners, after which the activity's fields and this object's target reference
 * are cleared. unbind works once; a second call throws.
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

public class TimingExecuteAT_ViewBinding<T extends TimingExecuteAT> implements Unbinder {
  /**
   * Set to null at the end of unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove listeners. title_name and tc_time get no listener, so they have
   * no slot here.
   */
  private View rlBackView;
  private View rightNameView;
  private View exTimeView;
  private View tcSevenView;
  private View tcOneView;
  private View tcTwoView;
  private View tcThreeView;
  private View tcFourView;
  private View tcFiveView;
  private View tcSixView;

  public TimingExecuteAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the quoted field and method if the id is missing
    // from source. castView does the same when the view is not the stated class.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // Rapid repeat taps are filtered before doClick runs. Every accepted click goes to the same
    // OnClick switch, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    // The right_name view is stored in the activity field named finish, which initView turns into
    // the Done label.
    view = Utils.findRequiredView(source, R.id.right_name, "field 'finish' and method 'OnClick'");
    target.finish = Utils.castView(view, R.id.right_name, "field 'finish'", TextView.class);
    rightNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ex_time, "field 'ex_time' and method 'OnClick'");
    target.ex_time = Utils.castView(view, R.id.ex_time, "field 'ex_time'", LinearLayout.class);
    exTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_seven, "field 'tc_seven' and method 'OnClick'");
    target.tc_seven = Utils.castView(view, R.id.tc_seven, "field 'tc_seven'", TextView.class);
    tcSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_one, "field 'tc_one' and method 'OnClick'");
    target.tc_one = Utils.castView(view, R.id.tc_one, "field 'tc_one'", TextView.class);
    tcOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_two, "field 'tc_two' and method 'OnClick'");
    target.tc_two = Utils.castView(view, R.id.tc_two, "field 'tc_two'", TextView.class);
    tcTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_three, "field 'tc_three' and method 'OnClick'");
    target.tc_three = Utils.castView(view, R.id.tc_three, "field 'tc_three'", TextView.class);
    tcThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_four, "field 'tc_four' and method 'OnClick'");
    target.tc_four = Utils.castView(view, R.id.tc_four, "field 'tc_four'", TextView.class);
    tcFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_five, "field 'tc_five' and method 'OnClick'");
    target.tc_five = Utils.castView(view, R.id.tc_five, "field 'tc_five'", TextView.class);
    tcFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_six, "field 'tc_six' and method 'OnClick'");
    target.tc_six = Utils.castView(view, R.id.tc_six, "field 'tc_six'", TextView.class);
    tcSixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // tc_time is bound without a listener; the picker is opened from the ex_time view instead.
    target.tc_time = Utils.findRequiredViewAsType(source, R.id.tc_time, "field 'tc_time'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes unbind single-use, because the first call sets target to null at its
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to its views. Any OnClick or
    // restoreSelection path that runs afterwards would meet null fields.
    target.rl_back = null;
    target.title_name = null;
    target.finish = null;
    target.ex_time = null;
    target.tc_seven = null;
    target.tc_one = null;
    target.tc_two = null;
    target.tc_three = null;
    target.tc_four = null;
    target.tc_five = null;
    target.tc_six = null;
    target.tc_time = null;

    // Listeners are detached before the stored views are dropped, so the views no longer point
    // back to the activity through the anonymous listeners.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightNameView.setOnClickListener(null);
    rightNameView = null;
    exTimeView.setOnClickListener(null);
    exTimeView = null;
    tcSevenView.setOnClickListener(null);
    tcSevenView = null;
    tcOneView.setOnClickListener(null);
    tcOneView = null;
    tcTwoView.setOnClickListener(null);
    tcTwoView = null;
    tcThreeView.setOnClickListener(null);
    tcThreeView = null;
    tcFourView.setOnClickListener(null);
    tcFourView = null;
    tcFiveView.setOnClickListener(null);
    tcFiveView = null;
    tcSixView.setOnClickListener(null);
    tcSixView = null;

    this.target = null;
  }
}
