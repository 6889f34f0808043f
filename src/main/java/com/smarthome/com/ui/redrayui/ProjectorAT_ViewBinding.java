/*
 * Looks up the child views of a layout root by resource id, stores each one in the matching field
 * of a target object, and sends clicks on twelve of them to the target's single OnClick method
 * through debounced listeners. The constructor does all lookup and wiring in one pass. unbind
 * reverses it: it nulls the target's fields, detaches every listener and drops the target. The
 * private View fields exist only so unbind can reach the clickable views again. Calls must go
 * construct, then unbind once, because a second unbind throws.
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

/**
 * Bounded by ProjectorAT so that subclasses of that type can be passed as the target and have the
 * same fields filled.
 */
public class ProjectorAT_ViewBinding<T extends ProjectorAT> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes, and unbind checks it to detect a repeated
   * call.
   */
  protected T target;

  private View imgPowerView;

  private View tcSureView;

  private View tcNotView;

  private View imgHomeView;

  private View imgSilenceView;

  private View imgMenuView;

  private View imgReturnView;

  private View imgInputResView;

  private View imgSoundAddView;

  private View imgSoundSubView;

  private View imgExitView;

  /**
   * Kept only to detach its listener later, because rl_back has no field on the target.
   */
  private View rlBackView;

  /**
   * Any id missing from source, or a view of the wrong class, throws an IllegalStateException
   * whose message includes the description string. Fields assigned before that point stay set on
   * the target.
   */
  public ProjectorAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Does the lookup and the cast in one call, used for views the target only reads and never
    // receives clicks from.
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundMenuView, "field 'roundMenuView'", RoundMenuView.class);
    target.roundMenuViewPress = Utils.findRequiredViewAsType(source, R.id.roundMenuViewPress, "field 'roundMenuViewPress'", RoundMenuView.class);
    // For clickable views the lookup and the cast are split, so the uncast View can be kept in a
    // private field for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
    target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
    imgPowerView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the main
    // thread has run, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls this same method with itself as v, so the target must branch on
        // v's id to tell the buttons apart.
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.img_home, "field 'img_home' and method 'OnClick'");
    target.img_home = Utils.castView(view, R.id.img_home, "field 'img_home'", ImageView.class);
    imgHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_silence, "field 'img_silence' and method 'OnClick'");
    target.img_silence = Utils.castView(view, R.id.img_silence, "field 'img_silence'", ImageView.class);
    imgSilenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'img_menu' and method 'OnClick'");
    target.img_menu = Utils.castView(view, R.id.img_menu, "field 'img_menu'", ImageView.class);
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_return, "field 'img_return' and method 'OnClick'");
    target.img_return = Utils.castView(view, R.id.img_return, "field 'img_return'", ImageView.class);
    imgReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_input_res, "field 'img_input_res' and method 'OnClick'");
    target.img_input_res = Utils.castView(view, R.id.img_input_res, "field 'img_input_res'", ImageView.class);
    imgInputResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.rel_tip = Utils.findRequiredViewAsType(source, R.id.rel_tip, "field 'rel_tip'", RelativeLayout.class);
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
    view = Utils.findRequiredView(source, R.id.img_exit, "field 'img_exit' and method 'OnClick'");
    target.img_exit = Utils.castView(view, R.id.img_exit, "field 'img_exit'", ImageView.class);
    imgExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.relative_sound = Utils.findRequiredViewAsType(source, R.id.relative_sound, "field 'relative_sound'", RelativeLayout.class);
    target.tc_sound = Utils.findRequiredViewAsType(source, R.id.tc_sound, "field 'tc_sound'", TextView.class);
    // Only the click is bound here, so the view is neither cast nor stored on the target.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy is read before any field is cleared. Its null check makes a second unbind
    // fail fast instead of touching views already set to null.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this block any code in the target that reads these fields gets null, so it must not
    // run once the bindings are released.
    target.roundMenuView = null;
    target.roundMenuViewPress = null;
    target.img_power = null;
    target.title_name = null;
    target.recyclerView = null;
    target.tc_sure = null;
    target.tc_not = null;
    target.linear_match_tip = null;
    target.tc_tips_1 = null;
    target.tc_tips_2 = null;
    target.img_home = null;
    target.img_silence = null;
    target.img_menu = null;
    target.img_return = null;
    target.img_input_res = null;
    target.rel_tip = null;
    target.img_sound_add = null;
    target.img_sound_sub = null;
    target.img_exit = null;
    target.relative_sound = null;
    target.tc_sound = null;

    // Each listener captures the target, so clearing it here stops the views from keeping the
    // target reachable.
    imgPowerView.setOnClickListener(null);
    imgPowerView = null;
    tcSureView.setOnClickListener(null);
    tcSureView = null;
    tcNotView.setOnClickListener(null);
    tcNotView = null;
    imgHomeView.setOnClickListener(null);
    imgHomeView = null;
    imgSilenceView.setOnClickListener(null);
    imgSilenceView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    imgReturnView.setOnClickListener(null);
    imgReturnView = null;
    imgInputResView.setOnClickListener(null);
    imgInputResView = null;
    imgSoundAddView.setOnClickListener(null);
    imgSoundAddView = null;
    imgSoundSubView.setOnClickListener(null);
    imgSoundSubView = null;
    imgExitView.setOnClickListener(null);
    imgExitView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    // Cleared last, so the null check at the top of unbind sees null only once every field and
    // listener above has been released.
    this.target = null;
  }
}
