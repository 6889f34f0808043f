/*
 * Binds roundMenuView from R.id.roundMenuView for CarSoundAT and clears it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.smarthome.com.ui.redrayui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smarthome.com.R;
import com.smarthome.com.ui.view.RoundMenuView;

public class CarSoundAT_ViewBinding<T extends CarSoundAT> implements Unbinder {
  protected T target;

  public CarSoundAT_ViewBinding(T target, View source) {
    this.target = target;

    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundMenuView, "field 'roundMenuView'", RoundMenuView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roundMenuView = null;
  }
}
