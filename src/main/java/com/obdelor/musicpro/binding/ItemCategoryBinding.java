/*
 * Binds a category row: a header taken from an included layout plus a RecyclerView. Both are kept
 * as fields, and the view model is passed down to the header binding. setViewModel() registers the
 * ItemCategoryVM and sets bit 0x1. A change reported by the header's binding sets 0x2, and
 * invalidateAll() sets 0x4 and invalidates the header too. executeBindings() passes the view model
 * to the header only when bit 0x1 or 0x4 is set, and it always runs the header's pending bindings.
 * This binding does not fill the RecyclerView.
 */
package com.obdelor.musicpro.binding;

import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.ItemCategoryVM;

public class ItemCategoryBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Binding of the included header layout. It receives this row's view model in
     * executeBindings().
     */
    public final ItemCategoryHeaderBinding layoutHeaderItemCategory;
    public final RecyclerView rcvCategory;
    private final LinearLayout rootLayout;
    /**
     * Set by setViewModel() and forwarded to the header binding.
     */
    private ItemCategoryVM viewModel;
    // pending rebind bits: 0x1 view model, 0x2 header layout, 0x4 invalidate all
    private long mDirtyFlags;

    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        // The include sits in the root at slot 0, and its binding fills slot 1.
        sIncludes.setIncludes(0, new String[] { "layout_header_item_category" }, new int[] { 1 }, new int[] { R.layout.layout_header_item_category });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rcvCategory, 2);
    }

    public ItemCategoryBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // The 2 matches localFieldId 0 (view model) and 1 (header binding) in
        // onFieldChange(int, Object, int).
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // Three slots: 0 is the root, 1 is the header binding and 2 is the RecyclerView found by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, ItemCategoryBinding.sIncludes, ItemCategoryBinding.sViewsWithIds);
        this.layoutHeaderItemCategory = (ItemCategoryHeaderBinding)bindings[1];
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.rcvCategory = (RecyclerView)bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x4 is set here. The header binding is invalidated separately on the next
            // line.
            this.mDirtyFlags = 4L;
        }
        this.layoutHeaderItemCategory.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 reaches setViewModel(). Any other id returns false.
        if (variableId == 3) {
            setViewModel((ItemCategoryVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The own flags are checked under the lock. The header is asked afterwards, outside the
        // lock.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutHeaderItemCategory.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setViewModel(final ItemCategoryVM viewModel) {
        // Registering under localFieldId 0 makes this view model's changes arrive as
        // onFieldChange(0, ...).
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemCategoryVM getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModel((ItemCategoryVM)object, fieldId);
            }
            case 1: {
                return this.onChangeLayoutHeader((ItemCategoryHeaderBinding)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModel(final ItemCategoryVM viewModel, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeLayoutHeader(final ItemCategoryHeaderBinding layoutHeader, final int fieldId) {
        // A field-0 change from the header sets 0x2. That bit alone does not pass the view model
        // again, but it does lead to a pass.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                    return true;
                }
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ItemCategoryVM viewModel = this.viewModel;
        // The mask 0x5 covers the view model bit and the invalidate-all bit. With flags of 0x2
        // only, 0x2 & 0x5 is 0, so the header keeps its current view model.
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            this.layoutHeaderItemCategory.setViewModel(viewModel);
        }
        // Runs the header's pending bindings on every pass, whatever bits were set.
        this.layoutHeaderItemCategory.executePendingBindings();
    }

    public static ItemCategoryBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for the item_category layout. Any other tag throws a
        // RuntimeException.
        if (!"layout/item_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryBinding(bindingComponent, view);
    }
}
