/*
 * Binds one album list item to an ItemAlbumVM. The flow is the same as the artist item:
 * setViewModel() or a field-0 change from the registered view model sets bit 0x1, and
 * invalidateAll() sets 0x2. The next executeBindings() clears the flags. If either bit is set, it
 * pushes the image, name and song count into the views and attaches the click listener kept in
 * clickListener, which forwards clicks to the view model. Three more layout views are kept only as
 * fields.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemAlbumVM;

public class ItemAlbumBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * One instance per binding, built lazily in executeBindings() and pointed at the current view
     * model on every pass.
     */
    private ItemAlbumClickListener clickListener;
    public final ImageView imgAlbumArt;
    public final ImageView imgPlayRoundBlack;
    public final RelativeLayout itemRoot;
    public final RelativeLayout relImgSong;
    public final RelativeLayout relSongCount;
    public final TextView txtName;
    public final TextView txtSongCount;
    /**
     * Stored by setViewModel() and read at the start of each executeBindings() pass.
     */
    private ItemAlbumVM viewModel;
    // pending rebind bits: 0x1 view model, 0x2 invalidate all
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are found by id only and never written in executeBindings().
        sViewsWithIds.put(R.id.rel_img_song, 4);
        sViewsWithIds.put(R.id.img_play_round_black, 5);
        sViewsWithIds.put(R.id.rel_song_count, 6);
    }

    public ItemAlbumBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // One observable slot, localFieldId 0, used for the view model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Seven slots: 0 is the root, 1 to 3 are written by executeBindings(), and 4 to 6 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, ItemAlbumBinding.sIncludes, ItemAlbumBinding.sViewsWithIds);
        this.imgPlayRoundBlack = (ImageView)bindings[5];
        this.imgAlbumArt = (ImageView)bindings[1];
        this.imgAlbumArt.setTag(null);
        this.itemRoot = (RelativeLayout)bindings[0];
        // Tags are cleared only on the four views that executeBindings() writes.
        this.itemRoot.setTag(null);
        this.relImgSong = (RelativeLayout)bindings[4];
        this.relSongCount = (RelativeLayout)bindings[6];
        this.txtSongCount = (TextView)bindings[2];
        this.txtSongCount.setTag(null);
        this.txtName = (TextView)bindings[3];
        this.txtName.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 makes the next executeBindings() pass its 0x3 mask and rebind every view.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted. Any other id returns false.
        if (variableId == 3) {
            setViewModel((ItemAlbumVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setViewModel(final ItemAlbumVM viewModel) {
        // Registering under localFieldId 0 routes the view model's field changes to
        // onFieldChange().
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 3 before scheduling the rebind, so listeners hear of the change
        // even if the rebind has not run yet.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemAlbumVM getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId 0 is the only slot registered. Any other id returns false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModel((ItemAlbumVM)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModel(final ItemAlbumVM viewModel, final int fieldId) {
        // Only fieldId 0 sets the 0x1 bit. Any other field change returns false and leaves the
        // flags unchanged.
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

    @Override
    protected void executeBindings() {
        String image = null;
        long mDirtyFlags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so changes that arrive during the
            // pass are kept for a later pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ItemAlbumVM viewModel = this.viewModel;
        int viewModelSongCount = 0;
        String songCount = null;
        String name = null;
        ItemAlbumClickListener clickListener = null;
        // If the view model is null, every local keeps its default (null, or 0 for the count).
        if ((mDirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            image = viewModel.getImage();
            name = viewModel.getName();
            // Reusing the listener avoids building a new one on every rebind.
            this.clickListener = ((this.clickListener == null) ? new ItemAlbumClickListener() : this.clickListener);
            clickListener = this.clickListener.setViewModel(viewModel);
            viewModelSongCount = viewModel.getSongCount();
        }
        // With a null view model the count still shows "0", because viewModelSongCount stays 0.
        // Name and image go through as null and the root's listener is cleared.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // For example, a count of 7 becomes "7", and a count of 0 becomes "0".
            songCount = String.valueOf(viewModelSongCount);
            AppUtil.loadImage(this.imgAlbumArt, image);
            this.itemRoot.setOnClickListener(clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSongCount, songCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, name);
        }
    }

    public static ItemAlbumBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for the item_album_normal layout. Any other tag, null
        // included, throws a RuntimeException.
        if (!"layout/item_album_normal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAlbumBinding(bindingComponent, view);
    }

    /**
     * Holds the view model that clicks go to. onClick() calls its onItemClicked() with the clicked
     * view.
     */
    public static class ItemAlbumClickListener implements View.OnClickListener
    {
        private ItemAlbumVM value;

        @Override
        public void onClick(final View arg0) {
            this.value.onItemClicked(arg0);
        }

        public ItemAlbumClickListener setViewModel(final ItemAlbumVM value) {
            this.value = value;
            // The caller passes this result straight to setOnClickListener(), so a null model
            // leaves the root with no listener.
            return (value == null) ? null : this;
        }
    }
}
