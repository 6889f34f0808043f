/*
 * Binds the views of a SlectSceneAT screen: each required view is looked up by id in the source
 * hierarchy, cast to the field's type and stored on the target. Clicks on the back layout and on
 * the settings icon both go to the target's single OnClick, which branches on the view id. unbind
 * nulls every bound field and detaches both listeners, and it throws if called again.
 */
package com.smarthome.com.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;

public class SlectSceneAT_ViewBinding<T extends SlectSceneAT> implements Unbinder {
  protected T target;

  private View rlBackView;

  /**
   * Held apart from the target's field so unbind can remove the click listener after the field is
   * cleared.
   */
  private View imgSetingView;

  public SlectSceneAT_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is fetched once and then cast, so the same instance gets both the field assignment
    // and the listener.
    rlBackView = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(rlBackView, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    imgSetingView = Utils.findRequiredView(source, R.id.img_seting, "field 'img_seting' and method 'OnClick'");
    target.img_seting = Utils.castView(imgSetingView, R.id.img_seting, "field 'img_seting'", ImageView.class);
    // The debouncing listener keeps a burst of quick taps from opening the name dialog several
    // times.
    imgSetingView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so a second unbind fails instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rl_back = null;
    target.title_name = null;
    target.img_seting = null;
    target.swipeRefreshLayout = null;

    // Listeners are detached first so the views stop referencing anonymous listeners that hold the
    // target.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    imgSetingView.setOnClickListener(null);
    imgSetingView = null;

    this.target = null;
  }
}
