/*
 * Connects the AirCleanAT view fields and click handler to the views of an inflated layout. The
 * constructor looks up each id under source, casts it into the target's field and, for every
 * clickable view, keeps the view and installs a listener that forwards the click to
 * target.OnClick. unbind undoes all of this once: it clears the target's fields, removes every
 * listener and drops the target.
 */
package com.smarthome.com.ui.redrayui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class AirCleanAT_ViewBinding<T extends AirCleanAT> implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Each of the eleven View fields holds a clickable view so unbind can remove its listener later.
   */
  private View rlBackView;

  private View imgSleepView;

  private View imgBacteriumView;

  private View imgLockView;

  private View imgPowerView;

  private View imgIonView;

  private View imgTimingView;

  private View imgUnlockView;

  private View imgWindSpeedView;

  private View tcSureView;

  private View tcNotView;

  /**
   * A required view missing from source makes the lookup throw, and the description string, such
   * as "field 'rl_back'", names the binding in that error.
   */
  public AirCleanAT_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once and then both cast into the field and
    // given the listener.
    View view;
    // Views without a click handler, here the title and later the background, tip container and
    // two tip texts, are looked up and cast in one call, with no listener and no stored view.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick, so fast
    // double taps do not advance the pairing flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven clickable views share this one handler, which tells them apart by view id.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sleep, "field 'img_sleep' and method 'OnClick'");
    target.img_sleep = Utils.castView(view, R.id.img_sleep, "field 'img_sleep'", ImageView.class);
    imgSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bacterium, "field 'img_bacterium' and method 'OnClick'");
    target.img_bacterium = Utils.castView(view, R.id.img_bacterium, "field 'img_bacterium'", ImageView.class);
    imgBacteriumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lock, "field 'img_lock' and method 'OnClick'");
    target.img_lock = Utils.castView(view, R.id.img_lock, "field 'img_lock'", ImageView.class);
    imgLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
    target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
    imgPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ion, "field 'img_ion' and method 'OnClick'");
    target.img_ion = Utils.castView(view, R.id.img_ion, "field 'img_ion'", ImageView.class);
    imgIonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_timing, "field 'img_timing' and method 'OnClick'");
    target.img_timing = Utils.castView(view, R.id.img_timing, "field 'img_timing'", ImageView.class);
    imgTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_unlock, "field 'img_unlock' and method 'OnClick'");
    target.img_unlock = Utils.castView(view, R.id.img_unlock, "field 'img_unlock'", ImageView.class);
    imgUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wind_speed, "field 'img_wind_speed' and method 'OnClick'");
    target.img_wind_speed = Utils.castView(view, R.id.img_wind_speed, "field 'img_wind_speed'", ImageView.class);
    imgWindSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Bound between the clickable views; this binding gets no listener.
    target.img_air_clean_bg = Utils.findRequiredViewAsType(source, R.id.img_air_clean_bg, "field 'img_air_clean_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tc_sure, "field 'tc_sure' and method 'OnClick'");
    target.tc_sure = Utils.castView(view, R.id.tc_sure, "field 'tc_sure'", TextView.class);
    tcSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_not, "field 'tc_not' and method 'OnClick'");
    target.tc_not = Utils.castView(view, R.id.tc_not, "field 'tc_not'", TextView.class);
    tcNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
    target.tc_tips_1 = Utils.findRequiredViewAsType(source, R.id.tc_tips_1, "field 'tc_tips_1'", TextView.class);
    target.tc_tips_2 = Utils.findRequiredViewAsType(source, R.id.tc_tips_2, "field 'tc_tips_2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of calling methods on the view fields, which are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the activity from referring to views after unbinding.
    target.title_name = null;
    target.rl_back = null;
    target.img_sleep = null;
    target.img_bacterium = null;
    target.img_lock = null;
    target.img_power = null;
    target.img_ion = null;
    target.img_timing = null;
    target.img_unlock = null;
    target.img_wind_speed = null;
    target.img_air_clean_bg = null;
    target.tc_sure = null;
    target.tc_not = null;
    target.linear_match_tip = null;
    target.tc_tips_1 = null;
    target.tc_tips_2 = null;

    // Removing each listener breaks the view's reference to the listener, which holds the target,
    // before the stored view is dropped.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    imgSleepView.setOnClickListener(null);
    imgSleepView = null;
    imgBacteriumView.setOnClickListener(null);
    imgBacteriumView = null;
    imgLockView.setOnClickListener(null);
    imgLockView = null;
    imgPowerView.setOnClickListener(null);
    imgPowerView = null;
    imgIonView.setOnClickListener(null);
    imgIonView = null;
    imgTimingView.setOnClickListener(null);
    imgTimingView = null;
    imgUnlockView.setOnClickListener(null);
    imgUnlockView = null;
    imgWindSpeedView.setOnClickListener(null);
    imgWindSpeedView = null;
    tcSureView.setOnClickListener(null);
    tcSureView = null;
    tcNotView.setOnClickListener(null);
    tcNotView = null;

    // Cleared last, so the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
