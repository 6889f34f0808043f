/*
 * Wires the equipment-details layout to an EquipDetailsAT activity. The constructor looks up
 * thirty views by id in the given root view and assigns each to a package-visible field of the
 * activity. Eighteen of those views also get a debounced click listener that forwards to the
 * activity's single OnClick(View) method. The clickable views are also kept in private fields
 * here, so unbind can still remove their listeners after it has nulled the activity's fields. A
 * binding is built once against an inflated layout and may be unbound only once; a second unbind
 * throws.
 */
package com.smarthome.com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smarthome.com.R;
import com.smarthome.com.ui.view.LoadingView;

/**
 * Bounding T by EquipDetailsAT lets the same binding serve any subclass of the activity, because
 * every field and the OnClick method it touches are inherited.
 */
public class EquipDetailsAT_ViewBinding<T extends EquipDetailsAT> implements Unbinder {
  /**
   * Set in the constructor and nulled as the last step of unbind; a null value is how unbind
   * detects that it already ran.
   */
  protected T target;

  /**
   * Each of these private fields holds one view that got a click listener, so unbind can detach
   * it; views that only fill activity fields need no copy here.
   */
  private View settingView;

  private View btnTimingView;

  private View btnDelayView;

  private View openEquipView;

  private View loadingView;

  private View rlBackView;

  private View linearShareView;

  private View recordHistoryView;

  private View imgRefreshView;

  private View tcClearView;

  private View editNameView;

  private View linearShare2View;

  private View btnDelay2View;

  private View btnTiming2View;

  private View openEquip2View;

  private View loadingView2View;

  private View chargeProtectionView;

  private View chargeProtection2View;

