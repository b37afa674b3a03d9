/*
 * Binds one album song list item to an ItemAlbumSongsVM. This item has no song count text:
 * executeBindings() writes only the image, the name and the root's click listener. setViewModel()
 * registers and stores the view model and sets bit 0x1. A field-0 change sets the same bit, and
 * invalidateAll() sets 0x2. A pass runs when either bit is set, and it clears the flags first. The
 * nested click listener is created once and re-aimed at the current view model on each pass.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemAlbumSongsVM;

public class ItemAlbumSongsBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Lazily created in executeBindings() and kept for later passes.
     */
    private ItemAlbumSongsClickListener clickListener;
    public final ImageView imgAlbumArt;
    public final ImageView imgPlayRoundBlack;
    public final RelativeLayout itemRoot;
    public final RelativeLayout relImgSong;
    public final RelativeLayout relSongCount;
    public final TextView txtName;
    public final TextView txtSongCount;
    /**
     * Written by setViewModel() and read once per executeBindings() pass.
     */
    private ItemAlbumSongsVM viewModel;
    
    static {
        // No included layouts are passed to mapBindings().
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by id only. txtSongCount, at slot 6, is never written in
        // executeBindings().
        sViewsWithIds.put(R.id.rel_img_song, 3);
        sViewsWithIds.put(R.id.img_play_round_black, 4);
        sViewsWithIds.put(R.id.rel_song_count, 5);
        sViewsWithIds.put(R.id.txt_song_count, 6);
    }
    
    // pending rebind bits: 0x1 view model, 0x2 invalidate all
    private long mDirtyFlags;

    public ItemAlbumSongsBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // One observable slot, localFieldId 0, holds the view model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Seven slots: 0 is the root, 1 is the album art and 2 is the name. Slots 3 to 6 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, ItemAlbumSongsBinding.sIncludes, ItemAlbumSongsBinding.sViewsWithIds);
        this.imgPlayRoundBlack = (ImageView)bindings[4];
        this.imgAlbumArt = (ImageView)bindings[1];
        this.imgAlbumArt.setTag(null);
        this.itemRoot = (RelativeLayout)bindings[0];
        this.itemRoot.setTag(null);
        this.relImgSong = (RelativeLayout)bindings[3];
        this.relSongCount = (RelativeLayout)bindings[5];
        // Unlike the other album items, the song count view is taken from slot 6, so its tag is
        // not cleared.
        this.txtSongCount = (TextView)bindings[6];
        this.txtName = (TextView)bindings[2];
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
        // Variable id 3 is the only one routed to setViewModel(). Any other id returns false.
        if (variableId == 3) {
            setViewModel((ItemAlbumSongsVM) variable);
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

    public void setViewModel(final ItemAlbumSongsVM viewModel) {
        // Registers the view model under localFieldId 0 so that its changes call onFieldChange().
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 3, then schedules executeBindings() through requestRebind().
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemAlbumSongsVM getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only localFieldId 0 is handled. Any other id returns false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModel((ItemAlbumSongsVM)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModel(final ItemAlbumSongsVM viewModel, final int fieldId) {
        // A change to fieldId 0 sets bit 0x1 and returns true. Any other field returns false, so
        // no rebind is scheduled.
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
        String name = null;
        long mDirtyFlags;
        synchronized (this) {
            // Copying the flags and clearing them under the lock keeps a concurrent change for the
            // next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ItemAlbumSongsVM viewModel = this.viewModel;
        String image = null;
        ItemAlbumSongsClickListener clickListener = null;
        // Image and name are read only when the view model is non-null. Otherwise both stay null.
        if ((mDirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            image = viewModel.getImage();
            name = viewModel.getName();
            this.clickListener = ((this.clickListener == null) ? new ItemAlbumSongsClickListener() : this.clickListener);
            // The view model is non-null here, so the listener itself comes back.
            clickListener = this.clickListener.setViewModel(viewModel);
        }
        // With a null view model the image and name go through as null, and the root's listener is
        // cleared.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            AppUtil.loadImage(this.imgAlbumArt, image);
            this.itemRoot.setOnClickListener(clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, name);
        }
    }

    public static ItemAlbumSongsBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the item_album_songs tag. Otherwise a RuntimeException is thrown.
        if (!"layout/item_album_songs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAlbumSongsBinding(bindingComponent, view);
    }

    /**
     * Sends a click on the root to the view model's onItemClicked(), passing the clicked view.
     */
    public static class ItemAlbumSongsClickListener implements View.OnClickListener
    {
        private ItemAlbumSongsVM value;

        @Override
        public void onClick(final View arg0) {
            this.value.onItemClicked(arg0);
        }

        public ItemAlbumSongsClickListener setViewModel(final ItemAlbumSongsVM value) {
            this.value = value;
            // Returns null for a null model, so setOnClickListener() receives null and clears any
            // listener.
            return (value == null) ? null : this;
        }
    }
}
