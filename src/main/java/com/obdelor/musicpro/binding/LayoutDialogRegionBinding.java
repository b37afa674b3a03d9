/*
 * Gives typed access to the region-picker dialog's list and its OK and Cancel buttons. There are
 * no bound variables or observed objects, so it just maps the views into fields that callers use
 * directly.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;

public class LayoutDialogRegionBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView btnCancel;
    public final TextView btnOk;
    public final RecyclerView listRegion;
    private final LinearLayout layoutRoot;
    private long dirtyFlags = -1;
    static {
        // Three children are found by id into slots 1 to 3, with the root at 0.
        sViewsWithIds.put(R.id.rcv_ListRegion, 1);
        sViewsWithIds.put(R.id.btnCancel, 2);
        sViewsWithIds.put(R.id.btnOk, 3);
    }
    public LayoutDialogRegionBinding(DataBindingComponent bindingComponent, View root) {
        // No observed objects; four slots.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnCancel = (TextView) bindings[2];
        this.btnOk = (TextView) bindings[3];
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.listRegion = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // The one flag bit only makes hasPendingBindings true until the next pass.
                    dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is rejected.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports no change.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing the flags is all the pass does.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }
    public static LayoutDialogRegionBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/layout_dialog_region_0" is accepted; any other tag throws.
        if (!"layout/layout_dialog_region_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogRegionBinding(bindingComponent, view);
    }
}
