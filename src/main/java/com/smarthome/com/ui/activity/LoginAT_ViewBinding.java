/*
 * Binds LoginAT's annotated fields to views in the inflated layout and routes clicks on its four
 * clickable views to LoginAT.OnClick, as ButterKnife bindings do. The constructor looks up each
 * required view, casts it to the field type and keeps a reference so unbind can remove the
 * listener later. unbind clears the target's fields and these references, and it may run only
 * once.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class LoginAT_ViewBinding<T extends LoginAT> implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already cleared.
   */
  protected T target;

  private View viewBtnLogin;

  private View viewBtnRegister;

  private View viewFindPsd;

  private View viewCheckBox;

  public LoginAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field in the message, when the id is missing from the layout or the view
    // has another type.
    target.phone_num = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone_num'", EditText.class);
    target.psd = Utils.findRequiredViewAsType(source, R.id.psd, "field 'psd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'OnClick'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    viewBtnLogin = view;
    // DebouncingOnClickListener drops clicks that come right after another, so rapid taps reach
    // OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btn_register' and method 'OnClick'");
    target.btn_register = Utils.castView(view, R.id.btn_register, "field 'btn_register'", TextView.class);
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_find_psd, "field 'tc_find_psd' and method 'OnClick'");
    target.tc_find_psd = Utils.castView(view, R.id.tc_find_psd, "field 'tc_find_psd'", TextView.class);
    viewFindPsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_box, "field 'iv_check_box' and method 'OnClick'");
    target.iv_check_box = Utils.castView(view, R.id.iv_check_box, "field 'iv_check_box'", ImageView.class);
    viewCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_num = null;
    target.psd = null;
    target.btnLogin = null;
    target.btn_register = null;
    target.tc_find_psd = null;
    target.iv_check_box = null;

    // Removing the listener drops the anonymous listener's reference to the target activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewFindPsd.setOnClickListener(null);
    viewFindPsd = null;
    viewCheckBox.setOnClickListener(null);
    viewCheckBox = null;
  }
}
