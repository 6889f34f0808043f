/*
 * Binds LampAT's view fields and its click handler to the views under a source view, following
 * Butter Knife's Unbinder contract. The constructor finds each required view by id, casts it to
 * the field's type and stores it on the target. For the nine clickable views it also keeps a
 * private reference and attaches a DebouncingOnClickListener that forwards to target.OnClick.
 * unbind reverses this: it nulls every bound field, detaches the nine listeners and drops the
 * target, so a second call throws.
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

public class LampAT_ViewBinding<T extends LampAT> implements Unbinder {
  /**
   * Held until unbind and used to detect a repeat unbind.
   */
  protected T target;

  /**
   * The clickable views are kept separately so unbind can still detach their listeners after the
   * target's fields are cleared.
   */
  private View viewRlBack;

  private View viewImgPower;

  private View viewTcOff;

  private View viewTcSure;

  private View viewTcNot;

  private View viewImgLightAdd;

  private View viewImgLightSub;

  private View viewImgCortempAdd;

  private View viewImgCortempSub;

  public LampAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the layout lacks this
    // id. The id is checked before the cast, so both failures name the field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches OnClick once;
    // every clickable view forwards to the same OnClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Views with no click handler are found and cast in one call and get no private reference.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
    target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
    viewImgPower = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_off, "field 'tc_off' and method 'OnClick'");
    target.tc_off = Utils.castView(view, R.id.tc_off, "field 'tc_off'", TextView.class);
    viewTcOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.img_lamp_bg = Utils.findRequiredViewAsType(source, R.id.img_lamp_bg, "field 'img_lamp_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tc_sure, "field 'tc_sure' and method 'OnClick'");
    target.tc_sure = Utils.castView(view, R.id.tc_sure, "field 'tc_sure'", TextView.class);
    viewTcSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_not, "field 'tc_not' and method 'OnClick'");
    target.tc_not = Utils.castView(view, R.id.tc_not, "field 'tc_not'", TextView.class);
    viewTcNot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These tip and control containers are only shown, hidden or restyled by LampAT, never
    // clicked.
    target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
    target.tc_tips_1 = Utils.findRequiredViewAsType(source, R.id.tc_tips_1, "field 'tc_tips_1'", TextView.class);
    target.tc_tips_2 = Utils.findRequiredViewAsType(source, R.id.tc_tips_2, "field 'tc_tips_2'", TextView.class);
    target.relative_light = Utils.findRequiredViewAsType(source, R.id.relative_light, "field 'relative_light'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_light_add, "field 'img_light_add' and method 'OnClick'");
    target.img_light_add = Utils.castView(view, R.id.img_light_add, "field 'img_light_add'", ImageView.class);
    viewImgLightAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_light_sub, "field 'img_light_sub' and method 'OnClick'");
    target.img_light_sub = Utils.castView(view, R.id.img_light_sub, "field 'img_light_sub'", ImageView.class);
    viewImgLightSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tc_light = Utils.findRequiredViewAsType(source, R.id.tc_light, "field 'tc_light'", TextView.class);
    target.relative_cortemp = Utils.findRequiredViewAsType(source, R.id.relative_cortemp, "field 'relative_cortemp'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_cortemp_add, "field 'img_cortemp_add' and method 'OnClick'");
    target.img_cortemp_add = Utils.castView(view, R.id.img_cortemp_add, "field 'img_cortemp_add'", ImageView.class);
    viewImgCortempAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cortemp_sub, "field 'img_cortemp_sub' and method 'OnClick'");
    target.img_cortemp_sub = Utils.castView(view, R.id.img_cortemp_sub, "field 'img_cortemp_sub'", ImageView.class);
    viewImgCortempSub = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tc_cortemp = Utils.findRequiredViewAsType(source, R.id.tc_cortemp, "field 'tc_cortemp'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are cleared so the activity no longer points at its views after unbinding.
    target.rl_back = null;
    target.title_name = null;
    target.img_power = null;
    target.tc_off = null;
    target.img_lamp_bg = null;
    target.tc_sure = null;
    target.tc_not = null;
    target.linear_match_tip = null;
    target.tc_tips_1 = null;
    target.tc_tips_2 = null;
    target.relative_light = null;
    target.img_light_add = null;
    target.img_light_sub = null;
    target.tc_light = null;
    target.relative_cortemp = null;
    target.img_cortemp_add = null;
    target.img_cortemp_sub = null;
    target.tc_cortemp = null;

    // Each listener is removed before the reference is dropped; otherwise the view would keep
    // forwarding clicks to the unbound target.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewImgPower.setOnClickListener(null);
    viewImgPower = null;
    viewTcOff.setOnClickListener(null);
    viewTcOff = null;
    viewTcSure.setOnClickListener(null);
    viewTcSure = null;
    viewTcNot.setOnClickListener(null);
    viewTcNot = null;
    viewImgLightAdd.setOnClickListener(null);
    viewImgLightAdd = null;
    viewImgLightSub.setOnClickListener(null);
    viewImgLightSub = null;
    viewImgCortempAdd.setOnClickListener(null);
    viewImgCortempAdd = null;
    viewImgCortempSub.setOnClickListener(null);
    viewImgCortempSub = null;

    // Clearing the target last lets the check above reject any later call.
    this.target = null;
  }
}
