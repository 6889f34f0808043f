/*
 * Connects AddThingAT to its layout. The constructor looks up six views by id under `source`,
 * casts each to its field type and stores it on the activity. Taps on the back, Done and delete
 * views go through debouncing listeners to the activity's single `OnClick`, which tells them apart
 * by id. Those three views are also kept here so `unbind` can detach their listeners. `unbind`
 * clears the activity's fields, removes the listeners and drops the target, and it may run only
 * once, because a second call throws.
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

public class AddThingAT_ViewBinding<T extends AddThingAT> implements Unbinder {
  /**
   * Non-null from construction until `unbind`; null marks the bindings as cleared.
   */
  protected T target;

  private View viewRlBack;

  private View viewRightName;

  /**
   * Bound and given a listener even when the activity hides this view in add mode.
   */
  private View viewTcDelete;

  public AddThingAT_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such view, naming both the field and the `OnClick` method it
    // feeds.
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
    view = Utils.findRequiredView(source, R.id.right_name, "field 'right_name' and method 'OnClick'");
    target.right_name = Utils.castView(view, R.id.right_name, "field 'right_name'", TextView.class);
    viewRightName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The two text fields get no listener, so they are found and cast in one call.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'edit_msg'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tc_delete, "field 'tc_delete' and method 'OnClick'");
    target.tc_delete = Utils.castView(view, R.id.tc_delete, "field 'tc_delete'", TextView.class);
    viewTcDelete = view;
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
    // Prevents a second `unbind` from reaching the view fields, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_back = null;
    target.title_name = null;
    target.right_name = null;
    target.edit_name = null;
    target.edit_msg = null;
    target.tc_delete = null;

    // Detaching the listeners frees the anonymous classes that hold the activity.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRightName.setOnClickListener(null);
    viewRightName = null;
    viewTcDelete.setOnClickListener(null);
    viewTcDelete = null;

    // Done last so the guard above catches any later call.
    this.target = null;
  }
}
