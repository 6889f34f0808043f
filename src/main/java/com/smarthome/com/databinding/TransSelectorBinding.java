/*
 * Binds a language selector layout that has two spinners and no variables. Because nothing is
 * bound, the dirty flag only tells hasPendingBindings() whether a pass is still due after
 * construction or invalidateAll().
 */
package com.smarthome.com.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.smarthome.com.R;

/**
 * Layout binding with no variables. Slot 0 is the root and slots 1 to 3 come from viewIds. executeBindings() has
 * nothing to apply, so it only clears the flags.
 */
public class TransSelectorBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    public final MaterialSpinner dstSpinner;
    public final CoordinatorLayout root;
    public final MaterialSpinner srcSpinner;
    public final LinearLayout transSelectorLayout;
    private long dirtyFlags = -1;

    static {
        viewIds.put(R.id.trans_selector_layout, 1);
        viewIds.put(R.id.src_languege_spinner, 2);
        viewIds.put(R.id.dst_languege_spinner, 3);
    }

    public TransSelectorBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 0 means no observed fields, which is why onFieldChange() always returns false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewIds);
        this.dstSpinner = (MaterialSpinner) bindings[3];
        // The spinners and the selector layout are found by id, so only the root's tag is cleared.
        this.srcSpinner = (MaterialSpinner) bindings[2];
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.transSelectorLayout = (LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would do: executeBindings() tests no bits and simply zeroes the
            // flag.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist, so every call reports false and stores nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
