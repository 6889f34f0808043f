/*
 * Looks up views of a layout by resource id, stores them in fields of a TVAT object, and sends
 * clicks on its buttons to that object's OnClick method. The constructor does all the binding in
 * one pass: it fetches each required view from the source root, casts it where a typed field needs
 * it, and for each clickable view keeps a private reference and attaches a debouncing listener.
 * unbind undoes this by nulling the target's view fields, detaching each listener set here, and
 * dropping target, which also marks the binding as cleared. Construction must come first, and
 * unbind may run only once per instance.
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
 * Binds views and click handling onto a target of type T, so any subclass of TVAT can reuse this
 * binding; the fields it writes on target are assigned directly, so they must be visible from this
 * package.
 */
public class TVAT_ViewBinding<T extends TVAT> implements Unbinder {
  /**
   * Holds the object receiving the views until unbind; a null value afterwards is what unbind
   * checks to reject a second call.
   */
  protected T target;

  /**
   * This field and the View fields below hold each clickable view so that unbind can remove its
   * listener; the target's own fields are cleared separately and may be typed differently.
   */
  private View powerView;

  private View soundAddView;

  private View soundSubView;

  private View channelAddView;

  private View channelSubView;

  private View sureView;

  private View notView;

  private View homeView;

  private View silenceView;

  private View menuView;

  private View returnView;

  private View inputResView;

  private View exitView;

  private View oneView;

  private View twoView;

  private View threeView;

  private View fourView;

  private View fiveView;

  private View sixView;

  private View sevenView;

  private View eightView;

  private View niceView;

  private View zeroView;

  /**
   * Holds the only reference to the rl_back view, because that view gets a listener but no field
   * on the target.
   */
  private View backView;

