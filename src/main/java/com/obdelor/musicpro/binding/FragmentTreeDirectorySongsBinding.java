/*
 * Binds the tree-directory songs fragment layout: the constructor finds the drawer, list, progress
 * bar, empty-list text and root views, and takes the binding of the included detail-content
 * layout. This binding writes no views of its own. invalidateAll() and executeBindings() hand the
 * work on to the included binding, and hasPendingBindings() reports work pending on either side.
 * Field changes from the view model (localFieldId 0) and from the included binding (localFieldId
 * 1) only set dirty bits 0x1 and 0x2. The next pass clears those bits.
 */
package com.obdelor.musicpro.binding;

import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.FragmentTreeDirectoryVM;

public class FragmentTreeDirectorySongsBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LocalSongsListDetailContentBinding layoutLocalsongsListDetailContent;
    public final DrawerLayout drawerLayout;
    public final ListView localsongsDrawerList;

    public final ProgressBar progressBarLocalsongs;
    public final RelativeLayout rootLayout;
    public final TextView txtNoPlaylist;

    // pending rebind bits: 0x1 view model, 0x2 included layout, 0x4 invalidate all
    private long mDirtyFlags;

    static
    {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        // The included layout sits in the view at slot 1, the drawer layout, and its binding goes
        // to slot 2. The three arrays run in parallel, so each holds exactly one entry: the
        // include name, its slot and its layout resource.
        sIncludes.setIncludes(1, new String[] { "layout_localsongs_list_detail_content" }, new int[] { 2 }, new int[] { R.layout.layout_localsongs_list_detail_content });
        sViewsWithIds = new SparseIntArray();
        // These views are found only by their id. Each value is the slot in the bindings array
        // that the constructor reads. Slots 0 to 2 are not in this map.
        sViewsWithIds.put(R.id.localsongs_drawer_list, 3);
        sViewsWithIds.put(R.id.progressBar_localsongs, 4);
        sViewsWithIds.put(R.id.txt_no_playlist, 5);
    }

    public FragmentTreeDirectorySongsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 matches the two localFieldId cases, 0 and 1, that onFieldChange(int, Object, int)
        // handles.
        super(bindingComponent, root, 2);
        // Every bit is set here until invalidateAll() at the end of the constructor replaces the
        // flags with 0x4.
        this.mDirtyFlags = -1L;
        // Returns 6 slots, one for each view or binding, so every index read below must be under
        // 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.layoutLocalsongsListDetailContent = (LocalSongsListDetailContentBinding)bindings[2];
        this.drawerLayout = (DrawerLayout)bindings[1];
        // Only slots 0 and 1 have their tags cleared. The views found by id keep theirs.
        this.drawerLayout.setTag(null);
        this.localsongsDrawerList = (ListView)bindings[3];
        this.progressBarLocalsongs = (ProgressBar)bindings[4];
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.txtNoPlaylist = (TextView)bindings[5];
        // Stores this binding on the root view so it can be looked up again from that view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Sets only the 0x4 bit and also invalidates the included binding, so both sides rebind on the
     * next pass that requestRebind() schedules.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.layoutLocalsongsListDetailContent.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted and reported as handled. Any other id returns false.
        if (variableId == 3) {
            setViewModel((FragmentTreeDirectoryVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is released before the included binding is asked, so this binding never holds
        // its own lock while calling into the child.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.layoutLocalsongsListDetailContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setViewModel(final FragmentTreeDirectoryVM viewModel) {
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId 0 is the view model and 1 is the included binding. Any other id returns
        // false and marks nothing dirty.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModel((FragmentTreeDirectoryVM)object, fieldId);
            }
            case 1: {
                return this.onChangeLayoutLocalsongs((LocalSongsListDetailContentBinding)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModel(final FragmentTreeDirectoryVM viewModel, final int fieldId) {
        // Only fieldId 0 marks the 0x1 bit. Any other field change returns false and triggers no
        // rebind.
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

    private boolean onChangeLayoutLocalsongs(final LocalSongsListDetailContentBinding layoutLocalsongs, final int fieldId) {
        // Only fieldId 0 from the included binding marks the 0x2 bit. Any other field returns
        // false.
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
        // The flags are cleared under the lock, so a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work right away, whatever bits were set.
        this.layoutLocalsongsListDetailContent.executePendingBindings();
    }

    public static FragmentTreeDirectorySongsBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag string. Otherwise a RuntimeException is
        // thrown before any mapping.
        if (!"layout/fragment_tree_directory_songs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTreeDirectorySongsBinding(bindingComponent, view);
    }
}
