/*
 * Wires the views of a layout into the fields of a WebBoxAT and later tears that wiring down. The
 * constructor looks up each view in source by resource id and stores it on target. For fourteen of
 * those views it also installs a DebouncingOnClickListener that forwards to target.OnClick, and
 * keeps the view in this object's own fields. unbind uses those saved views to detach the
 * listeners, clears all twenty-four target fields and finally drops target. An instance can be
 * unbound only once.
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
import com.smarthome.com.ui.view.RoundMenuView;

public class WebBoxAT_ViewBinding<T extends WebBoxAT> implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it last and treats null as the
   * already-cleared marker.
   */
  protected T target;

  /**
   * Each of these fourteen fields holds the same view instance that was given a click listener, so
   * unbind can still reach it after the matching target field is cleared.
   */
  private View rlBackView;

  private View imgPowerView;

  private View imgOnOffView;

  private View imgInputResView;

  private View imgBackView;

  private View imgMenuView;

  private View imgHomeView;

  private View imgSilenceView;

  private View imgSoundAddView;

  private View imgSoundSubView;

  private View imgChannelAddView;

  private View imgChannelSubView;

  private View tcSureView;

  private View tcNotView;

  /**
   * source must already contain every id used here: a required lookup throws
   * IllegalStateException, naming the field from its description string, when a view is missing,
   * so a layout lacking an id fails at once rather than leaving a null field.
   */
  public WebBoxAT_ViewBinding(final T target, View source) {
    this.target = target;

    // Both round menus are bound as plain fields, and this class attaches no listener to them.
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundMenuView, "field 'roundMenuView'", RoundMenuView.class);
    target.roundMenuViewPress = Utils.findRequiredViewAsType(source, R.id.roundMenuViewPress, "field 'roundMenuViewPress'", RoundMenuView.class);
    // Reused for each clickable lookup: it carries one found view into the cast, the saved field
    // and the listener in turn.
    View view;
    // A clickable view is found once and then cast, so the same instance is stored on target and
    // given the listener; if the view is not a RelativeLayout, castView throws with the field
    // name.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The anonymous listener captures target, so the view keeps target reachable until unbind
    // removes it; the debouncing base class swallows rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view routes to this one OnClick with the clicked view, so OnClick has to
        // tell the buttons apart from the view it receives.
        target.OnClick(clicked);
      }
    });
    // Display-only views such as title_name get a typed lookup and no listener or saved reference,
    // so unbind only has to null the target field.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
    target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
    imgPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_on_off, "field 'img_on_off' and method 'OnClick'");
    target.img_on_off = Utils.castView(view, R.id.img_on_off, "field 'img_on_off'", ImageView.class);
    imgOnOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_input_res, "field 'img_input_res' and method 'OnClick'");
    target.img_input_res = Utils.castView(view, R.id.img_input_res, "field 'img_input_res'", ImageView.class);
    imgInputResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'OnClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'img_menu' and method 'OnClick'");
    target.img_menu = Utils.castView(view, R.id.img_menu, "field 'img_menu'", ImageView.class);
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home, "field 'img_home' and method 'OnClick'");
    target.img_home = Utils.castView(view, R.id.img_home, "field 'img_home'", ImageView.class);
    imgHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_silence, "field 'img_silence' and method 'OnClick'");
    target.img_silence = Utils.castView(view, R.id.img_silence, "field 'img_silence'", ImageView.class);
    imgSilenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sound_add, "field 'img_sound_add' and method 'OnClick'");
    target.img_sound_add = Utils.castView(view, R.id.img_sound_add, "field 'img_sound_add'", ImageView.class);
    imgSoundAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sound_sub, "field 'img_sound_sub' and method 'OnClick'");
    target.img_sound_sub = Utils.castView(view, R.id.img_sound_sub, "field 'img_sound_sub'", ImageView.class);
    imgSoundSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_channel_add, "field 'img_channel_add' and method 'OnClick'");
    target.img_channel_add = Utils.castView(view, R.id.img_channel_add, "field 'img_channel_add'", ImageView.class);
    imgChannelAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_channel_sub, "field 'img_channel_sub' and method 'OnClick'");
    target.img_channel_sub = Utils.castView(view, R.id.img_channel_sub, "field 'img_channel_sub'", ImageView.class);
    imgChannelSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // These four views sit between the channel buttons and tc_sure in binding order but take no
    // clicks.
    target.relative_sound = Utils.findRequiredViewAsType(source, R.id.relative_sound, "field 'relative_sound'", RelativeLayout.class);
    target.tc_sound = Utils.findRequiredViewAsType(source, R.id.tc_sound, "field 'tc_sound'", TextView.class);
    target.relative_layout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
    target.tc_channel = Utils.findRequiredViewAsType(source, R.id.tc_channel, "field 'tc_channel'", TextView.class);
    // tc_sure and tc_not are TextViews yet clickable, and they share the image buttons' OnClick.
    view = Utils.findRequiredView(source, R.id.tc_sure, "field 'tc_sure' and method 'OnClick'");
    target.tc_sure = Utils.castView(view, R.id.tc_sure, "field 'tc_sure'", TextView.class);
    tcSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_not, "field 'tc_not' and method 'OnClick'");
    target.tc_not = Utils.castView(view, R.id.tc_not, "field 'tc_not'", TextView.class);
    tcNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
    target.tc_tips_1 = Utils.findRequiredViewAsType(source, R.id.tc_tips_1, "field 'tc_tips_1'", TextView.class);
    target.tc_tips_2 = Utils.findRequiredViewAsType(source, R.id.tc_tips_2, "field 'tc_tips_2'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so that the check and the clearing below use one reference while
    // this.target is nulled only at the end.
    T target = this.target;
    // A second unbind call ends here, because the first one left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, target no longer holds views from this layout, and any later access to these
    // fields sees null.
    target.roundMenuView = null;
    target.roundMenuViewPress = null;
    target.rl_back = null;
    target.title_name = null;
    target.img_power = null;
    target.img_on_off = null;
    target.img_input_res = null;
    target.img_back = null;
    target.img_menu = null;
    target.img_home = null;
    target.img_silence = null;
    target.img_sound_add = null;
    target.img_sound_sub = null;
    target.img_channel_add = null;
    target.img_channel_sub = null;
    target.relative_sound = null;
    target.tc_sound = null;
    target.relative_layout = null;
    target.tc_channel = null;
    target.tc_sure = null;
    target.tc_not = null;
    target.linear_match_tip = null;
    target.tc_tips_1 = null;
    target.tc_tips_2 = null;

    // Removing each listener breaks the view-to-target link held by the anonymous listeners; none
    // of these saved views is null, because the constructor either set all fourteen or threw.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    imgPowerView.setOnClickListener(null);
    imgPowerView = null;
    imgOnOffView.setOnClickListener(null);
    imgOnOffView = null;
    imgInputResView.setOnClickListener(null);
    imgInputResView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    imgHomeView.setOnClickListener(null);
    imgHomeView = null;
    imgSilenceView.setOnClickListener(null);
    imgSilenceView = null;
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

    this.target = null;
  }
}
