/*
 * Binds BrandByTypeAT's list, popup text, side bar, title and back button from source by id, and
 * routes back-button clicks to the activity's OnClick through a debouncing listener. unbind clears
 * those fields and detaches the listener, and it throws IllegalStateException if the bindings were
 * already cleared.
 */
package com.smarthome.com.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarthome.com.R;
import com.smarthome.com.ui.view.SideBar;

public class BrandByTypeAT_ViewBinding<T extends BrandByTypeAT> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View backView;

  public BrandByTypeAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    // Like every lookup here, this throws at bind time if the id is missing or the view is not a
    // SideBar.
    target.sidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBar.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'OnClick'");
    target.rl_back = Utils.castView(view, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.dialog = null;
    target.sidebar = null;
    target.rl_back = null;
    target.title_name = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
