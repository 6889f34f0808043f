/*
 * Binds SmartMatchNoWifiAT's back button, title and Wi-Fi button from a layout root and sends
 * clicks on the two buttons to target.OnClick. The constructor keeps both clickable views so that
 * unbind can detach their listeners. unbind then clears the target's fields and its own
 * references, and a second call throws IllegalStateException.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class SmartMatchNoWifiAT_ViewBinding<T extends SmartMatchNoWifiAT> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat call is detected.
   */
  protected T target;

  private View rlBackView;

  private View goWifiView;

  public SmartMatchNoWifiAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.tc_go_wifi, "field 'tc_go_wifi' and method 'OnClick'");
    target.tc_go_wifi = Utils.castView(view, R.id.tc_go_wifi, "field 'tc_go_wifi'", TextView.class);
    goWifiView = view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than dereferencing the listeners that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.tc_go_wifi = null;

    // Removing the listeners drops each view's reference to the target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    goWifiView.setOnClickListener(null);
    goWifiView = null;

    this.target = null;
  }
}
