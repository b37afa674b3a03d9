/*
 * Binds one local-song row to an ItemLocalSongsVM: song art, song and album names, a click handler
 * on the row root and a second click handler on the serial image. The dirty-flag protocol matches
 * the other row bindings. Bit 0x1 comes from setViewModel or a field-0 change on the observed view
 * model, and bit 0x2 comes from invalidateAll. executeBindings clears both bits under a lock
 * before reading the view model once. Two reusable listener objects are created on first need and
 * repointed to the current view model on each pass, so clicks always go to the most recently bound
 * item.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemLocalSongsVM;

public class ItemLocalSongsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slot numbers for views that only need a typed reference; they must agree with the
     * casts in the constructor, e.g. R.id.img_download at 9 becomes imgDownload.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imgDownload;
    public final ImageView imgSerial;
    public final ImageView imgSongArt;
    public final RelativeLayout relLayContent;
    public final RelativeLayout relLayDownload;
    public final RelativeLayout relLaySrno;
    public final RelativeLayout rltContent;
    public final TextView txtAlbumName;
    public final TextView txtSongName;
    private final RelativeLayout rootLayout;
    private ItemLocalSongsVM mViewModel;
    private ItemClickListener mItemClickListener;
    private ShowDetailClickListener mShowDetailListener;
    /**
     * Every bit stays set until the constructor's invalidateAll narrows the value to 0x2, so the
     * row reports pending bindings from the start.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rlt_content, 5);
        sViewsWithIds.put(R.id.rel_lay_srno, 6);
        sViewsWithIds.put(R.id.rel_lay_content, 7);
        sViewsWithIds.put(R.id.rel_lay_download, 8);
        sViewsWithIds.put(R.id.img_download, 9);
    }

    public ItemLocalSongsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one observable local field, the view model, at slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.imgDownload = (ImageView) bindings[9];
        this.imgSerial = (ImageView) bindings[4];
        // Slots 1 to 4 hold the views that carry expressions, and their mapping tags are cleared
        // once they are captured.
        this.imgSerial.setTag(null);
        this.imgSongArt = (ImageView) bindings[1];
        this.imgSongArt.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
        this.relLayContent = (RelativeLayout) bindings[7];
        this.relLayDownload = (RelativeLayout) bindings[8];
        this.relLaySrno = (RelativeLayout) bindings[6];
        this.rltContent = (RelativeLayout) bindings[5];
        this.txtAlbumName = (TextView) bindings[3];
        this.txtAlbumName.setTag(null);
        this.txtSongName = (TextView) bindings[2];
        this.txtSongName.setTag(null);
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
        // Variable id 3 is the only one taken; other ids return false.
        if (variableId == 3) {
            setViewModel((ItemLocalSongsVM) variable);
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

    public void setViewModel(ItemLocalSongsVM ViewModel) {
        // Registers the new view model at slot 0, which also stops observing any previous one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Set with OR so that an invalidate bit still pending is kept for the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemLocalSongsVM getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ItemLocalSongsVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ItemLocalSongsVM ViewModel, int fieldId) {
        // Only field id 0 marks bit 0x1; other field ids are reported as not handled.
        switch (fieldId) {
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
        String viewModelNameAlbum = null;
        String viewModelNameSong = null;
        ShowDetailClickListener viewModelOnShowDetailSongAndroidViewViewOnClickListener = null;
        // Read and reset happen under one lock so a flag raised from another thread between the
        // two steps is not dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemLocalSongsVM viewModel = mViewModel;

        // Values are read only when something is dirty and a view model exists; otherwise the
        // locals keep their null defaults.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {


            viewModelImage = viewModel.getImage();

            if (mShowDetailListener == null) {
                mShowDetailListener = new ShowDetailClickListener();
            }
            viewModelOnShowDetailSongAndroidViewViewOnClickListener = mShowDetailListener.setItem(viewModel);

            if (mItemClickListener == null) {
                mItemClickListener = new ItemClickListener();
            }
            viewModelOnItemClickedAndroidViewViewOnClickListener = mItemClickListener.setItem(viewModel);

            viewModelNameSong = viewModel.getNameSong();
            viewModelNameAlbum = viewModel.getNameAlbum();

                }
        // Runs even with a null view model, so both listeners are set to null and the texts and
        // image are passed null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgSerial.setOnClickListener(viewModelOnShowDetailSongAndroidViewViewOnClickListener);
            AppUtil.loadImageFromPath(this.imgSongArt, viewModelImage);
            this.rootLayout.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtAlbumName, viewModelNameAlbum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtSongName, viewModelNameSong);
                }
    }

    public static ItemLocalSongsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_localsongs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLocalSongsBinding(bindingComponent, view);
    }

    public static class ItemClickListener implements android.view.View.OnClickListener {
        private ItemLocalSongsVM value;

        public ItemClickListener setItem(ItemLocalSongsVM value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClicked(arg0);
        }
    }

    public static class ShowDetailClickListener implements android.view.View.OnClickListener {
        private ItemLocalSongsVM value;

        public ShowDetailClickListener setItem(ItemLocalSongsVM value) {
            this.value = value;
            // A null view model yields a null listener, so onClick is only ever reached with a
            // bound item.
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowDetailSong(arg0);
        }
    }
}
