/*
 * Connects RegisterAT's twelve view fields to views in the inflated layout. Clicks on next,
 * complete, send-code, back and protocol all go to the single OnClick method, which tells them
 * apart by view id. The constructor must run once per target, after the layout exists. unbind
 * reverses it, nulling every field and removing the five listeners, and it fails if called a
 * second time.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class RegisterAT_ViewBinding<T extends RegisterAT> implements Unbinder {
  protected T target;

  /**
   * The five views that have listeners are kept so unbind can clear those listeners after the
   * target's fields are nulled.
   */
  private View completeView;

  private View btnProtocolView;

  private View btnNextView;

  private View rlBackView;

  private View sendVerifiView;

  public RegisterAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone_num = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone_num'", EditText.class);
    target.verifi_code = Utils.findRequiredViewAsType(source, R.id.verifi_code, "field 'verifi_code'", EditText.class);
    // A view that is both a field and a click target is looked up untyped, then cast, and that
    // same view gets the listener; a missing id throws, and the message uses the description text
    // naming the field and method.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'OnClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    // Every listener forwards to the same OnClick, so the activity's switch on view id decides
    // what each button does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "field 'complete' and method 'OnClick'");
    target.complete = Utils.castView(view, R.id.complete, "field 'complete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Plain fields with no listener are found and type-checked in one call.
    target.sure_psd = Utils.findRequiredViewAsType(source, R.id.sure_psd, "field 'sure_psd'", EditText.class);
    target.new_psd = Utils.findRequiredViewAsType(source, R.id.new_psd, "field 'new_psd'", EditText.class);
    target.linear_psd = Utils.findRequiredViewAsType(source, R.id.linear_psd, "field 'linear_psd'", LinearLayout.class);
    target.linear_verifi = Utils.findRequiredViewAsType(source, R.id.linear_verifi, "field 'linear_verifi'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.send_verifi, "field 'send_verifi' and method 'OnClick'");
    target.send_verifi = Utils.castView(view, R.id.send_verifi, "field 'send_verifi'", TextView.class);
    sendVerifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_protocol, "field 'btn_protocol' and method 'OnClick'");
    target.btn_protocol = Utils.castView(view, R.id.btn_protocol, "field 'btn_protocol'", TextView.class);
    btnProtocolView = view;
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
    // The first unbind nulls target at its end, so a second call fails here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone_num = null;
    target.verifi_code = null;
    target.btn_next = null;
    target.complete = null;
    target.sure_psd = null;
    target.new_psd = null;
    target.linear_psd = null;
    target.linear_verifi = null;
    target.send_verifi = null;
    target.rl_back = null;
    target.title_name = null;
    target.btn_protocol = null;

    // Each anonymous listener captures target, so clearing the listeners stops these views from
    // keeping the activity reachable.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    completeView.setOnClickListener(null);
    completeView = null;
    sendVerifiView.setOnClickListener(null);
    sendVerifiView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnProtocolView.setOnClickListener(null);
    btnProtocolView = null;

    this.target = null;
  }
}
