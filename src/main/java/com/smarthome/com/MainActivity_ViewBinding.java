package com.smarthome.com;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smarthome.com.ui.view.CustomViewPager;

/**
 * Finds the three views MainActivity binds by resource id in the source view, casts them to their
 * field types and assigns them, failing when a view is missing or of another type. unbind nulls
 * the same fields and drops the target, so a second unbind throws IllegalStateException.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {

    protected T target;

    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mRadioButtonRg = Utils.findRequiredViewAsType(source, R.id.rg_oper, "field 'mRadioButtonRg'", RadioGroup.class);
        target.iv_chat = Utils.findRequiredViewAsType(source, R.id.iv_chat, "field 'iv_chat'", ImageView.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'mVp'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRadioButtonRg = null;
        target.iv_chat = null;
        target.mVp = null;

        this.target = null;
    }
}
