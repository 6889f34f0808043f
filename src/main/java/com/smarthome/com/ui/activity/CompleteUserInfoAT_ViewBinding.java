/*
 * Links CompleteUserInfoAT's annotated fields to the views in its layout and sends clicks on six
 * of them to its OnClick method. The constructor looks up each required view by id, casts it to
 * the field's type and keeps a reference to every clickable view so unbind can remove its
 * listener. unbind reverses this: it clears the target's fields and the stored listeners, and may
 * be called only once.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class CompleteUserInfoAT_ViewBinding<T extends CompleteUserInfoAT> implements Unbinder {
  /**
   * Set to null by unbind; unbind uses this to detect a second call.
   */
  protected T target;

  /**
   * These six view references exist only so unbind can detach the click listeners attached in the
   * constructor.
   */
  private View rlBackView;

  private View linearSexView;

  private View linearBirthdayView;

  private View linearNameView;

  private View btnSaveView;

  private View linearUploadView;

  public CompleteUserInfoAT_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    View rlBack = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(rlBack, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = rlBack;
    // DebouncingOnClickListener drops a click that follows too soon after another, so a quick
    // double tap does not, for example, start two saves.
    rlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views that are not clickable are looked up and cast in a single step, and no reference is
    // kept for them.
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.tc_phone = Utils.findRequiredViewAsType(source, R.id.tc_phone, "field 'tc_phone'", TextView.class);
    target.tc_name = Utils.findRequiredViewAsType(source, R.id.tc_name, "field 'tc_name'", TextView.class);
    target.tc_sex = Utils.findRequiredViewAsType(source, R.id.tc_sex, "field 'tc_sex'", TextView.class);
    target.tc_birthday = Utils.findRequiredViewAsType(source, R.id.tc_birthday, "field 'tc_birthday'", TextView.class);
    View linearSex = Utils.findRequiredView(source, R.id.linear_sex, "field 'linear_sex' and method 'OnClick'");
    target.linear_sex = Utils.castView(linearSex, R.id.linear_sex, "field 'linear_sex'", LinearLayout.class);
    linearSexView = linearSex;
    linearSex.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    View linearBirthday = Utils.findRequiredView(source, R.id.linear_birthday, "field 'linear_birthday' and method 'OnClick'");
    target.linear_birthday = Utils.castView(linearBirthday, R.id.linear_birthday, "field 'linear_birthday'", LinearLayout.class);
    linearBirthdayView = linearBirthday;
    linearBirthday.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    View linearName = Utils.findRequiredView(source, R.id.linear_name, "field 'linear_name' and method 'OnClick'");
    target.linear_name = Utils.castView(linearName, R.id.linear_name, "field 'linear_name'", LinearLayout.class);
    linearNameView = linearName;
    linearName.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    View btnSave = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'OnClick'");
    target.btnSave = Utils.castView(btnSave, R.id.btnSave, "field 'btnSave'", TextView.class);
    btnSaveView = btnSave;
    btnSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    View linearUpload = Utils.findRequiredView(source, R.id.linear_upload, "field 'linear_upload' and method 'OnClick'");
    target.linear_upload = Utils.castView(linearUpload, R.id.linear_upload, "field 'linear_upload'", LinearLayout.class);
    linearUploadView = linearUpload;
    linearUpload.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.title_name = null;
    target.tc_phone = null;
    target.tc_name = null;
    target.tc_sex = null;
    target.tc_birthday = null;
    target.linear_sex = null;
    target.linear_birthday = null;
    target.linear_name = null;
    target.btnSave = null;
    target.img_head = null;
    target.linear_upload = null;

    // Removing the listeners stops a click after unbind from reaching OnClick on an activity whose
    // fields are now null.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    linearSexView.setOnClickListener(null);
    linearSexView = null;
    linearBirthdayView.setOnClickListener(null);
    linearBirthdayView = null;
    linearNameView.setOnClickListener(null);
    linearNameView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    linearUploadView.setOnClickListener(null);
    linearUploadView = null;
  }
}
