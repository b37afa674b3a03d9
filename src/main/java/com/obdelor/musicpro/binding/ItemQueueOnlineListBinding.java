/*
 * Binds a queue row for online items to an ItemQueueVM: it sets the song name, the singer, an
 * image passed to AppUtil.loadImage and the visibility of a GIF music icon, plus three click
 * listeners for the row, the menu and the download button. mDirtyFlags, guarded by
 * synchronized(this), records what changed: 0x1 for the model and 0x2 for a full refresh.
 * executeBindings consumes the flags in two steps, first reading every value from the model, then
 * writing every view. The model is observed through local field 0, so its field-0 notifications
 * mark the row dirty. Each listener type is instantiated once per binding and reused with the
 * latest model.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemQueueVM;

import pl.droidsonroids.gif.GifImageView;

public class ItemQueueOnlineListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-only views fill slots 7 to 12, after the tag-found slots 0 to 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlt_content, 7);
        sViewsWithIds.put(R.id.rel_lay_srno, 8);
        sViewsWithIds.put(R.id.rel_lay_content, 9);
        sViewsWithIds.put(R.id.linear_song_title, 10);
        sViewsWithIds.put(R.id.rel_lay_download, 11);
        sViewsWithIds.put(R.id.img_arrleft, 12);
    }

    public final ImageView imgArrLeft;
    public final ImageView imgDownload;
    public final ImageView imgMenu;
    public final ImageView imgSong;
    public final LinearLayout linearSongTitle;
    private final RelativeLayout rltItem;
    public final GifImageView gifMusicIcon;
    public final RelativeLayout relLayContent;
    public final RelativeLayout relLayDownload;
    public final RelativeLayout relLaySrno;
    public final RelativeLayout rltContent;
    private ItemQueueVM viewModel;
    private QueueOnlineDownloadListener mDownloadListener;
    private QueueOnlineItemClickListener mItemClickListener;
    private QueueOnlineDrawerListener mDrawerListener;
    public final TextView txtSinger;
    public final TextView txtSongName;
    /**
     * -1 sets every bit; the constructor's invalidateAll then sets exactly 0x2 before any pass.
     */
    private long mDirtyFlags = -1;

    public ItemQueueOnlineListBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, the view model.
        super(bindingComponent, root, 1);
        // Thirteen slots; the tagged views at 0 to 6 have their tags cleared once stored.
        Object[] bindings =
                mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        // imgArrLeft and the layout containers come only from ids and receive no values from the
        // model.
        this.imgArrLeft = (ImageView) bindings[12];
        this.imgDownload = (ImageView) bindings[5];
        this.imgDownload.setTag(null);
        this.imgMenu = (ImageView) bindings[6];
        this.imgMenu.setTag(null);
        this.imgSong = (ImageView) bindings[1];
        this.imgSong.setTag(null);
        this.linearSongTitle = (LinearLayout) bindings[10];
        this.rltItem = (RelativeLayout) bindings[0];
        this.rltItem.setTag(null);
        this.gifMusicIcon = (GifImageView) bindings[3];
        this.gifMusicIcon.setTag(null);
        this.relLayContent = (RelativeLayout) bindings[9];
        this.relLayDownload = (RelativeLayout) bindings[11];
        this.relLaySrno = (RelativeLayout) bindings[8];
        this.rltContent = (RelativeLayout) bindings[7];
        this.txtSinger = (TextView) bindings[4];
        this.txtSinger.setTag(null);
        this.txtSongName = (TextView) bindings[2];
        this.txtSongName.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which sees a null model until setViewModel runs.
        invalidateAll();
    }

    public static ItemQueueOnlineListBinding bind(View view,
                                                  DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, with a RuntimeException naming the tag.
        if ("layout/item_queue_onlinelist_0".equals(view.getTag())) {
            return new ItemQueueOnlineListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x2; any other pending bit is dropped, which loses nothing
            // because 0x2 refreshes everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the sole variable; other ids return false so the caller knows nothing was set.
        if (variableId == 3) {
            setViewModel((ItemQueueVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(ItemQueueVM viewModel) {
        // Switches observation slot 0 to the new model before storing it, so later change
        // notifications come from this model only.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Signals the variable change, then requests a rebind; the views update on that later
        // pass, not here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemQueueVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the model; nothing else is registered.
                return onChangeViewModel((ItemQueueVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ItemQueueVM viewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1; any other property id returns false and triggers no rebind.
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
        long dirtyFlags;

        String viewModelNameSinger = null;
        int viewModelHideIconMusic = 0;
        String viewModelName = null;
        String viewModelImage = null;

        QueueOnlineDrawerListener viewModelOpenDrawerAndroidViewViewOnClickListener = null;
        QueueOnlineItemClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;
        QueueOnlineDownloadListener viewModelDownLoadSongAndroidViewViewOnClickListener = null;

        synchronized (this) {
            // Flags are read and zeroed under the lock, so a change arriving mid-pass sets new
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Single read of the field so the whole pass works on one model.
        ItemQueueVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model, texts and image source become null, all three listeners are
            // removed, and viewModelHideIconMusic stays 0, which is View.VISIBLE, so the music
            // icon shows.
            if (viewModel != null) {
                // read viewModel.nameSinger
                viewModelNameSinger = viewModel.getNameSinger();
                // read viewModel.openDrawerLayout(view)
                viewModelOpenDrawerAndroidViewViewOnClickListener = (mDrawerListener == null) ? (mDrawerListener = new QueueOnlineDrawerListener()) : mDrawerListener;
                viewModelOpenDrawerAndroidViewViewOnClickListener = viewModelOpenDrawerAndroidViewViewOnClickListener.setViewModel(viewModel);
                // read viewModel.onItemClicked(view)
                viewModelOnItemClickAndroidViewViewOnClickListener = (mItemClickListener == null) ? (mItemClickListener = new QueueOnlineItemClickListener()) : mItemClickListener;
                viewModelOnItemClickAndroidViewViewOnClickListener = viewModelOnItemClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                // read viewModel.name
                viewModelName = viewModel.getName();
                // read viewModel.image
                viewModelImage = viewModel.getImage();
                // read viewModel.downLoadSong(view)
                viewModelDownLoadSongAndroidViewViewOnClickListener = (mDownloadListener == null) ? (mDownloadListener = new QueueOnlineDownloadListener()) : mDownloadListener;
                viewModelDownLoadSongAndroidViewViewOnClickListener = viewModelDownLoadSongAndroidViewViewOnClickListener.setViewModel(viewModel);
                // read viewModel.hideIconMusic
                viewModelHideIconMusic = viewModel.getHideIconMusic();
            }
        }

        // Any nonzero bit in 0x3 rewrites all seven targets; with flags 0x1 after setViewModel,
        // 0x1 & 0x3 = 1, so every bound view refreshes.
        if ((dirtyFlags & 0x3L) != 0) {

            // Only this row variant wires imgDownload; the listener is null when there is no
            // model, which removes the handler.
            this.imgDownload.setOnClickListener(viewModelDownLoadSongAndroidViewViewOnClickListener);
            this.imgMenu.setOnClickListener(viewModelOpenDrawerAndroidViewViewOnClickListener);
            AppUtil.loadImage(this.imgSong, viewModelImage);
            this.rltItem.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
            this.gifMusicIcon.setVisibility(viewModelHideIconMusic);
            TextViewBindingAdapter.setText(this.txtSinger, viewModelNameSinger);
            TextViewBindingAdapter.setText(this.txtSongName, viewModelName);
        }
    }

    /**
     * Download button handler forwarding to downLoadSong; one cached instance per binding,
     * retargeted on each pass.
     */
    public static class QueueOnlineDownloadListener implements View.OnClickListener {
        private ItemQueueVM value;

        public QueueOnlineDownloadListener setViewModel(ItemQueueVM value) {
            this.value = value;
            // Null in, null out, so a missing model detaches the listener instead of leaving one
            // with no target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.downLoadSong(arg0);
        }
    }

    /**
     * Row click handler on rltItem, forwarding to onItemClicked.
     */
    public static class QueueOnlineItemClickListener implements View.OnClickListener {
        private ItemQueueVM value;

        public QueueOnlineItemClickListener setViewModel(ItemQueueVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onItemClicked(arg0);
        }
    }

    /**
     * Menu button handler forwarding to openDrawerLayout.
     */
    public static class QueueOnlineDrawerListener implements View.OnClickListener {
        private ItemQueueVM value;

        public QueueOnlineDrawerListener setViewModel(ItemQueueVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses the model set on the most recent pass.
            value.openDrawerLayout(arg0);
        }
    }
}
