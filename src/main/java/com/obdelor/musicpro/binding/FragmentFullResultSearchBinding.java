/*
 * Binds the full search-result fragment layout, which nests two included bindings inside a drawer.
 * invalidateAll, hasPendingBindings and executeBindings each act on this binding's dirtyFlags and
 * then pass on to the playlist-detail include and the try-again include, in that order. A pass
 * clears this binding's flags before running the includes' pending bindings, so the whole tree
 * updates in one call. The layout defines no variables, so setVariable takes nothing.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obdelor.musicpro.R;

public class FragmentFullResultSearchBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final DrawerLayout searchDrawer;
    public final PlaylistDetailContentBinding layoutPlaylistDetail;
    public final ListView lvListItemDrawers;
    public final ProgressBar progressBar;
    private final RelativeLayout rootLayout;
    private final TryAgainInternetBinding layoutTryAgain;
    private long dirtyFlags = -1;

    static {
        // Six slots in total. The two includes sit inside the view in slot 1 (the drawer) and fill
        // slots 2 and 3 with their binding objects; layout names, slot indexes and layout ids are
        // paired by position.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(1, new String[]{"layout_playlist_detail_content", "try_again_internet"}, new int[]{2, 3}, new int[]{R.layout.layout_playlist_detail_content, R.layout.try_again_internet});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.lv_ListItemDrawers, 4);
        VIEWS_WITH_IDS.put(R.id.progressBar, 5);
    }

    public FragmentFullResultSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Declares one observable slot; onFieldChange treats slot 0 as the playlist-detail
        // binding.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS);
        this.searchDrawer = (DrawerLayout) bindings[1];
        // The drawer and root tags were needed only for mapBindings to find them, so both are
        // cleared once mapped.
        this.searchDrawer.setTag(null);
        this.layoutPlaylistDetail = (PlaylistDetailContentBinding) bindings[2];
        this.lvListItemDrawers = (ListView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.layoutTryAgain = (TryAgainInternetBinding) bindings[3];
        this.progressBar = (ProgressBar) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidation bit, distinct from bit 1, which
            // onChangeLayoutPlaylistDetail sets.
            this.dirtyFlags = 2;
        }
        // The includes are invalidated too, so the next pass rebinds their views as well as this
        // one.
        this.layoutPlaylistDetail.invalidateAll();
        this.layoutTryAgain.invalidateAll();
        requestRebind();
    }

    // Whether this binding or one of the included layouts still has pending changes.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id returns false.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The includes are checked only when this binding's own flags are clear; the first pending
        // one found ends the check.
        if (this.layoutPlaylistDetail.hasPendingBindings()) {
            return true;
        }
        if (this.layoutTryAgain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Called when an observed field changes; returns whether a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast assumes that whatever occupies slot 0 is the playlist-detail binding;
                // other slots report no change.
                return onChangeLayoutPlaylistDetail((PlaylistDetailContentBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLayoutPlaylistDetail(
            PlaylistDetailContentBinding layoutPlaylistDetail, int fieldId) {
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

    // Applies the pending bindings, including those of the included layouts.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The includes run after this binding's flags are cleared, inside the same pass, so a
        // single executePendingBindings on the parent updates all three.
        this.layoutPlaylistDetail.executePendingBindings();
        this.layoutTryAgain.executePendingBindings();
    }

    public static FragmentFullResultSearchBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root view of this layout carries this tag after inflation; any other tag makes the
        // method throw.
        if ("layout/fragment_full_result_search_0".equals(view.getTag())) {
            return new FragmentFullResultSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
