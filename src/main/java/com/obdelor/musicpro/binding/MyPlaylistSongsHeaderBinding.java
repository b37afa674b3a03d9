/*
 * Binds a playlist's header: a banner image passed to the cached image call, the playlist name and
 * a song-count string in two text views, and a play-all button that forwards clicks to the model.
 * It uses the same view ids as the local-songs header but reads getName() and totalSongs() from
 * its own model type. Model swaps and field-0 change reports set dirty bit 1, and invalidateAll
 * sets bit 2. executeBindings() consumes both bits in one locked snapshot and then updates the
 * four bound views together.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.MyPlaylistSongsHeaderVM;

public class MyPlaylistSongsHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The shadow, banner container, inner layout and scan button are found by id into slots 5 to 8
     * and keep their tags. No binding writes to them.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout bannerContent;
    public final ImageView bannerImage;
    public final ImageView bannerShadow;
    public final TextView headerText;
    public final LinearLayout linearLayout;
    public final Button playAllButton;
    public final Button startScanButton;
    public final TextView totalSongsText;
    /**
     * Created on the first pass that has a model and reused afterwards. Each pass only repoints it
     * at the current model.
     */
    private MyPlaylistSongsHeaderClickListener clickListener;
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private MyPlaylistSongsHeaderVM viewModel;

    static {
        sViewsWithIds.put(R.id.img_locasongs_header_banner_shadow, 5);
        sViewsWithIds.put(R.id.rel_banner_content, 6);
        sViewsWithIds.put(R.id.linearlayout, 7);
        sViewsWithIds.put(R.id.btn_start_scan, 8);
    }

    public MyPlaylistSongsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are nine slots: the root and four bound views in 0 to 4, and the id-mapped views
        // in 5 to 8.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.playAllButton = (Button) bindings[4];
        this.playAllButton.setTag(null);
        this.startScanButton = (Button) bindings[8];
        this.bannerImage = (ImageView) bindings[1];
        this.bannerImage.setTag(null);
        this.bannerShadow = (ImageView) bindings[5];
        this.linearLayout = (LinearLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerContent = (RelativeLayout) bindings[6];
        this.headerText = (TextView) bindings[2];
        this.headerText.setTag(null);
        this.totalSongsText = (TextView) bindings[3];
        this.totalSongsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 2, so a freshly built binding reports pending work
            // until its first pass.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((MyPlaylistSongsHeaderVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * The field is assigned before bit 1 is set, so executeBindings() always pairs that bit with
     * the new model.
     */
    public void setViewModel(MyPlaylistSongsHeaderVM viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public MyPlaylistSongsHeaderVM getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MyPlaylistSongsHeaderVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(MyPlaylistSongsHeaderVM viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // A field-0 report from the observed model reuses bit 1, so executeBindings()
                    // rereads every value, not just the one that changed.
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        MyPlaylistSongsHeaderVM viewModel;
        MyPlaylistSongsHeaderClickListener viewModelGetPlayAllSongsAndroidBindingsModelViewModel = null;
        String viewModelImage = null;
        String viewModelName = null;
        String viewModelTotalSongs = null;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a report arriving mid-pass sets a
            // bit that the next pass will see.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        // All four values are read only when a model exists. Otherwise they stay null and the
        // views below are cleared.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            viewModelImage = viewModel.getImage();
            if (this.clickListener == null) {
                viewModelGetPlayAllSongsAndroidBindingsModelViewModel = new MyPlaylistSongsHeaderClickListener();
                this.clickListener = viewModelGetPlayAllSongsAndroidBindingsModelViewModel;
            } else {
                viewModelGetPlayAllSongsAndroidBindingsModelViewModel = this.clickListener;
            }
            // The cached listener returns itself here, because the model is non-null.
            viewModelGetPlayAllSongsAndroidBindingsModelViewModel = viewModelGetPlayAllSongsAndroidBindingsModelViewModel.setViewModel(viewModel);
            viewModelTotalSongs = viewModel.totalSongs();
            viewModelName = viewModel.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            this.playAllButton.setOnClickListener(viewModelGetPlayAllSongsAndroidBindingsModelViewModel);
            // Uses AppUtil.loadImageCached, not the path loader that the local-songs header uses.
            AppUtil.loadImageCached(this.bannerImage, viewModelImage);
            // The header text view gets the model's name, not a header string.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalSongsText, viewModelTotalSongs);
        }
    }

    public static MyPlaylistSongsHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_my_playlist_songs_header_0".equals(view.getTag())) {
            return new MyPlaylistSongsHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static class MyPlaylistSongsHeaderClickListener implements View.OnClickListener {
        private MyPlaylistSongsHeaderVM viewModel;

        /**
         * Returns null for a null model, so the result can go straight to setOnClickListener to
         * drop the handler.
         */
        public MyPlaylistSongsHeaderClickListener setViewModel(MyPlaylistSongsHeaderVM value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls the model stored by the last setViewModel call on this listener.
            this.viewModel.getPlayAllSongs(arg0);
        }
    }
}
