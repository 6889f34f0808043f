/*
 * Connects OneKeyAddChildAT's annotated fields to the views in its inflated layout and sends taps
 * on the back area and the settings icon to its OnClick method. Each lookup by id fails with its
 * description when the view is missing or of the wrong type. The two clickable views are kept so
 * that unbind can detach their listeners. unbind nulls every bound field and listener and may run
 * only once; a second call throws IllegalStateException.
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

public class OneKeyAddChildAT_ViewBinding<T extends OneKeyAddChildAT> implements Unbinder {
  protected T target;

  private View viewRlBack;

  /**
   * Kept only so unbind can remove the click listener set on the settings icon.
   */
  private View viewImgSeting;

  public OneKeyAddChildAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    viewRlBack = view;
    // Taps go through ButterKnife's debouncing listener, which drops a tap following too closely
    // on an earlier one, and then reach OnClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_seting, "field 'img_seting' and method 'OnClick'");
    target.img_seting = Utils.castView(view, R.id.img_seting, "field 'img_seting'", ImageView.class);
    viewImgSeting = view;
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
    // target is nulled at the end of unbind, so this check rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.rl_back = null;
    target.title_name = null;
    target.img_seting = null;

    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewImgSeting.setOnClickListener(null);
    viewImgSeting = null;

    this.target = null;
  }
}
