/*
 * Connects SweeperAT's annotated fields to views in the given source view and routes clicks on
 * five of them to the activity's OnClick. The constructor looks up each view and fails if a
 * required one is missing. Each clickable view is kept in a private field so that unbind can
 * remove its listener. unbind then clears the target's fields and detaches those listeners. It can
 * run only once; a second call throws.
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
import com.smarthome.com.ui.view.RoundMenuView;

public class SweeperAT_ViewBinding<T extends SweeperAT> implements Unbinder {
  protected T target;

  /**
   * These five fields keep the clickable views so that unbind can detach their listeners after it
   * has cleared the target's fields.
   */
  private View rlBackView;

  private View powerView;

  private View homeView;

  private View sureView;

  private View notView;

  public SweeperAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description text appears in the error thrown when the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener passes each click to the activity's single OnClick, which branches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These views only receive lookups and get no listeners, so unbind does not need to keep them.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundMenuView, "field 'roundMenuView'", RoundMenuView.class);
    target.roundMenuViewPress = Utils.findRequiredViewAsType(source, R.id.roundMenuViewPress, "field 'roundMenuViewPress'", RoundMenuView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
    target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
    powerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_home, "field 'ic_home' and method 'OnClick'");
    target.ic_home = Utils.castView(view, R.id.ic_home, "field 'ic_home'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_sure, "field 'tc_sure' and method 'OnClick'");
    target.tc_sure = Utils.castView(view, R.id.tc_sure, "field 'tc_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_not, "field 'tc_not' and method 'OnClick'");
    target.tc_not = Utils.castView(view, R.id.tc_not, "field 'tc_not'", TextView.class);
    notView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
    target.tc_tips_1 = Utils.findRequiredViewAsType(source, R.id.tc_tips_1, "field 'tc_tips_1'", TextView.class);
    target.tc_tips_2 = Utils.findRequiredViewAsType(source, R.id.tc_tips_2, "field 'tc_tips_2'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once target is null, bindings have been cleared, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");



    target.rl_back = null;
    target.title_name = null;
    target.roundMenuView = null;
    target.roundMenuViewPress = null;
    target.recyclerView = null;
    target.img_power = null;
    target.ic_home = null;
    target.tc_sure = null;
    target.tc_not = null;
    target.linear_match_tip = null;
    target.tc_tips_1 = null;
    target.tc_tips_2 = null;

    // Removing the listeners stops clicks from reaching a target whose view fields are now null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    powerView.setOnClickListener(null);
    powerView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    notView.setOnClickListener(null);
    notView = null;

    this.target = null;
  }
}
