/*
 * Binds one featured item to an ItemSongFeatureVM. executeBindings() writes the album image,
 * title, name, singer name and a click listener on the root. setViewModel() registers and stores
 * the view model and sets bit 0x1. A field-0 change from the view model sets the same bit, and
 * invalidateAll() sets 0x2. Each pass takes and clears the flags, and it updates the views when
 * either bit is set. The nested listener is built once, reused, and points at the current view
 * model on every pass. Six further layout views, including the song count text and play icon, are
 * only exposed as fields.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemSongFeatureVM;

public class ItemSongFeatureBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first pass with a non-null view model and reused on every later pass.
     */
    private ItemSongFeatureClickListener clickListener;
    public final ImageView imgAlbumArt;
    public final ImageView imgPlay;
    public final ImageView imgPlayRoundBlack;
    /**
     * Private, unlike the other views. Only executeBindings() sets its click listener.
     */
    private final RelativeLayout itemRoot;
    public final RelativeLayout relChildLinearRecyclerview;
    public final RelativeLayout relImgSong;
    public final RelativeLayout relSongCount;
    public final TextView txtName;
    public final TextView txtSinger;
    public final TextView txtSongCount;
    public final TextView txtTitle;
    /**
     * The last value given to setViewModel(). Each executeBindings() pass reads it once.
     */
    private ItemSongFeatureVM viewModel;
    // pending rebind bits: 0x1 view model, 0x2 invalidate all
    private long mDirtyFlags;

    static {
        // No included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5 to 10 are found by id only. executeBindings() writes none of them, including
        // txtSongCount and imgPlay.
        sViewsWithIds.put(R.id.rel_child_linear_recyclerview, 5);
        sViewsWithIds.put(R.id.rel_img_song, 6);
        sViewsWithIds.put(R.id.img_play_round_black, 7);
        sViewsWithIds.put(R.id.rel_song_count, 8);
        sViewsWithIds.put(R.id.txt_song_count, 9);
        sViewsWithIds.put(R.id.img_play, 10);
    }

    public ItemSongFeatureBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // One observable slot, localFieldId 0, for the view model.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Eleven slots: 0 is the root, 1 to 4 are written by executeBindings(), and 5 to 10 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, ItemSongFeatureBinding.sIncludes, ItemSongFeatureBinding.sViewsWithIds);
        this.imgPlay = (ImageView)bindings[10];
        this.imgPlayRoundBlack = (ImageView)bindings[7];
        this.imgAlbumArt = (ImageView)bindings[1];
        this.imgAlbumArt.setTag(null);
        this.itemRoot = (RelativeLayout)bindings[0];
        this.itemRoot.setTag(null);
        this.relChildLinearRecyclerview = (RelativeLayout)bindings[5];
        this.relImgSong = (RelativeLayout)bindings[6];
        this.relSongCount = (RelativeLayout)bindings[8];
        // Title is slot 2, name slot 3 and singer slot 4. Only these and slots 0 and 1 have their
        // tags cleared.
        this.txtTitle = (TextView)bindings[2];
        this.txtTitle.setTag(null);
        this.txtSinger = (TextView)bindings[4];
        this.txtSinger.setTag(null);
        this.txtSongCount = (TextView)bindings[9];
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
        // Variable id 3 goes to setViewModel(). Every other id returns false.
        if (variableId == 3) {
            setViewModel((ItemSongFeatureVM) variable);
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

    public void setViewModel(final ItemSongFeatureVM viewModel) {
        // Registering under localFieldId 0 lets the view model's changes call onFieldChange().
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Observers of id 3 are told first, then requestRebind() schedules the pass.
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemSongFeatureVM getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only localFieldId 0 is registered. Any other id returns false.
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModel((ItemSongFeatureVM)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModel(final ItemSongFeatureVM viewModel, final int fieldId) {
        // A change to fieldId 0 sets 0x1 and returns true. Other fields return false and are
        // ignored.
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
        long mDirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps changes that arrive mid-pass for
            // the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ItemSongFeatureVM viewModel = this.viewModel;
        String nameSinger = null;
        String image = null;
        String title = null;
        String name = null;
        ItemSongFeatureClickListener clickListener = null;
        // All four strings stay null when the view model is null. They are read only when a rebind
        // is due.
        if ((mDirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            image = viewModel.getImage();
            title = viewModel.getTitle();
            name = viewModel.getName();
            nameSinger = viewModel.getNameSinger();
            this.clickListener = ((this.clickListener == null) ? new ItemSongFeatureClickListener() : this.clickListener);
            // viewModel is non-null in this branch, so the listener itself is returned.
            clickListener = this.clickListener.setViewModel(viewModel);
        }
        // With a null view model the title, singer and name become null, the image loads with
        // null, and the root's listener is cleared.
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            AppUtil.loadImage(this.imgAlbumArt, image);
            this.itemRoot.setOnClickListener(clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSinger, nameSinger);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, name);
        }
    }

    public static ItemSongFeatureBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for the item_album_feature layout. Any other tag throws a
        // RuntimeException.
        if (!"layout/item_album_feature_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSongFeatureBinding(bindingComponent, view);
    }

    /**
     * Calls onItemClicked() on the stored view model with the clicked view.
     */
    public static class ItemSongFeatureClickListener implements View.OnClickListener
    {
        private ItemSongFeatureVM value;

        @Override
        public void onClick(final View arg0) {
            this.value.onItemClicked(arg0);
        }

        public ItemSongFeatureClickListener setViewModel(final ItemSongFeatureVM value) {
            this.value = value;
            // Returning null for a null model makes setOnClickListener() clear the root's
            // listener.
            return (value == null) ? null : this;
        }
    }
}
