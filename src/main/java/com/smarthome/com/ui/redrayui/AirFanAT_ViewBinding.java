/*
 * Binds AirFanAT's view fields to views in the layout and routes clicks on its eight clickable
 * views to the activity's OnClick. The constructor looks up each view by id, failing when a
 * required view is missing or of the wrong type. It keeps the clickable views so unbind can detach
 * their listeners. unbind clears every field and listener and may run only once; a second call
 * throws.
 */
package com.smarthome.com.ui.redrayui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class AirFanAT_ViewBinding<T extends AirFanAT> implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewRlBack;

  private View viewImgPower;

  private View viewImgWindType;

  private View viewImgWindShake;

  private View viewImgTiming;

  private View viewImgSpeed;

  private View viewTcSure;

  private View viewTcNot;

  public AirFanAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // then forwards to the activity's single OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one step and are not kept.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
    target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
    viewImgPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wind_shake, "field 'img_wind_shake' and method 'OnClick'");
    target.img_wind_shake = Utils.castView(view, R.id.img_wind_shake, "field 'img_wind_shake'", ImageView.class);
    viewImgWindShake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_timing, "field 'img_timing' and method 'OnClick'");
    target.img_timing = Utils.castView(view, R.id.img_timing, "field 'img_timing'", ImageView.class);
    viewImgTiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_speed, "field 'img_speed' and method 'OnClick'");
    target.img_speed = Utils.castView(view, R.id.img_speed, "field 'img_speed'", ImageView.class);
    viewImgSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wind_type, "field 'img_wind_type' and method 'OnClick'");
    target.img_wind_type = Utils.castView(view, R.id.img_wind_type, "field 'img_wind_type'", ImageView.class);
    viewImgWindType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tc_sure, "field 'tc_sure' and method 'OnClick'");
    target.tc_sure = Utils.castView(view, R.id.tc_sure, "field 'tc_sure'", TextView.class);
    viewTcSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_not, "field 'tc_not' and method 'OnClick'");
    target.tc_not = Utils.castView(view, R.id.tc_not, "field 'tc_not'", TextView.class);
    viewTcNot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
    target.tc_tips_1 = Utils.findRequiredViewAsType(source, R.id.tc_tips_1, "field 'tc_tips_1'", TextView.class);
    target.tc_tips_2 = Utils.findRequiredViewAsType(source, R.id.tc_tips_2, "field 'tc_tips_2'", TextView.class);
    target.img_air_bg = Utils.findRequiredViewAsType(source, R.id.img_air_bg, "field 'img_air_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call fails here before touching
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every bound field so the activity no longer holds its views.
    target.rl_back = null;
    target.title_name = null;
    target.img_power = null;
    target.img_wind_shake = null;
    target.img_timing = null;
    target.img_speed = null;
    target.img_wind_type = null;
    target.recyclerView = null;
    target.tc_sure = null;
    target.tc_not = null;
    target.linear_match_tip = null;
    target.tc_tips_1 = null;
    target.tc_tips_2 = null;
    target.img_air_bg = null;

    // Detaches the listeners so the views stop calling into the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewImgPower.setOnClickListener(null);
    viewImgPower = null;
    viewImgWindShake.setOnClickListener(null);
    viewImgWindShake = null;
    viewImgTiming.setOnClickListener(null);
    viewImgTiming = null;
    viewImgSpeed.setOnClickListener(null);
    viewImgSpeed = null;
    viewImgWindType.setOnClickListener(null);
    viewImgWindType = null;
    viewTcSure.setOnClickListener(null);
    viewTcSure = null;
    viewTcNot.setOnClickListener(null);
    viewTcNot = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
