/*
 * Binds the device-information layout to EquipInfoAT. The constructor finds four required views by
 * id in the root view and stores them in the activity's fields. Only rl_back gets a debounced
 * listener, which forwards to the activity's OnClick. unbind nulls the four fields, detaches that
 * listener and then forgets the target, so a second call throws.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class EquipInfoAT_ViewBinding<T extends EquipInfoAT> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the activity's rl_back field so unbind can still remove the click listener
   * after that field has been nulled.
   */
  private View rlBackView;

  public EquipInfoAT_ViewBinding(final T target, View source) {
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
    target.soild_version = Utils.findRequiredViewAsType(source, R.id.soild_version, "field 'soild_version'", TextView.class);
    target.tc_mac = Utils.findRequiredViewAsType(source, R.id.tc_mac, "field 'tc_mac'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.soild_version = null;
    target.tc_mac = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;

    this.target = null;
  }
}
