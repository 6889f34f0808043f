/*
 * Connects a MineFrag to the views of its layout. The constructor looks up each required view in
 * source by id, casts it to the field's widget type and stores it on the target. For the seven
 * clickable views it also attaches a debounced click listener that forwards to target.OnClick.
 * Those seven views are kept in private fields so unbind can detach their listeners. unbind may
 * run once; it nulls every bound field and the target, and a second call throws.
 */
package com.smarthome.com.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class MineFrag_ViewBinding<T extends MineFrag> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as the sign that the bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Each private View field holds a clickable view only so unbind can remove its listener; the
   * target keeps its own cast reference.
   */
  private View llReceiveView;

  private View llThingView;

  private View llSheduleView;

  private View llContractView;

  private View llVersionView;

  private View llRedView;

  private View ivAvatarView;

  public MineFrag_ViewBinding(final T target, View source) {
    this.target = target;

    // view is reused for each clickable id. findRequiredView fails with the given description if
    // the id is absent, and castView checks the widget type, so a layout mismatch surfaces at bind
    // time.
    View view;
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_receive, "field 'll_receive' and method 'OnClick'");
    target.ll_receive = Utils.castView(view, R.id.ll_receive, "field 'll_receive'", LinearLayout.class);
    llReceiveView = view;
    // All seven listeners call the same target.OnClick, so the fragment must tell them apart by
    // v.getId(); the debouncing base class collapses rapid repeated taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_thing, "field 'll_thing' and method 'OnClick'");
    target.ll_thing = Utils.castView(view, R.id.ll_thing, "field 'll_thing'", LinearLayout.class);
    llThingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shedule, "field 'll_shedule' and method 'OnClick'");
    target.ll_shedule = Utils.castView(view, R.id.ll_shedule, "field 'll_shedule'", LinearLayout.class);
    llSheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contract, "field 'll_contract' and method 'OnClick'");
    target.ll_contract = Utils.castView(view, R.id.ll_contract, "field 'll_contract'", LinearLayout.class);
    llContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'll_version' and method 'OnClick'");
    target.ll_version = Utils.castView(view, R.id.ll_version, "field 'll_version'", LinearLayout.class);
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red, "field 'll_red' and method 'OnClick'");
    target.ll_red = Utils.castView(view, R.id.ll_red, "field 'll_red'", LinearLayout.class);
    llRedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'OnClick'");
    target.iv_avatar = Utils.castView(view, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // tv_nike_name gets no listener, so it needs no saved view and no listener cleanup in unbind.
    target.tv_nike_name = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tv_nike_name'", TextView.class);
  }

  @Override
  public void unbind() {
    // The throw makes a second unbind fail at once instead of reaching the saved view fields that
    // were already nulled.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rl_back = null;
    target.title_name = null;
    target.ll_receive = null;
    target.ll_thing = null;
    target.ll_shedule = null;
    target.ll_contract = null;
    target.ll_version = null;
    target.ll_red = null;
    target.iv_avatar = null;
    target.tv_nike_name = null;

    // Listeners are detached before the saved views are dropped, so no view keeps the fragment
    // reachable through an anonymous listener.
    llReceiveView.setOnClickListener(null);
    llReceiveView = null;
    llThingView.setOnClickListener(null);
    llThingView = null;
    llSheduleView.setOnClickListener(null);
    llSheduleView = null;
    llContractView.setOnClickListener(null);
    llContractView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    llRedView.setOnClickListener(null);
    llRedView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;

    // Clearing target last is what lets the check at the top reject a repeated call.
    this.target = null;
  }
}
