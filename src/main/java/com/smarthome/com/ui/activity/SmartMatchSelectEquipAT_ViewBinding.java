/*
 * Wires the views of SmartMatchSelectEquipAT. The constructor finds the back row, the title text
 * and the list in the inflated source view, assigns each to the target's field, and sends back-row
 * clicks to target.OnClick through a debouncing listener. unbind nulls those fields and removes
 * the listener. A second unbind throws IllegalStateException because target is already null.
 */
package com.smarthome.com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class SmartMatchSelectEquipAT_ViewBinding<T extends SmartMatchSelectEquipAT> implements Unbinder {
  protected T target;

  private View rlBackView;

  public SmartMatchSelectEquipAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // The back view is kept here so unbind can still remove its listener after target.rl_back has
    // been cleared.
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on back calls OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.recyclerView = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
