/*
 * Binds one genre tile to an ItemMusicGenreVM: background image, thumbnail, name, song count and a
 * click handler on the root. Dirty bit 0x1 comes from setViewModel or a field-0 change on the
 * observed view model, and bit 0x2 comes from invalidateAll. executeBindings clears both bits
 * under a lock and, if either was set, reads the view model once and updates every bound view. The
 * song count is the one value converted before display, from int to string.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemMusicGenreVM;

public class ItemMusicGenreBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views without expressions; their slots 5 to 7 must match the casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final FrameLayout frBackground;
    public final ImageView imgThumbnail;
    public final ImageView imgBackground;
    public final RelativeLayout rootLayout;
    public final RelativeLayout relImgSong;
    public final RelativeLayout relSongCount;
    public final TextView txtSongCount;
    public final TextView txtGenreName;
    private ItemMusicGenreVM mViewModel;
    private ItemClickListener mItemClickListener;
    /**
     * Every bit is set at construction, and the constructor's invalidateAll then leaves 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rel_img_song, 5);
        sViewsWithIds.put(R.id.fr_background, 6);
        sViewsWithIds.put(R.id.rel_song_count, 7);
    }

    public ItemMusicGenreBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one observable local field, the view model registered at slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.frBackground = (FrameLayout) bindings[6];
        this.imgThumbnail = (ImageView) bindings[2];
        // Slots 1 to 4 hold views with expressions, and their mapping tags are cleared after
        // capture.
        this.imgThumbnail.setTag(null);
        this.imgBackground = (ImageView) bindings[1];
        this.imgBackground.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relImgSong = (RelativeLayout) bindings[5];
        this.relSongCount = (RelativeLayout) bindings[7];
        this.txtSongCount = (TextView) bindings[4];
        this.txtSongCount.setTag(null);
        this.txtGenreName = (TextView) bindings[3];
        this.txtGenreName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted; any other returns false.
        if (variableId == 3) {
            setViewModel((ItemMusicGenreVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ItemMusicGenreVM ViewModel) {
        // Observation moves to the new view model and drops any earlier one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps an invalidate bit that is still pending for the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemMusicGenreVM getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ItemMusicGenreVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ItemMusicGenreVM ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the tile dirty; other field ids return false.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        ItemClickListener viewModelOnItemClickedAndroidViewViewOnClickListener = null;
        String viewModelImage = null;
        String viewModelSongCountJavaLangString = null;
        String viewModelName = null;
        int viewModelSongCount = 0;
        String viewModelThumbnail = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemMusicGenreVM viewModel = mViewModel;

        // Either flag bit leads here, e.g. 0x2 from invalidateAll alone is enough to rebind.
        if ((dirtyFlags & 0x3L) != 0) {

            // Without a view model the reads are skipped and the song count stays 0. Because the
            // string conversion sits outside this check, the count text still shows "0" while the
            // images, name and listener are null.
            if (viewModel != null) {
                // read viewModel.image
                viewModelImage = viewModel.getImage();

                if (mItemClickListener == null) {
                    mItemClickListener = new ItemClickListener();
                }
                viewModelOnItemClickedAndroidViewViewOnClickListener = mItemClickListener.setItem(viewModel);
                // read viewModel.songCount
                viewModelSongCount = viewModel.getSongCount();
                // read viewModel.thumbnail
                viewModelThumbnail = viewModel.getThumbnail();
                // read viewModel.name
                viewModelName = viewModel.getName();
            }


            // read String.valueOf(viewModelSongCount)
            viewModelSongCountJavaLangString = String.valueOf(viewModelSongCount);
        }
        // Each image goes to its own view: the thumbnail value to imgThumbnail and the image value
        // to imgBackground.
        if ((dirtyFlags & 0x3L) != 0) {

            AppUtil.loadImage(this.imgThumbnail, viewModelThumbnail);
            AppUtil.loadImage(this.imgBackground, viewModelImage);
            this.rootLayout.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSongCount, viewModelSongCountJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtGenreName, viewModelName);
        }
    }

    public static ItemMusicGenreBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_music_genre_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMusicGenreBinding(bindingComponent, view);
    }

    public static class ItemClickListener implements android.view.View.OnClickListener {
        private ItemMusicGenreVM value;

        public ItemClickListener setItem(ItemMusicGenreVM value) {
            this.value = value;
            // A null view model gives a null listener, so the root's click handler is removed
            // rather than left pointing at nothing.
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClicked(arg0);
        }
    }
}