  /**
   * source is the root that every id is searched under. All lookups are required, so a missing id
   * or a view of another class throws at that id. Fields assigned before the failure stay set and
   * later ones stay unassigned.
   */
  public EquipDetailsAT_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: it is found untyped once, then cast into
    // the activity field, kept for unbind and given its listener.
    View view;
    // Views with no click handler are found and cast in a single call and are not kept by this
    // binding.
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    // The description string is what the failure message names when the id is absent, which is why
    // it mentions both the field and the OnClick method.
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'OnClick'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", ImageView.class);
    settingView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
    // double tap does not run OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself; since every listener here calls the same OnClick, the
        // activity must tell the controls apart by that view's id.
        target.OnClick(p0);
      }
    });
    target.tv_charge_state = Utils.findRequiredViewAsType(source, R.id.tv_charge_state, "field 'tv_charge_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_timing, "field 'btn_timing' and method 'OnClick'");
    target.btn_timing = Utils.castView(view, R.id.btn_timing, "field 'btn_timing'", LinearLayout.class);
    btnTimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delay, "field 'btn_delay' and method 'OnClick'");
    target.btn_delay = Utils.castView(view, R.id.btn_delay, "field 'btn_delay'", LinearLayout.class);
    btnDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_equip, "field 'open_equip' and method 'OnClick'");
    target.open_equip = Utils.castView(view, R.id.open_equip, "field 'open_equip'", ImageView.class);
    openEquipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The loading indicator is bound as a LoadingView and is clickable as well, so its taps reach
    // the same OnClick as the buttons.
    view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view' and method 'OnClick'");
    target.loading_view = Utils.castView(view, R.id.loading_view, "field 'loading_view'", LoadingView.class);
    loadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_share, "field 'linear_share' and method 'OnClick'");
    target.linear_share = Utils.castView(view, R.id.linear_share, "field 'linear_share'", LinearLayout.class);
    linearShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The refresh container is cast to the RefreshLayout interface type, so the view declared in
    // the layout only needs to implement that interface.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.record_history, "field 'record_history' and method 'OnClick'");
    target.record_history = Utils.castView(view, R.id.record_history, "field 'record_history'", LinearLayout.class);
    recordHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_refresh, "field 'img_refresh' and method 'OnClick'");
    target.img_refresh = Utils.castView(view, R.id.img_refresh, "field 'img_refresh'", ImageView.class);
    imgRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Like the status texts around it, this image is only assigned to a field and has no listener.
    target.dtl_bt_pull_down = Utils.findRequiredViewAsType(source, R.id.dtl_bt_pull_down, "field 'dtl_bt_pull_down'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tc_clear, "field 'tc_clear' and method 'OnClick'");
    target.tc_clear = Utils.castView(view, R.id.tc_clear, "field 'tc_clear'", TextView.class);
    tcClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tittle = Utils.findRequiredViewAsType(source, R.id.tittle, "field 'tittle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'edit_name' and method 'OnClick'");
    target.edit_name = Utils.castView(view, R.id.edit_name, "field 'edit_name'", ImageView.class);
    editNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rel = Utils.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.tv_delay_status = Utils.findRequiredViewAsType(source, R.id.tv_delay_status, "field 'tv_delay_status'", TextView.class);
    target.tv_timing_status = Utils.findRequiredViewAsType(source, R.id.tv_timing_status, "field 'tv_timing_status'", TextView.class);
    // The ids ending in _2 form a second set of share, delay, timing, open_equip, loading and
    // chargeProtection controls. Each gets its own activity field, its own private copy and its
    // own listener, wired exactly like its counterpart above.
    view = Utils.findRequiredView(source, R.id.linear_share_2, "field 'linear_share_2' and method 'OnClick'");
    target.linear_share_2 = Utils.castView(view, R.id.linear_share_2, "field 'linear_share_2'", LinearLayout.class);
    linearShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delay_2, "field 'btn_delay_2' and method 'OnClick'");
    target.btn_delay_2 = Utils.castView(view, R.id.btn_delay_2, "field 'btn_delay_2'", LinearLayout.class);
    btnDelay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_timing_2, "field 'btn_timing_2' and method 'OnClick'");
    target.btn_timing_2 = Utils.castView(view, R.id.btn_timing_2, "field 'btn_timing_2'", LinearLayout.class);
    btnTiming2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // ll_buttom is bound without a listener, so it needs no private copy and unbind only nulls the
    // activity field.
    target.ll_buttom = Utils.findRequiredViewAsType(source, R.id.ll_buttom, "field 'll_buttom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.open_equip_2, "field 'open_equip_2' and method 'OnClick'");
    target.open_equip_2 = Utils.castView(view, R.id.open_equip_2, "field 'open_equip_2'", ImageView.class);
    openEquip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_view_2, "field 'loading_view_2' and method 'OnClick'");
    target.loading_view_2 = Utils.castView(view, R.id.loading_view_2, "field 'loading_view_2'", LoadingView.class);
    loadingView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chargeProtection, "field 'chargeProtection' and method 'OnClick'");
    target.chargeProtection = Utils.castView(view, R.id.chargeProtection, "field 'chargeProtection'", LinearLayout.class);
    chargeProtectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chargeProtection_2, "field 'chargeProtection_2' and method 'OnClick'");
    target.chargeProtection_2 = Utils.castView(view, R.id.chargeProtection_2, "field 'chargeProtection_2'", LinearLayout.class);
    chargeProtection2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Releases every reference this binding created: the thirty activity fields, the eighteen click
   * listeners and the target itself.
   */
  @Override
  public void unbind() {
    // The field is read once into a local, so the null check and all the clears below use the same
    // reference.
    T target = this.target;
    // A null target means unbind already ran, so a second call fails with this message instead of
    // calling setOnClickListener on nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's fields are nulled first; any activity code that reads them after unbind gets
    // null.
    target.tv_share = null;
    target.setting = null;
    target.tv_charge_state = null;
    target.btn_timing = null;
    target.btn_delay = null;
    target.open_equip = null;
    target.loading_view = null;
    target.rl_back = null;
    target.img_bg = null;
    target.linear_share = null;
    target.tv_status = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.record_history = null;
    target.img_refresh = null;
    target.dtl_bt_pull_down = null;
    target.tc_clear = null;
    target.tittle = null;
    target.edit_name = null;
    target.rel = null;
    target.tv_delay_status = null;
    target.tv_timing_status = null;
    target.linear_share_2 = null;
    target.btn_delay_2 = null;
    target.btn_timing_2 = null;
    target.ll_buttom = null;
    target.open_equip_2 = null;
    target.loading_view_2 = null;
    target.chargeProtection = null;
    target.chargeProtection_2 = null;

    // Listener removal goes through this binding's own view copies, because the matching activity
    // fields were just cleared. Each detached anonymous listener holds the target, so removing it
    // also drops that reference from the view.
    settingView.setOnClickListener(null);
    settingView = null;
    btnTimingView.setOnClickListener(null);
    btnTimingView = null;
    btnDelayView.setOnClickListener(null);
    btnDelayView = null;
    openEquipView.setOnClickListener(null);
    openEquipView = null;
    loadingView.setOnClickListener(null);
    loadingView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    linearShareView.setOnClickListener(null);
    linearShareView = null;
    recordHistoryView.setOnClickListener(null);
    recordHistoryView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;
    tcClearView.setOnClickListener(null);
    tcClearView = null;
    editNameView.setOnClickListener(null);
    editNameView = null;
    linearShare2View.setOnClickListener(null);
    linearShare2View = null;
    btnDelay2View.setOnClickListener(null);
    btnDelay2View = null;
    btnTiming2View.setOnClickListener(null);
    btnTiming2View = null;
    openEquip2View.setOnClickListener(null);
    openEquip2View = null;
    loadingView2View.setOnClickListener(null);
    loadingView2View = null;
    chargeProtectionView.setOnClickListener(null);
    chargeProtectionView = null;
    chargeProtection2View.setOnClickListener(null);
    chargeProtection2View = null;

    // Clearing target last is what the check at the top of unbind relies on to reject a repeated
    // call.
    this.target = null;
  }
}
