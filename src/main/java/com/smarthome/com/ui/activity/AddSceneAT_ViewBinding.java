/*
 * ButterKnife binding for AddSceneAT: the constructor looks up five views in the inflated layout,
 * assigns them to the activity's fields and routes clicks on rl_back and img_seting to
 * target.OnClick. unbind undoes all of it and may run only once.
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

public class AddSceneAT_ViewBinding<T extends AddSceneAT> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View imgSetingView;

  /**
   * Each required lookup throws if the id is missing from source, naming the quoted field in the
   * message.
   */
  public AddSceneAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_seting, "field 'img_seting' and method 'OnClick'");
    target.img_seting = Utils.castView(view, R.id.img_seting, "field 'img_seting'", ImageView.class);
    imgSetingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.rl_back = null;
    target.title_name = null;
    target.img_seting = null;
    target.swipeRefreshLayout = null;

    // Listeners are cleared before the view references are dropped, so the views no longer call
    // back into the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    imgSetingView.setOnClickListener(null);
    imgSetingView = null;

    this.target = null;
  }
}
