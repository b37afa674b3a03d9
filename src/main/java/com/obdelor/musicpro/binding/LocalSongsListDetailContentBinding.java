/*
 * Exposes the views of a local-songs list layout: a recycler view, plus a progress container and
 * its progress bar, under a relative-layout root. It accepts id 3 through setVariable. It reacts
 * to field id 0 change reports by setting dirty bit 1. executeBindings() writes to no view and
 * only takes and clears the pending flags.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.FragmentLocalSongsVM;

public class LocalSongsListDetailContentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three inner views are found by id into slots 1 to 3 and keep their tags. Slot 0 holds
     * the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ProgressBar progressBar;
    public final RelativeLayout progressContainer;
    public final RecyclerView recyclerView;
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.rcv_LocalSongs_List, 1);
        sViewsWithIds.put(R.id.rel_progressBar_localsongs_detail, 2);
        sViewsWithIds.put(R.id.progressBar3, 3);
    }

    public LocalSongsListDetailContentBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed-field slot, which onFieldChange handles as index 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.recyclerView = (RecyclerView) bindings[1];
        this.progressContainer = (RelativeLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets pending work to 2, so hasPendingBindings() reports true until executeBindings() runs.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is claimed and returns true, and every other id returns false.
        if (variableId == 3) {
            setViewModel((FragmentLocalSongsVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void setViewModel(FragmentLocalSongsVM viewModel) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only index 0 is routed, and any other index reports no change.
                return onChangeViewModel((FragmentLocalSongsVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(FragmentLocalSongsVM viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing to 0 is the whole effect of a pass, so hasPendingBindings() turns false
        // afterwards.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static LocalSongsListDetailContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's tag string causes a throw instead of a
        // null return.
        if ("layout/layout_localsongs_list_detail_content_0".equals(view.getTag())) {
            return new LocalSongsListDetailContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
