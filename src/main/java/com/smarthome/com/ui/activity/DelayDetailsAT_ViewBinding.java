/*
 * Connects DelayDetailsAT to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the matching target field. It wires the back and cancel views to
 * target.OnClick through debouncing listeners. The two clickable views are kept in fields so
 * unbind can detach their listeners; unbind then clears every target field and may be called only
 * once.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class DelayDetailsAT_ViewBinding<T extends DelayDetailsAT> implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  protected T target;

  private View rlBackView;

  private View rightNameView;

  public DelayDetailsAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, and is used in the error message if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener forwards the click to OnClick, which switches on the view id to tell
    // back from cancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_name, "field 'right_name' and method 'OnClick'");
    target.right_name = Utils.castView(view, R.id.right_name, "field 'right_name'", TextView.class);
    rightNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tc_start = Utils.findRequiredViewAsType(source, R.id.tc_start, "field 'tc_start'", TextView.class);
    target.tc_end = Utils.findRequiredViewAsType(source, R.id.tc_end, "field 'tc_end'", TextView.class);
    target.tc_loop = Utils.findRequiredViewAsType(source, R.id.tc_loop, "field 'tc_loop'", TextView.class);
    target.tc_ex_open = Utils.findRequiredViewAsType(source, R.id.tc_ex_open, "field 'tc_ex_open'", TextView.class);
    target.tc_ex_close = Utils.findRequiredViewAsType(source, R.id.tc_ex_close, "field 'tc_ex_close'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of touching listeners that are already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.right_name = null;
    target.tc_start = null;
    target.tc_end = null;
    target.tc_loop = null;
    target.tc_ex_open = null;
    target.tc_ex_close = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightNameView.setOnClickListener(null);
    rightNameView = null;

    this.target = null;
  }
}
