/*
 * Gives typed access to the views of the add-to-playlist dialog: title, create-new row, its icon
 * and text, and the playlist list. No variables are bound and nothing is observed, so after the
 * constructor maps the views the callers fill and wire them directly.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;

public class LayoutDialogAddToPlaylistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imgAddToPlaylistIcon;
    public final RecyclerView listCreateNewPlaylist;
    public final RelativeLayout relAddToPlaylist;
    public final TextView tvTitle;
    public final TextView txtCreateNewPlaylist;
    private final RelativeLayout layoutRoot;
    private long dirtyFlags = -1;
    static {
        // Five children are found by id into slots 1 to 5, which the constructor casts into the
        // public fields.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rel_add_to_playlist, 2);
        sViewsWithIds.put(R.id.txt_create_new_playlist, 3);
        sViewsWithIds.put(R.id.img_addtoplaylist_icon, 4);
        sViewsWithIds.put(R.id.list_create_new_playlist, 5);
    }
    public LayoutDialogAddToPlaylistBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed objects and six slots, with the root at slot 0.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imgAddToPlaylistIcon = (ImageView) bindings[4];
        this.listCreateNewPlaylist = (RecyclerView) bindings[5];
        this.layoutRoot = (RelativeLayout) bindings[0];
        // Only the root's binding tag is cleared; the children are located by id.
        this.layoutRoot.setTag(null);
        this.relAddToPlaylist = (RelativeLayout) bindings[2];
        this.tvTitle = (TextView) bindings[1];
        this.txtCreateNewPlaylist = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // The single flag bit just marks a pending pass; that pass writes no view.
                    dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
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
        // Nothing is observed, so change events are always ignored.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Clearing the snapshot is the whole pass; it only resets hasPendingBindings.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }
    public static LayoutDialogAddToPlaylistBinding inflate(View view, DataBindingComponent bindingComponent) {
        // A root tagged anything other than "layout/layout_dialog_add_to_playlist_0" throws.
        if (!"layout/layout_dialog_add_to_playlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogAddToPlaylistBinding(bindingComponent, view);
    }
}
