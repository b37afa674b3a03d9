/*
 * Exposes a playlist detail layout's recycler view, progress container and progress bar as fields,
 * with no variables and no observed model. Its binding pass only clears the single pending bit set
 * by invalidateAll(). As a result, hasPendingBindings() is true from construction until the first
 * pass.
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

public class PlaylistDetailContentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView recyclerView;
    public final ProgressBar progressBar;
    public final RelativeLayout progressContainer;
    private long dirtyFlags = -1;
    public final RelativeLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.lv_ListPlaylist, 1);
        sViewsWithIds.put(R.id.rel_progressBar_playlist_detail, 2);
        sViewsWithIds.put(R.id.progressBar3, 3);
    }

    public PlaylistDetailContentBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves no observed-field slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // The three inner views are found by id into slots 1 to 3 and keep their tags. Only the
        // root's tag is cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.progressBar = (ProgressBar) bindings[3];
        this.progressContainer = (RelativeLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every setVariable call reports false.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PlaylistDetailContentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's tag string, and any other tag throws.
        if ("layout/layout_playlist_detail_content_0".equals(view.getTag())) {
            return new PlaylistDetailContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
