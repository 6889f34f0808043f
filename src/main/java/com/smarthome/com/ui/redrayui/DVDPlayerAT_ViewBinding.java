/*
 * Binds the views of a DVD player remote screen into fields of a DVDPlayerAT target and attaches
 * debounced click listeners that all call the target's OnClick. The constructor resolves each id
 * under the source view, throws when an id is missing or the view has another class, and keeps its
 * own reference to each clickable view. Of the thirteen clickable views, rl_back is the only one
 * with no target field, so only rlBackView can reach it. unbind nulls the target's fields, removes
 * the thirteen listeners and drops the target, and it throws if run twice.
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

public class DVDPlayerAT_ViewBinding<T extends DVDPlayerAT> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it for null to reject a second call.
   */
  protected T target;

  /**
   * Private references to the clickable views, set once in the constructor. unbind needs them to
   * remove the listeners, because by then the target's fields are already null.
   */
  private View imgPowerView;

  private View imgSoundAddView;

  private View imgSoundSubView;

  private View imgChannelAddView;

  private View imgChannelSubView;

  private View tcSureView;

  private View tcNotView;

  private View imgHomeView;

  private View imgSilenceView;

  private View imgMenuView;

  private View imgReturnView;

  private View imgInputResView;

  private View rlBackView;

  /**
   * target must already have accessible fields with these names and compatible types. A missing id
   * throws IllegalStateException, and the quoted description appears in that message.
   */
  public DVDPlayerAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Two separate RoundMenuView instances under different ids; neither gets a listener from this
    // binding.
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundMenuView, "field 'roundMenuView'", RoundMenuView.class);
    target.roundMenuViewPress = Utils.findRequiredViewAsType(source, R.id.roundMenuViewPress, "field 'roundMenuViewPress'", RoundMenuView.class);
    view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
    target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
    imgPowerView = view;
    // The debouncing listener turns off all such listeners until a message it posts to the main
    // thread runs, so repeat taps that arrive before then are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen clickable views call this one method, with the clicked view as its
        // argument.
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    // The cast checks against the support-library RecyclerView class, so the layout must use that
    // class at this id or construction throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.img_channel_add, "field 'img_channel_add' and method 'OnClick'");
    target.img_channel_add = Utils.castView(view, R.id.img_channel_add, "field 'img_channel_add'", ImageView.class);
    imgChannelAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_channel_sub, "field 'img_channel_sub' and method 'OnClick'");
    target.img_channel_sub = Utils.castView(view, R.id.img_channel_sub, "field 'img_channel_sub'", ImageView.class);
    imgChannelSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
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
    // These four tip views get fields only. No listener is attached, so taps on them never reach
    // OnClick through this binding.
    target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
    target.rel_tip = Utils.findRequiredViewAsType(source, R.id.rel_tip, "field 'rel_tip'", RelativeLayout.class);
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
    // img_exit gets a field but, unlike the image buttons around it, no listener.
    target.img_exit = Utils.findRequiredViewAsType(source, R.id.img_exit, "field 'img_exit'", ImageView.class);
    target.relative_sound = Utils.findRequiredViewAsType(source, R.id.relative_sound, "field 'relative_sound'", RelativeLayout.class);
    target.tc_sound = Utils.findRequiredViewAsType(source, R.id.tc_sound, "field 'tc_sound'", TextView.class);
    target.relative_channel = Utils.findRequiredViewAsType(source, R.id.relative_channel, "field 'relative_channel'", RelativeLayout.class);
    target.tc_channel = Utils.findRequiredViewAsType(source, R.id.tc_channel, "field 'tc_channel'", TextView.class);
    // The description names only the method because no field is set. The view is never cast, so a
    // view of any class at this id is accepted.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * The guard makes a second call fail rather than dereference views that are already null. Fields
   * are cleared in the order they were bound.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.roundMenuView = null;
    target.roundMenuViewPress = null;
    target.img_power = null;
    target.title_name = null;
    target.recyclerView = null;
    target.img_sound_add = null;
    target.img_sound_sub = null;
    target.img_channel_add = null;
    target.img_channel_sub = null;
    target.tc_sure = null;
    target.tc_not = null;
    target.linear_match_tip = null;
    target.rel_tip = null;
    target.tc_tips_1 = null;
    target.tc_tips_2 = null;
    target.img_home = null;
    target.img_silence = null;
    target.img_menu = null;
    target.img_return = null;
    target.img_input_res = null;
    target.img_exit = null;
    target.relative_sound = null;
    target.tc_sound = null;
    target.relative_channel = null;
    target.tc_channel = null;

    // Listeners are removed in the order they were attached, ending with rl_back. Each removal
    // drops an anonymous class that captured target, so views that outlive the screen no longer
    // hold it.
    imgPowerView.setOnClickListener(null);
    imgPowerView = null;
    imgSoundAddView.setOnClickListener(null);
    imgSoundAddView = null;
    imgSoundSubView.setOnClickListener(null);
    imgSoundSubView = null;
    imgChannelAddView.setOnClickListener(null);
    imgChannelAddView = null;
    imgChannelSubView.setOnClickListener(null);
    imgChannelSubView = null;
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
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    // Cleared last, so the guard at the top catches any later unbind call.
    this.target = null;
  }
}
