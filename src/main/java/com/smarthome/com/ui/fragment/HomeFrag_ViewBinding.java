/*
 * Connects a HomeFrag's view fields to the views in its inflated layout and routes clicks from
 * three of them to the fragment's OnClick method. The constructor looks each view up by id, casts
 * it and stores it in the target's field. For the clickable views it also keeps a private
 * reference so unbind can later remove their listeners. unbind clears the target's fields,
 * detaches those listeners and drops the target; a second call throws.
 */
package com.smarthome.com.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.smarthome.com.R;

public class HomeFrag_ViewBinding<T extends HomeFrag> implements Unbinder {
  protected T target;

  private View llClassifyView;

  private View imgAddView;

  private View tvEditView;

  /**
   * Every lookup is a required one, so a layout that lacks one of these ids, or holds a view of
   * another type under it, fails here rather than leaving a null field behind.
   */
  public HomeFrag_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'll_classify' and method 'OnClick'");
    target.ll_classify = Utils.castView(view, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
    llClassifyView = view;
    // The debouncing listener forwards a click to doClick only when no earlier click is still
    // being debounced, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'img_add' and method 'OnClick'");
    target.img_add = Utils.castView(view, R.id.img_add, "field 'img_add'", ImageView.class);
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'OnClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.ll_classify = null;
    target.tv_classify = null;
    target.img_add = null;
    target.tv_edit = null;
    target.mRefreshLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the fragment once it is unbound.
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;

    this.target = null;
  }
}
