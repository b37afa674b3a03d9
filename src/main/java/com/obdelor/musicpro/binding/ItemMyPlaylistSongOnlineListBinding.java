/*
 * Binds an online playlist song row to an ItemMyPlaylistSongsVM and wires three click targets: the
 * row root to onItemClicked, the drawer image to openDrawer and the download image to
 * onClickDownload. setViewModel and whole-object changes set bit 0 of a dirty mask, and
 * invalidateAll sets bit 1. The next executeBindings reads the model's image, name and singer name
 * and rewrites all views and handlers together. The three listener objects are made on the first
 * pass with a model and reused afterwards with their model swapped.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemMyPlaylistSongsVM;

public class ItemMyPlaylistSongOnlineListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Seven untagged views found by id go into slots 6 to 12; the six tagged views take slots 0 to
     * 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView imgArrLeft;
    public final ImageView imgDownload;
    public final ImageView imgDrawer;
    public final ImageView imgSong;
    public final LinearLayout linearSongTitle;
    private final RelativeLayout rootLayout;
    public final ImageView imgMusicPlay;
    public final RelativeLayout relLayContent;
    public final RelativeLayout relLayDownload;
    public final RelativeLayout relLaySrno;
    public final RelativeLayout rltContent;
    public final TextView singerText;
    public final TextView titleText;

    private ItemMyPlaylistSongsVM viewModel;
    /**
     * Each of the three listener fields is created once, on demand, and kept, so later passes only
     * rebind its model.
     */
    private OnlineItemClickListener itemClickListener;
    private OnlineDrawerClickListener drawerListener;
    private OnlineDownloadClickListener downloadListener;
    /**
     * Overwritten with 2 by invalidateAll before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rlt_content, 6);
        sViewsWithIds.put(R.id.rel_lay_srno, 7);
        sViewsWithIds.put(R.id.rel_lay_content, 8);
        sViewsWithIds.put(R.id.linear_song_title, 9);
        sViewsWithIds.put(R.id.music_play, 10);
        sViewsWithIds.put(R.id.rel_lay_download, 11);
        sViewsWithIds.put(R.id.img_arrleft, 12);
    }

    public ItemMyPlaylistSongOnlineListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Thirteen slots: six tagged views plus seven looked up by id.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.imgArrLeft = (ImageView) bindings[12];
        // img_download is not in the id table here. It is the tagged slot 4, because it gets a
        // click handler in executeBindings().
        this.imgDownload = (ImageView) bindings[4];
        this.imgDownload.setTag(null);
        // The drawer image is tagged slot 5 for the same reason as the download image: it receives
        // a click handler.
        this.imgDrawer = (ImageView) bindings[5];
        this.imgDrawer.setTag(null);
        this.imgSong = (ImageView) bindings[1];
        this.imgSong.setTag(null);
        this.linearSongTitle = (LinearLayout) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imgMusicPlay = (ImageView) bindings[10];
        this.relLayContent = (RelativeLayout) bindings[8];
        this.relLayDownload = (RelativeLayout) bindings[11];
        this.relLaySrno = (RelativeLayout) bindings[7];
        this.rltContent = (RelativeLayout) bindings[6];
        this.singerText = (TextView) bindings[3];
        this.singerText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the flags to the forced-refresh bit, so the first pass writes all views and
        // handlers.
        invalidateAll();
    }

    /**
     * Sets only bit 1 (2L). Since 2 & 0x3 is non-zero, the next executeBindings() rewrites every
     * bound view and all three handlers.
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
            setViewModel((ItemMyPlaylistSongsVM) variable);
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

    /**
     * Sets bit 0. With a null model, the next executeBindings() writes null texts and image and
     * removes all three click handlers.
     */
    public void setViewModel(ItemMyPlaylistSongsVM viewModel) {
        // Registers the property listener as local field 0 on the new model; null only drops the
        // previous registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of the binding about variable 3 before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemMyPlaylistSongsVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((ItemMyPlaylistSongsVM) object, fieldId);
            }
            default:
                return false;
        }
    }

    /**
     * A notification with field id 0, the whole-object change, is the only one that marks this row
     * dirty. All other ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(ItemMyPlaylistSongsVM viewModel, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // The flags are taken and reset in one locked step, so a change made while the views
            // are written sets fresh bits for another pass.
            mDirtyFlags = 0;
        }
        OnlineDownloadClickListener viewModelOnClickDownloadAndroidViewViewOnClickListener = null;
        OnlineDrawerClickListener viewModelOpenDrawerAndroidViewViewOnClickListener = null;
        String viewModelImage = null;
        OnlineItemClickListener viewModelOnItemClickedAndroidViewViewOnClickListener = null;
        String viewModelNameSinger = null;
        String viewModelName = null;
        ItemMyPlaylistSongsVM viewModel = this.viewModel;

        // 0x3 tests both bits. Example: invalidateAll alone leaves the flags at 2, and 2 & 3 = 2,
        // so the model is read again even though it has not changed.
        if ((dirtyFlags & 0x3L) != 0) {



                // The getters and all three listener setups run only with a model; without one
                // every local stays null.
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
            if (itemClickListener == null) {
                itemClickListener = new OnlineItemClickListener();
            }
            viewModelOnItemClickedAndroidViewViewOnClickListener = itemClickListener.setViewModel(viewModel);
            if (this.drawerListener == null) {
                this.drawerListener = new OnlineDrawerClickListener();
            }
            viewModelOpenDrawerAndroidViewViewOnClickListener = this.drawerListener.setViewModel(viewModel);
            if (downloadListener == null) {
                downloadListener = new OnlineDownloadClickListener();
            }
            // Each setViewModel call in this block returns the listener itself, because the model
            // is non-null at this point.
            viewModelOnClickDownloadAndroidViewViewOnClickListener = downloadListener.setViewModel(viewModel);
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.nameSinger
                    viewModelNameSinger = viewModel.getNameSinger();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each handler is set, or cleared with null, on every dirty pass, so a row bound again
            // without a model ends up with no click handlers.
            this.imgDownload.setOnClickListener(viewModelOnClickDownloadAndroidViewViewOnClickListener);
            this.imgDrawer.setOnClickListener(viewModelOpenDrawerAndroidViewViewOnClickListener);
            // A null image path is passed through when there is no model.
            AppUtil.loadImageFromPath(this.imgSong, viewModelImage);
            this.rootLayout.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.singerText, viewModelNameSinger);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelName);
        }

    }
    /**
     * Sends drawer-image clicks to the model's openDrawer.
     */
    public static class OnlineDrawerClickListener implements View.OnClickListener{
        private ItemMyPlaylistSongsVM viewModel;

        public OnlineDrawerClickListener setViewModel(ItemMyPlaylistSongsVM viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so the caller can clear the handler with the same
            // setOnClickListener call.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.openDrawer(view);
        }
    }

    public static ItemMyPlaylistSongOnlineListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // A root carrying any other tag makes this throw a RuntimeException.
        if (!"layout/item_my_playlist_song_onlinelist_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemMyPlaylistSongOnlineListBinding(bindingComponent, view);
    }

    /**
     * Sends download-image clicks to the model's onClickDownload, using the model set on the last
     * bind pass.
     */
    public static class OnlineDownloadClickListener implements View.OnClickListener{
        private ItemMyPlaylistSongsVM viewModel;

        public OnlineDownloadClickListener setViewModel(ItemMyPlaylistSongsVM viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onClickDownload(view);
        }
    }
    /**
     * Sends row-root clicks to the model's onItemClicked.
     */
    public static class OnlineItemClickListener implements View.OnClickListener{
        private ItemMyPlaylistSongsVM viewModel;

        public OnlineItemClickListener setViewModel(ItemMyPlaylistSongsVM viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onItemClicked(view);
        }
    }
}
