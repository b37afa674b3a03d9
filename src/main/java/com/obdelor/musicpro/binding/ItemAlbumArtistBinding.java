/*
 * Binds one album or artist list item to an ItemAlbumArtistVM. setViewModel() registers the view
 * model for change callbacks, stores it, sets bit 0x1 and schedules a rebind. onFieldChange() sets
 * the same bit when the view model reports field 0. executeBindings() takes and clears the flags.
 * If bit 0x1 or 0x2 is set, it copies the image, name and song count into the views and puts a
 * click listener on the root. That listener is reused across passes and forwards clicks to the
 * view model. Only the view model reference is shared between the setter and the binding pass.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemAlbumArtistVM;

public class ItemAlbumArtistBinding extends android.databinding.ViewDataBinding
{
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first pass that has a view model and reused afterwards. Each pass points it
     * at the current view model.
     */
    private ItemAlbumArtistClickListener clickListener;
    public final ImageView imgAlbumArt;
    public final ImageView imgPlayRoundBlack;
    public final RelativeLayout itemRoot;
    public final RelativeLayout relImgSong;
    public final RelativeLayout relSongCount;
    public final TextView txtName;
    public final TextView txtSongCount;
    /**
     * The last value given to setViewModel(). executeBindings() reads it on each pass.
     */
    private ItemAlbumArtistVM viewModel;
    
    static {
        // There are no included layouts, so mapBindings() gets null for them.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 6 are found by id only and never written in executeBindings(). Slots 1 to 3
        // are filled from the view model.
        sViewsWithIds.put(R.id.rel_img_song, 4);
        sViewsWithIds.put(R.id.img_play_round_black, 5);
        sViewsWithIds.put(R.id.rel_song_count, 6);
    }
    
    // pending rebind bits: 0x1 view model, 0x2 invalidate all
    private long mDirtyFlags;

    public ItemAlbumArtistBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        // The 1 matches the single localFieldId, 0, that onFieldChange(int, Object, int) handles.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // Seven slots: 0 is the root, 1 to 3 are the bound views, and 4 to 6 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, ItemAlbumArtistBinding.sIncludes, ItemAlbumArtistBinding.sViewsWithIds);
        this.imgPlayRoundBlack = (ImageView)bindings[5];
        this.imgAlbumArt = (ImageView)bindings[1];
        // Only slots 0 to 3, the views executeBindings() writes, have their tags cleared.
        this.imgAlbumArt.setTag(null);
        this.itemRoot = (RelativeLayout)bindings[0];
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
        // Only variable id 3 is routed to setViewModel(). Any other id returns false.
        if (variableId == 3) {
            setViewModel((ItemAlbumArtistVM) variable);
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

    public void setViewModel(final ItemAlbumArtistVM viewModel) {
        // Registers the view model under localFieldId 0, which is how its field changes reach
        // onFieldChange().
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        // Setting 0x1 is enough, because executeBindings() tests the combined 0x3 mask.
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that id 3 changed. requestRebind() then schedules
        // executeBindings().
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemAlbumArtistVM getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeViewModel((ItemAlbumArtistVM)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeViewModel(final ItemAlbumArtistVM viewModel, final int fieldId) {
        // Only fieldId 0 marks the view model dirty. Other field ids return false and trigger no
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

    @Override
    protected void executeBindings() {
        String image = null;
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ItemAlbumArtistVM viewModel = this.viewModel;
        int viewModelSongCount = 0;
        String songCount = null;
        String name = null;
        ItemAlbumArtistClickListener clickListener = null;
        // Values are read only when a rebind is due and the view model is non-null. Otherwise the
        // locals keep null and 0.
        if ((mDirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            image = viewModel.getImage();
            name = viewModel.getName();
            this.clickListener = ((this.clickListener == null) ? new ItemAlbumArtistClickListener() : this.clickListener);
            // Inside this branch viewModel is non-null, so the listener itself is returned, not
            // null.
            clickListener = this.clickListener.setViewModel(viewModel);
            viewModelSongCount = viewModel.getSongCount();
        }
        // With a null view model this block still runs. Image and name go through as null and the
        // root's listener is cleared. The count shows "0", because viewModelSongCount stays 0
        // and String.valueOf(0) is "0".
        if ((mDirtyFlags & 0x3L) != 0x0L) {
            // For example, a view model reporting 12 songs shows the text "12".
            songCount = String.valueOf(viewModelSongCount);
            // The image string is handed to AppUtil.loadImage() as it is, null included.
            AppUtil.loadImage(this.imgAlbumArt, image);
            this.itemRoot.setOnClickListener(clickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSongCount, songCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtName, name);
        }
    }

    public static ItemAlbumArtistBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag of the item_album_artist layout. Otherwise a
        // RuntimeException is thrown and no binding is made.
        if (!"layout/item_album_artist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAlbumArtistBinding(bindingComponent, view);
    }

    /**
     * Forwards a click on the item root to the stored view model's onItemClicked(), passing the
     * clicked view.
     */
    public static class ItemAlbumArtistClickListener implements View.OnClickListener
    {
        private ItemAlbumArtistVM value;

        @Override
        public void onClick(final View arg0) {
            this.value.onItemClicked(arg0);
        }

        public ItemAlbumArtistClickListener setViewModel(final ItemAlbumArtistVM value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener(), which then clears the listener.
            return (value == null) ? null : this;
        }
    }
}