  /**
   * Binds against the given source root; every lookup is required, so a missing id or a view of
   * the wrong class makes ButterKnife's Utils throw an IllegalStateException, with the quoted
   * description in its message.
   */
  public TVAT_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, because one untyped lookup feeds both the typed field on the
    // target and the listener setup.
    View view;
    // findRequiredViewAsType does lookup and cast in one call; these two menu views get no
    // listener here, so no extra reference is kept.
    target.roundMenuView = Utils.findRequiredViewAsType(source, R.id.roundMenuView, "field 'roundMenuView'", RoundMenuView.class);
    target.roundMenuViewPress = Utils.findRequiredViewAsType(source, R.id.roundMenuViewPress, "field 'roundMenuViewPress'", RoundMenuView.class);
    // Looked up untyped first, then cast separately, so the same View object can be both stored in
    // powerView and given a listener below.
    view = Utils.findRequiredView(source, R.id.img_power, "field 'img_power' and method 'OnClick'");
    target.img_power = Utils.castView(view, R.id.img_power, "field 'img_power'", ImageView.class);
    powerView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while another debounced
    // click is still pending re-enable on the main thread, and that state is shared by all such
    // listeners, so two buttons tapped at nearly the same moment give only one OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view here calls this same method, so OnClick must tell the buttons apart
        // by the id of the View it receives.
        target.OnClick(v);
      }
    });
    // The title text and the list are display-only, so they are bound with a typed lookup and get
    // neither a listener nor a private reference.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The two sound buttons and the two channel buttons below follow the same pattern: untyped
    // lookup, cast to ImageView, keep the reference, attach a forwarding listener.
    view = Utils.findRequiredView(source, R.id.img_sound_add, "field 'img_sound_add' and method 'OnClick'");
    target.img_sound_add = Utils.castView(view, R.id.img_sound_add, "field 'img_sound_add'", ImageView.class);
    soundAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sound_sub, "field 'img_sound_sub' and method 'OnClick'");
    target.img_sound_sub = Utils.castView(view, R.id.img_sound_sub, "field 'img_sound_sub'", ImageView.class);
    soundSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_channel_add, "field 'img_channel_add' and method 'OnClick'");
    target.img_channel_add = Utils.castView(view, R.id.img_channel_add, "field 'img_channel_add'", ImageView.class);
    channelAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_channel_sub, "field 'img_channel_sub' and method 'OnClick'");
    target.img_channel_sub = Utils.castView(view, R.id.img_channel_sub, "field 'img_channel_sub'", ImageView.class);
    channelSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These sound and channel layouts and texts only show state, so they are bound without
    // listeners.
    target.relative_sound = Utils.findRequiredViewAsType(source, R.id.relative_sound, "field 'relative_sound'", RelativeLayout.class);
    target.tc_sound = Utils.findRequiredViewAsType(source, R.id.tc_sound, "field 'tc_sound'", TextView.class);
    target.tc_channel = Utils.findRequiredViewAsType(source, R.id.tc_channel, "field 'tc_channel'", TextView.class);
    target.relative_channel = Utils.findRequiredViewAsType(source, R.id.relative_channel, "field 'relative_channel'", RelativeLayout.class);
    // tc_sure and tc_not are TextViews rather than images but are still clickable, so a cast to
    // the wrong class in the layout would fail at this castView call.
    view = Utils.findRequiredView(source, R.id.tc_sure, "field 'tc_sure' and method 'OnClick'");
    target.tc_sure = Utils.castView(view, R.id.tc_sure, "field 'tc_sure'", TextView.class);
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_not, "field 'tc_not' and method 'OnClick'");
    target.tc_not = Utils.castView(view, R.id.tc_not, "field 'tc_not'", TextView.class);
    notView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The tip layouts and tip texts are display-only and are cleared in unbind like the other
    // target fields.
    target.linear_match_tip = Utils.findRequiredViewAsType(source, R.id.linear_match_tip, "field 'linear_match_tip'", LinearLayout.class);
    target.rel_tip = Utils.findRequiredViewAsType(source, R.id.rel_tip, "field 'rel_tip'", RelativeLayout.class);
    target.tc_tips_1 = Utils.findRequiredViewAsType(source, R.id.tc_tips_1, "field 'tc_tips_1'", TextView.class);
    target.tc_tips_2 = Utils.findRequiredViewAsType(source, R.id.tc_tips_2, "field 'tc_tips_2'", TextView.class);
    // The six image buttons from img_home to img_exit each repeat the lookup, cast, store and
    // listener steps.
    view = Utils.findRequiredView(source, R.id.img_home, "field 'img_home' and method 'OnClick'");
    target.img_home = Utils.castView(view, R.id.img_home, "field 'img_home'", ImageView.class);
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_silence, "field 'img_silence' and method 'OnClick'");
    target.img_silence = Utils.castView(view, R.id.img_silence, "field 'img_silence'", ImageView.class);
    silenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_menu, "field 'img_menu' and method 'OnClick'");
    target.img_menu = Utils.castView(view, R.id.img_menu, "field 'img_menu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_return, "field 'img_return' and method 'OnClick'");
    target.img_return = Utils.castView(view, R.id.img_return, "field 'img_return'", ImageView.class);
    returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_input_res, "field 'img_input_res' and method 'OnClick'");
    target.img_input_res = Utils.castView(view, R.id.img_input_res, "field 'img_input_res'", ImageView.class);
    inputResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_exit, "field 'img_exit' and method 'OnClick'");
    target.img_exit = Utils.castView(view, R.id.img_exit, "field 'img_exit'", ImageView.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // tc_one through tc_zero, with the names as given, are ten TextViews each sending clicks to
    // the same OnClick; the ids are distinct, so OnClick can separate them.
    view = Utils.findRequiredView(source, R.id.tc_one, "field 'tc_one' and method 'OnClick'");
    target.tc_one = Utils.castView(view, R.id.tc_one, "field 'tc_one'", TextView.class);
    oneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_two, "field 'tc_two' and method 'OnClick'");
    target.tc_two = Utils.castView(view, R.id.tc_two, "field 'tc_two'", TextView.class);
    twoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_three, "field 'tc_three' and method 'OnClick'");
    target.tc_three = Utils.castView(view, R.id.tc_three, "field 'tc_three'", TextView.class);
    threeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_four, "field 'tc_four' and method 'OnClick'");
    target.tc_four = Utils.castView(view, R.id.tc_four, "field 'tc_four'", TextView.class);
    fourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_five, "field 'tc_five' and method 'OnClick'");
    target.tc_five = Utils.castView(view, R.id.tc_five, "field 'tc_five'", TextView.class);
    fiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_six, "field 'tc_six' and method 'OnClick'");
    target.tc_six = Utils.castView(view, R.id.tc_six, "field 'tc_six'", TextView.class);
    sixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_seven, "field 'tc_seven' and method 'OnClick'");
    target.tc_seven = Utils.castView(view, R.id.tc_seven, "field 'tc_seven'", TextView.class);
    sevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_eight, "field 'tc_eight' and method 'OnClick'");
    target.tc_eight = Utils.castView(view, R.id.tc_eight, "field 'tc_eight'", TextView.class);
    eightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_nice, "field 'tc_nice' and method 'OnClick'");
    target.tc_nice = Utils.castView(view, R.id.tc_nice, "field 'tc_nice'", TextView.class);
    niceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_zero, "field 'tc_zero' and method 'OnClick'");
    target.tc_zero = Utils.castView(view, R.id.tc_zero, "field 'tc_zero'", TextView.class);
    zeroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // rl_back is fetched without a cast and is not assigned to the target, so its layout element
    // may be any View type.
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Undoes the constructor's work in three steps: target fields, then listeners, then the target
   * reference itself, which blocks a second call.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // The null check is what makes unbind one-shot: after a successful call target is null, so
    // calling again throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every view field the constructor set means the target no longer holds views after
    // unbind; code reading these fields later will see null.
    target.roundMenuView = null;
    target.roundMenuViewPress = null;
    target.img_power = null;
    target.title_name = null;
    target.recyclerView = null;
    target.img_sound_add = null;
    target.img_sound_sub = null;
    target.img_channel_add = null;
    target.img_channel_sub = null;
    target.relative_sound = null;
    target.tc_sound = null;
    target.tc_channel = null;
    target.relative_channel = null;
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
    target.tc_one = null;
    target.tc_two = null;
    target.tc_three = null;
    target.tc_four = null;
    target.tc_five = null;
    target.tc_six = null;
    target.tc_seven = null;
    target.tc_eight = null;
    target.tc_nice = null;
    target.tc_zero = null;

    // Each listener is an anonymous class that captured the final target parameter, so while it
    // stays attached the view keeps the target reachable; setting it to null removes that link
    // before the reference here is dropped.
    powerView.setOnClickListener(null);
    powerView = null;
    soundAddView.setOnClickListener(null);
    soundAddView = null;
    soundSubView.setOnClickListener(null);
    soundSubView = null;
    channelAddView.setOnClickListener(null);
    channelAddView = null;
    channelSubView.setOnClickListener(null);
    channelSubView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    notView.setOnClickListener(null);
    notView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    silenceView.setOnClickListener(null);
    silenceView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    returnView.setOnClickListener(null);
    returnView = null;
    inputResView.setOnClickListener(null);
    inputResView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    oneView.setOnClickListener(null);
    oneView = null;
    twoView.setOnClickListener(null);
    twoView = null;
    threeView.setOnClickListener(null);
    threeView = null;
    fourView.setOnClickListener(null);
    fourView = null;
    fiveView.setOnClickListener(null);
    fiveView = null;
    sixView.setOnClickListener(null);
    sixView = null;
    sevenView.setOnClickListener(null);
    sevenView = null;
    eightView.setOnClickListener(null);
    eightView = null;
    niceView.setOnClickListener(null);
    niceView = null;
    zeroView.setOnClickListener(null);
    zeroView = null;
    // rl_back has no target field, but its listener still captured the target, so it is detached
    // the same way as the others.
    backView.setOnClickListener(null);
    backView = null;

    // Cleared last, so the check at the top of unbind only sees null once all fields and listeners
    // above have been released.
    this.target = null;
  }
}
