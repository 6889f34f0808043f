/*
 * Binds the views of an air-conditioner remote screen into fields of a ConditionerAT target and
 * sends clicks on ten of them to the target's single OnClick method. The constructor looks up each
 * view by resource id under the source view, fails at once when one is missing or has the wrong
 * class, and keeps its own reference to every clickable view. unbind undoes all of this: it nulls
 * the target's fields, detaches the listeners and drops the target, so it may run only once per
 * binding.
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
import com.smarthome.com.ui.view.ArcProgressBar;

public class ConditionerAT_ViewBinding<T extends ConditionerAT> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here as its "already unbound"
   * marker.
   */
  protected T target;

  /**
   * These ten private references exist only so unbind can remove each click listener after the
   * matching target field has been nulled; each is set once in the constructor.
   */
  private View rlBackView;

  private View imgPowerView;

  private View imgSoundAddView;

  private View imgSoundSubView;

  private View imgPatternView;

  private View imgWindView;

  private View imgWindAroundView;

  private View imgWindUpDownView;

  private View tcSureView;

  private View tcNotView;

  /**
   * target must already exist with accessible fields of these names and compatible types.
   * Utils.findRequiredView throws IllegalStateException when an id is absent, and the quoted
   * description names the field and method in that message, so a layout without one of these ids
   * fails here rather than later with a NullPointerException.
   */
  public ConditionerAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is looked up as a plain View, then cast for the field, and held in the
    // local so the same instance gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener turns off clicks for all such listeners until a re-enable message
    // it posts to the main thread runs, so a fast double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls this same method, with the clicked view as its only
        // argument.
        target.OnClick(v);
      }
    });
    // findRequiredViewAsType does lookup and cast in one step for views that need a field but no
    // listener; a view of another class throws IllegalStateException naming the field.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.mArcProgress = Utils.findRequiredViewAsType(source, R.id.arc, "field 'mArcProgress'", ArcProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
    target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
    imgPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.layout_sound = Utils.findRequiredViewAsType(source, R.id.layout_sound, "field 'layout_sound'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_sound_add, "field 'img_sound_add' and method 'OnClick'");
    target.img_sound_add = Utils.castView(view, R.id.img_sound_add, "field 'img_sound_add'", ImageView.class);
    imgSoundAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sound_sub, "field 'img_sound_sub' and method 'OnClick'");
    target.img_sound_sub = Utils.castView(view, R.id.img_sound_sub, "field 'img_sound_sub'", ImageView.class);
    imgSoundSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_wnedu = Utils.findRequiredViewAsType(source, R.id.tv_wnedu, "field 'tv_wnedu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_pattern, "field 'img_pattern' and method 'OnClick'");
    target.img_pattern = Utils.castView(view, R.id.img_pattern, "field 'img_pattern'", ImageView.class);
    imgPatternView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wind, "field 'img_wind' and method 'OnClick'");
    target.img_wind = Utils.castView(view, R.id.img_wind, "field 'img_wind'", ImageView.class);
    imgWindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wind_around, "field 'img_wind_around' and method 'OnClick'");
    target.img_wind_around = Utils.castView(view, R.id.img_wind_around, "field 'img_wind_around'", ImageView.class);
    imgWindAroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wind_up_down, "field 'img_wind_up_down' and method 'OnClick'");
    target.img_wind_up_down = Utils.castView(view, R.id.img_wind_up_down, "field 'img_wind_up_down'", ImageView.class);
    imgWindUpDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_pattern = Utils.findRequiredViewAsType(source, R.id.tv_pattern, "field 'tv_pattern'", TextView.class);
    target.tv_wind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tv_wind'", TextView.class);
    // Bound for display only: unlike img_wind_around and img_wind_up_down, these two get no click
    // listener.
    target.img_wind_around1 = Utils.findRequiredViewAsType(source, R.id.img_wind_around1, "field 'img_wind_around1'", ImageView.class);
    target.img_wind_up_down1 = Utils.findRequiredViewAsType(source, R.id.img_wind_up_down1, "field 'img_wind_up_down1'", ImageView.class);
    target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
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
    target.tc_tips_1 = Utils.findRequiredViewAsType(source, R.id.tc_tips_1, "field 'tc_tips_1'", TextView.class);
    target.tc_tips_2 = Utils.findRequiredViewAsType(source, R.id.tc_tips_2, "field 'tc_tips_2'", TextView.class);
  }

  /**
   * A second call throws, because target is cleared at the end of the first. Fields are nulled
   * first, then the listeners are removed.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rl_back = null;
    target.title_name = null;
    target.mArcProgress = null;
    target.img_power = null;
    target.layout_sound = null;
    target.img_sound_add = null;
    target.img_sound_sub = null;
    target.tv_wnedu = null;
    target.img_pattern = null;
    target.img_wind = null;
    target.img_wind_around = null;
    target.img_wind_up_down = null;
    target.tv_pattern = null;
    target.tv_wind = null;
    target.img_wind_around1 = null;
    target.img_wind_up_down1 = null;
    target.linear_match_tip = null;
    target.tc_sure = null;
    target.tc_not = null;
    target.tc_tips_1 = null;
    target.tc_tips_2 = null;

    // Removing the listener releases the anonymous class that captured target, so a view that
    // outlives the screen no longer keeps the target reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    imgPowerView.setOnClickListener(null);
    imgPowerView = null;
    imgSoundAddView.setOnClickListener(null);
    imgSoundAddView = null;
    imgSoundSubView.setOnClickListener(null);
    imgSoundSubView = null;
    imgPatternView.setOnClickListener(null);
    imgPatternView = null;
    imgWindView.setOnClickListener(null);
    imgWindView = null;
    imgWindAroundView.setOnClickListener(null);
    imgWindAroundView = null;
    imgWindUpDownView.setOnClickListener(null);
    imgWindUpDownView = null;
    tcSureView.setOnClickListener(null);
    tcSureView = null;
    tcNotView.setOnClickListener(null);
    tcNotView = null;

    // Cleared last, so a later unbind stops at the guard instead of calling setOnClickListener on
    // view references that are already null.
    this.target = null;
  }
}
