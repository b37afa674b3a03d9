/*
 * Wires the my-playlist-songs layout to its views and to two included layouts, without binding any
 * variable of its own. Its only job is to keep the included playlist-detail and try-again bindings
 * in step. invalidateAll marks this binding and both includes dirty, and hasPendingBindings
 * reports work in any of the three. executeBindings clears the local flags and then runs each
 * include's pending pass. A change in the playlist-detail binding comes in through onFieldChange
 * slot 0 and sets bit 0.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obdelor.musicpro.R;

public class FragmentMyPlaylistSongsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    public final DrawerLayout drawerLayout;
    public final ListView listView;
    public final PlaylistDetailContentBinding playlistContent;
    public final ProgressBar progressBar;
    private final RelativeLayout rootLayout;
    private final TryAgainInternetBinding tryAgainBinding;
    private long mDirtyFlags;

    static {
        // The view in slot 1 hosts two includes: the playlist-detail binding goes to slot 2 and
        // the try-again binding to slot 3, in that order.
        sIncludes.setIncludes(1, new String[]{"layout_playlist_detail_content", "try_again_internet"}, new int[]{2, 3}, new int[]{R.layout.layout_playlist_detail_content, R.layout.try_again_internet});
        sViewsWithIds = new SparseIntArray();
        // The list and the progress bar are located by id into slots 4 and 5.
        sViewsWithIds.put(R.id.lv_ListItemDrawers, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    public FragmentMyPlaylistSongsBinding(DataBindingComponent bindingComponent, View root) {
        // One observer slot, 0, which onFieldChange treats as the playlist-detail binding.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.drawerLayout = (DrawerLayout) bindings[1];
        this.drawerLayout.setTag(null);
        this.playlistContent = (PlaylistDetailContentBinding) bindings[2];
        this.listView = (ListView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tryAgainBinding = (TryAgainInternetBinding) bindings[3];
        this.progressBar = (ProgressBar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full invalidation and keeps hasPendingBindings true until the next
            // pass resets the flags.
            this.mDirtyFlags = 2;
        }
        this.playlistContent.invalidateAll();
        this.tryAgainBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Both includes are checked in turn, and the first one with pending work returns true
        // straight away.
        if (this.playlistContent.hasPendingBindings()) {
            return true;
        }
        else if (this.tryAgainBinding.hasPendingBindings()) {
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePlaylistContent((PlaylistDetailContentBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangePlaylistContent(PlaylistDetailContentBinding PlaylistContent, int fieldId) {
        switch (fieldId) {
            case 0:
                // Bit 0 only makes a pass pending; that pass does nothing for it except run the
                // includes.
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Resetting the flags under the lock lets hasPendingBindings drop to false for this
            // binding once the pass begins.
            this.mDirtyFlags = 0;
        }
        // The playlist-detail pass runs before the try-again pass, and each include applies only
        // its own pending changes.
        this.playlistContent.executePendingBindings();
        this.tryAgainBinding.executePendingBindings();
    }

    public static FragmentMyPlaylistSongsBinding bind(View view, DataBindingComponent component) {
        // Accepts only a root tagged with this layout's tag. Anything else raises a
        // RuntimeException rather than binding the wrong views.
        if ("layout/fragment_my_playlist_songs_0".equals(view.getTag())) {
            return new FragmentMyPlaylistSongsBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
