/*
 * Binds the search fragment layout: a drawer holding an included result-content binding and a
 * drawer list. invalidateAll, hasPendingBindings and executeBindings handle this binding's flags
 * first and then pass on to the include, so one pass updates both. Slot 0 of the observed fields
 * is handled as the included binding, and a change there sets flag bit 1. There are no variables,
 * so setVariable takes nothing.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.obdelor.musicpro.R;

public class SearchFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final LayoutContentResultSearchBinding layoutContentResultSearch;
    public final DrawerLayout searchDrawer;
    public final ListView searchDrawerList;
    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1;

    static {
        // Four slots: the include sits inside the drawer in slot 1 and takes slot 2, and the
        // drawer list is found by id in slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(1, new String[]{"layout_content_result_search",}, new int[]{2,}, new int[]{R.layout.layout_content_result_search,});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.search_drawer_list, 3);
    }

    public SearchFragmentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot; onFieldChange treats slot 0 as the included content binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.layoutContentResultSearch = (LayoutContentResultSearchBinding) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root and drawer tags were needed only for mapBindings, so both are cleared after
        // mapping.
        this.rootLayout.setTag(null);
        this.searchDrawer = (DrawerLayout) bindings[1];
        this.searchDrawer.setTag(null);
        this.searchDrawerList = (ListView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidation bit, separate from bit 1, which a change in the
            // include sets.
            this.dirtyFlags = 2;
        }
        // The include is invalidated too, so the next pass rebinds it.
        this.layoutContentResultSearch.invalidateAll();
        requestRebind();
    }

    // Whether this binding or the included layout still has pending changes.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The include is checked only when this binding's own flags are clear.
        if (this.layoutContentResultSearch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Called when an observed field changes; returns whether a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast assumes that slot 0 holds the included content binding; other slots
                // report no change.
                return onChangeLayoutContentResultSearch((LayoutContentResultSearchBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLayoutContentResultSearch(LayoutContentResultSearchBinding layoutContentResultSearch, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets bit 1 under the lock; returning true makes the base class schedule a
                    // rebind.
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    // Applies the pending bindings, including those of the included layout.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's flags are cleared, in the same
        // pass.
        this.layoutContentResultSearch.executePendingBindings();
    }

    public static SearchFragmentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check guards the slot layout the constructor relies on.
        if ("layout/search_fragment_0".equals(view.getTag())) {
            return new SearchFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
