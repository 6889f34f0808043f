/*
 * Connects AddShareAT to its layout. The constructor looks up four views by id under `source` and
 * stores them in the activity's fields. It sends taps on the back and Next views to the activity's
 * `OnClick` through debouncing listeners, and keeps those two views so `unbind` can detach them.
 * `unbind` works once: it nulls the fields and listeners and then the target, and a second call
 * throws.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class AddShareAT_ViewBinding<T extends AddShareAT> implements Unbinder {
  protected T target;

  /**
   * Kept only so `unbind` can remove the back view's listener.
   */
  private View viewRlBack;

  private View viewBtnNext;

  public AddShareAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view fails here, with a message naming the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.phone_num = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone_num'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'OnClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    viewBtnNext = view;
    // Both clickable views share the same `OnClick`, which switches on the view id.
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
    // A repeated `unbind` is rejected, because the view fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.phone_num = null;
    target.btn_next = null;

    // Removing listeners releases the anonymous classes that capture the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;

    this.target = null;
  }
}
