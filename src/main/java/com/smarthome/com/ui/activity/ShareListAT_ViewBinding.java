/*
 * Binds the views of a ShareListAT screen: the constructor looks up each required view in the
 * source hierarchy by its id, casts it to the field's type and stores it on the target. Clicks on
 * the back layout and on the right-hand title text both go to the target's single OnClick, which
 * must tell them apart by view id. unbind clears every bound field and both listeners, and it may
 * run only once because a second call throws.
 */
package com.smarthome.com.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class ShareListAT_ViewBinding<T extends ShareListAT> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so that unbind can still detach the click listener after
   * that field has been set to null.
   */
  private View rlBackView;

  private View rightNameView;

  public ShareListAT_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The lookup and the cast are split so that one raw view both fills the target field and
    // receives the listener.
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(rlBackView, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    // The debouncing listener from ButterKnife guards against one quick burst of taps running
    // OnClick several times.
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    rightNameView = Utils.findRequiredView(source, R.id.right_name, "field 'right_name' and method 'OnClick'");
    target.right_name = Utils.castView(rightNameView, R.id.right_name, "field 'right_name'", TextView.class);
    rightNameView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rl_back = null;
    target.title_name = null;
    target.right_name = null;
    target.root = null;
    target.tv_name = null;
    target.tv_phone = null;

    // The listeners are removed before the references are dropped, so the views stop holding
    // anonymous listeners that capture the target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rightNameView.setOnClickListener(null);
    rightNameView = null;

    this.target = null;
  }
}
