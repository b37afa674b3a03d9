/*
 * Holds the views of the hot category row: a root layout, a ViewPager and a CircleIndicator. It
 * takes no variables. setVariable() always returns false, and onFieldChange() handles no field.
 * The only dirty state is the invalidate-all bit that invalidateAll() sets. executeBindings()
 * clears that bit and writes nothing to the views, so whoever uses this binding configures the
 * pager and the indicator through the public fields.
 */
package com.obdelor.musicpro.binding;

import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdelor.musicpro.R;

import me.relex.circleindicator.CircleIndicator;

public class ItemCategoryHotBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final CircleIndicator circleIndicator;
    private final RelativeLayout rootLayout;
    public final ViewPager vpgAlbumMain;
    // pending rebind bit: 0x1 invalidate all
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are found by id. Slot 0, the root, is not in this map.
        sViewsWithIds.put(R.id.vpg_AlbumMain, 1);
        sViewsWithIds.put(R.id.mCircleIndicator, 2);
    }

    public ItemCategoryHotBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // The 0 matches onFieldChange(int, Object, int), which handles no field and always returns
        // false.
        super(bindingComponent, root, 0);
        // Every bit is set until invalidateAll() below narrows the flags to 0x1.
        this.mDirtyFlags = -1L;
        // Three slots: 0 is the root, 1 is the pager and 2 is the indicator.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, ItemCategoryHotBinding.sIncludes, ItemCategoryHotBinding.sViewsWithIds);
        this.circleIndicator = (CircleIndicator)bindings[2];
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.vpgAlbumMain = (ViewPager)bindings[1];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a pass does. It makes hasPendingBindings() return false
        // afterwards.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    public static ItemCategoryHotBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag of the item_category_hot layout. Otherwise a
        // RuntimeException is thrown.
        if (!"layout/item_category_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryHotBinding(bindingComponent, view);
    }
}
