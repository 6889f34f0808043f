/*
 * Binds SmartMatchHaveWifiAT's views from a layout root and sends clicks on four of them to
 * target.OnClick, then undoes all of it in unbind. The constructor looks up each required id,
 * casts it to the field's type, and keeps the clickable views so that unbind can detach their
 * listeners. unbind clears the target's fields and its own references; calling it a second time
 * throws IllegalStateException.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class SmartMatchHaveWifiAT_ViewBinding<T extends SmartMatchHaveWifiAT> implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a repeat call to unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View rlBackView;

  private View wifiPsdVisualView;

  private View btnNextView;

  private View imgSelectWifiView;

  public SmartMatchHaveWifiAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error that is thrown when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // A debouncing listener filters repeated clicks before passing the view on to OnClick, which
    // tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call, and no reference to them is
    // kept here.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.mApSsidTV = Utils.findRequiredViewAsType(source, R.id.ap_ssid_text, "field 'mApSsidTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wifi_psd_visual, "field 'wifi_psd_visual' and method 'OnClick'");
    target.wifi_psd_visual = Utils.castView(view, R.id.wifi_psd_visual, "field 'wifi_psd_visual'", ImageView.class);
    wifiPsdVisualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.wifi_password = Utils.findRequiredViewAsType(source, R.id.wifi_password, "field 'wifi_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'OnClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.equip_name = Utils.findRequiredViewAsType(source, R.id.equip_name, "field 'equip_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_selectWIFI, "field 'img_selectWIFI' and method 'OnClick'");
    target.img_selectWIFI = Utils.castView(view, R.id.img_selectWIFI, "field 'img_selectWIFI'", ImageView.class);
    imgSelectWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than dereferencing the cleared listeners below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.mApSsidTV = null;
    target.wifi_psd_visual = null;
    target.wifi_password = null;
    target.btn_next = null;
    target.equip_name = null;
    target.img_selectWIFI = null;

    // Removing each listener drops the view's reference to the anonymous class that holds the
    // target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    wifiPsdVisualView.setOnClickListener(null);
    wifiPsdVisualView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    imgSelectWifiView.setOnClickListener(null);
    imgSelectWifiView = null;

    this.target = null;
  }
}
