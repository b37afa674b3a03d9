/*
 * Binds one mood tile to an ItemMoodVM: its image, its name and a click handler on the root.
 * setViewModel observes the view model at local field 0 and sets dirty bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings takes both bits under a lock and, when either is set, reads the
 * image and name and installs the reused click listener. The play icon, the song-count text and
 * the inner containers are only exposed as typed fields for callers to use.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemMoodVM;

public class ItemMoodBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds ids for views without expressions; txtSongCount at slot 6 is one of them, so its text
     * is never set by this binding.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imgPlayRoundBlack;
    public final ImageView imgMood;
    public final RelativeLayout rootLayout;
    public final RelativeLayout relImgSong;
    public final RelativeLayout relSongCount;
    public final TextView txtSongCount;
    public final TextView txtMoodName;
    private ItemMoodVM mViewModel;
    private ItemClickListener mItemClickListener;
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rel_img_song, 3);
        sViewsWithIds.put(R.id.img_play_round_black, 4);
        sViewsWithIds.put(R.id.rel_song_count, 5);
        sViewsWithIds.put(R.id.txt_song_count, 6);
    }

    public ItemMoodBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.imgPlayRoundBlack = (ImageView) bindings[4];
        this.imgMood = (ImageView) bindings[1];
        // Clears the mapping tag on each view with an expression; slots 1 and 2 hold the image and
        // the name.
        this.imgMood.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relImgSong = (RelativeLayout) bindings[3];
        this.relSongCount = (RelativeLayout) bindings[5];
        this.txtSongCount = (TextView) bindings[6];
        this.txtMoodName = (TextView) bindings[2];
        this.txtMoodName.setTag(null);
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
        // Variable id 3 is the one accepted; any other returns false.
        if (variableId == 3) {
            setViewModel((ItemMoodVM) variable);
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

    public void setViewModel(ItemMoodVM ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // OR keeps a pending 0x2 so one executeBindings serves both causes, e.g. 0x2 | 0x1 is
            // 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemMoodVM getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ItemMoodVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ItemMoodVM ViewModel, int fieldId) {
        switch (fieldId) {
            // A field-0 notification from the observed view model marks the tile dirty; other
            // field ids are ignored.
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
        String viewModelImage = null;
        ItemClickListener viewModelOnItemClickedAndroidViewViewOnClickListener = null;
        String viewModelName = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemMoodVM viewModel = mViewModel;

        // With a null view model the locals stay null, so the tile is cleared rather than left
        // showing its last item.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {


            viewModelImage = viewModel.getImage();

            if (mItemClickListener == null) {
                mItemClickListener = new ItemClickListener();
            }
            viewModelOnItemClickedAndroidViewViewOnClickListener = mItemClickListener.setItem(viewModel);

            viewModelName = viewModel.getName();
                }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses loadImage here, unlike the path-based loader used by the local-song and
            // playlist rows.
            AppUtil.loadImage(this.imgMood, viewModelImage);
            this.rootLayout.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtMoodName, viewModelName);
                }
    }

    public static ItemMoodBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_mood_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMoodBinding(bindingComponent, view);
    }

    public static class ItemClickListener implements android.view.View.OnClickListener {
        private ItemMoodVM value;

        public ItemClickListener setItem(ItemMoodVM value) {
            this.value = value;
            // Null in gives null out, so setOnClickListener removes the handler instead of
            // installing one that would dereference null.
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClicked(arg0);
        }
    }
}
