/*
 * Binds a three-view playlist layout (root, image, name) to an ItemMyPlaylistVM. It has the same
 * structure as ItemMyPlaylistBinding, but bind() checks for its own layout tag. Setting the model,
 * or a whole-object change, sets bit 0 of the dirty mask, and invalidateAll sets bit 1. The next
 * executeBindings reads the model's image and playlist name and writes them through
 * AppUtil.loadImageFromPath and the text adapter.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemMyPlaylistVM;

public class ItemMyPlaylistLvBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null table: all three views are found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView imgPlaylist;
    private final LinearLayout rootLayout;
    public final TextView namePlaylistText;

    private ItemMyPlaylistVM viewModel;
    /**
     * All bits start set, so the first executeBindings() sees mask 0x3 and writes both views.
     */
    private long mDirtyFlags = -1L;

    public ItemMyPlaylistLvBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, 1 the image and 2 the name text.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgPlaylist = (ImageView) bindings[1];
        this.imgPlaylist.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.namePlaylistText = (TextView) bindings[2];
        this.namePlaylistText.setTag(null);
        // Stores this binding on the root before the first refresh is requested.
        setRootTag(root);
        // Resets the flags to 2, the forced-refresh bit, in place of the -1 start value.
        invalidateAll();
    }

    /**
     * Sets only bit 1 (2L). Since 2 & 0x3 is non-zero, the next executeBindings() rewrites both
     * views.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((ItemMyPlaylistVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setViewModel(ItemMyPlaylistVM viewModel) {
        // Rebinds the property listener to the new model, or only drops the old one when the
        // argument is null. Bit 0 then makes the next pass read the new model; with null that pass
        // writes a null image path and a null name.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // Tells observers of the binding that variable 3 changed, then schedules executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemMyPlaylistVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((ItemMyPlaylistVM) object, fieldId);
            }
            default:
                return false;
        }
    }

    /**
     * Field id 0 is the whole-object change. It is the only one that sets bit 0 and returns true,
     * so property-level notifications do not refresh this item.
     */
    private boolean onChangeViewModel(ItemMyPlaylistVM viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags for 0 under the lock means a change during the pass raises a new
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelImage = null;
        String viewModelNamePlaylist = null;
        ItemMyPlaylistVM viewModel = this.viewModel;

        // Example: the flags are 1 after setViewModel, and 1 & 0x3 = 1, so the model is read and
        // both views are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {


                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.namePlaylist
                    viewModelNamePlaylist = viewModel.getNamePlaylist();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null path reaches the image loader whenever the model is null.
            AppUtil.loadImageFromPath(this.imgPlaylist, viewModelImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.namePlaylistText, viewModelNamePlaylist);
        }
    }

    public static ItemMyPlaylistLvBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Any root tag other than this layout's raises a RuntimeException.
        if (!"layout/item_my_playlist_lv_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemMyPlaylistLvBinding(bindingComponent, view);
    }

}
