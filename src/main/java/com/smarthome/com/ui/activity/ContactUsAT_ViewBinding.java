/*
 * Links ContactUsAT's two fields to its layout views and sends back-button clicks to its OnClick
 * method. unbind clears the fields and the listener and throws if called a second time.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class ContactUsAT_ViewBinding<T extends ContactUsAT> implements Unbinder {
  protected T target;

  private View rlBackView;

  public ContactUsAT_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup fails when rl_back is missing from the layout; title_name below is also required
    // but gets no click handler.
    View rlBack = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(rlBack, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = rlBack;
    // The debounced listener drops a click that comes too quickly after the previous one.
    rlBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.title_name = null;

    // The listener has to be cleared because the activity's fields are null after unbind.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
