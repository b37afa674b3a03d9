/*
 * Binds a queue row for offline items to an ItemQueueVM: it fills in the song name, singer, an
 * image loaded from a path and the visibility of an animated music icon, and wires a row click and
 * a menu click to the model. setViewModel registers the model as observed field 0 and sets dirty
 * bit 0x1, while invalidateAll sets 0x2. executeBindings snapshots and clears these bits, reads
 * the model, then pushes the values into the views. Unlike ItemQueueOnlineListBinding, the
 * download button here is found only by id and gets no listener or value.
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

public class ItemQueueOfflineListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Ids of views that take no bound values, mapped to slots 6 to 11 after the tag-found slots 0
     * to 5; img_download is among them, so it is never bound here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlt_content, 6);
        sViewsWithIds.put(R.id.rel_lay_srno, 7);
        sViewsWithIds.put(R.id.rel_lay_content, 8);
        sViewsWithIds.put(R.id.linear_song_title, 9);
        sViewsWithIds.put(R.id.rel_lay_download, 10);
        sViewsWithIds.put(R.id.img_download, 11);
    }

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
    private QueueOfflineDrawerListener mDrawerListener;
    private ItemQueueVM viewModel;
    private QueueOfflineItemClickListener mItemClickListener;
    public final TextView txtSinger;
    public final TextView txtSongName;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x2, which still
     * triggers a complete first pass.
     */
    private long mDirtyFlags = -1;

    public ItemQueueOfflineListBinding(DataBindingComponent bindingComponent, View root) {
        // One observable local field, used for the view model.
        super(bindingComponent, root, 1);
        // Twelve slots, indices 0 to 11; the tag-located views at 0 to 5 have their tags cleared
        // below.
        Object[] bindings =
                mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // imgDownload comes from slot 11 through sViewsWithIds and is exposed only as a field;
        // executeBindings never writes to it.
        this.imgDownload = (ImageView) bindings[11];
        this.imgMenu = (ImageView) bindings[5];
        this.imgMenu.setTag(null);
        this.imgSong = (ImageView) bindings[1];
        this.imgSong.setTag(null);
        this.linearSongTitle = (LinearLayout) bindings[9];
        this.rltItem = (RelativeLayout) bindings[0];
        this.rltItem.setTag(null);
        this.gifMusicIcon = (GifImageView) bindings[3];
        this.gifMusicIcon.setTag(null);
        this.relLayContent = (RelativeLayout) bindings[8];
        this.relLayDownload = (RelativeLayout) bindings[10];
        this.relLaySrno = (RelativeLayout) bindings[7];
        this.rltContent = (RelativeLayout) bindings[6];
        this.txtSinger = (TextView) bindings[4];
        this.txtSinger.setTag(null);
        this.txtSongName = (TextView) bindings[2];
        this.txtSongName.setTag(null);
        setRootTag(root);
        // Queues the first pass; with no model yet, that pass clears the texts and listeners.
        invalidateAll();
    }

    public static ItemQueueOfflineListBinding bind(View view,
                                                   DataBindingComponent bindingComponent) {
        // The root must carry this exact tag; otherwise a RuntimeException reports the tag that
        // was found.
        if ("layout/item_queue_offlinelist_0".equals(view.getTag())) {
            return new ItemQueueOfflineListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags; a pending 0x1 bit is not needed because 0x2
            // alone passes the 0x3 check in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is handled, cast to ItemQueueVM; any other id returns false.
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
        // Moves observation slot 0 to this model so that its notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Signals that variable 3 changed, then requests a deferred rebind.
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
                // Field 0 is the only registered local field.
                return onChangeViewModel((ItemQueueVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ItemQueueVM viewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 sets bit 0x1 and returns true so that the base class schedules a rebind;
            // other ids are ignored.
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
        QueueOfflineItemClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;
        int viewModelHideIconMusic = 0;
        String viewModelName = null;
        String viewModelImage = null;

        QueueOfflineDrawerListener viewModelOpenDrawerAndroidViewViewOnClickListener = null;

        synchronized (this) {
            // Snapshot and clear under the lock, so bits set during the pass survive to the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Local copy keeps the whole pass on one model.
        ItemQueueVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null view model leaves viewModelHideIconMusic at 0, which is View.VISIBLE, so the
            // music icon shows on an empty row while the texts and listeners are cleared.
            if (viewModel != null) {
                // read viewModel.nameSinger
                viewModelNameSinger = viewModel.getNameSinger();
                // read viewModel.onItemClicked(view)
                viewModelOnItemClickAndroidViewViewOnClickListener = (mItemClickListener == null) ? (mItemClickListener = new QueueOfflineItemClickListener()) : mItemClickListener;
                viewModelOnItemClickAndroidViewViewOnClickListener = viewModelOnItemClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                // read viewModel.hideIconMusic
                viewModelHideIconMusic = viewModel.getHideIconMusic();
                // read viewModel.name
                viewModelName = viewModel.getName();
                // read viewModel.openDrawerLayout(view)
                viewModelOpenDrawerAndroidViewViewOnClickListener = (mDrawerListener == null) ? (mDrawerListener = new QueueOfflineDrawerListener()) : mDrawerListener;
                viewModelOpenDrawerAndroidViewViewOnClickListener = viewModelOpenDrawerAndroidViewViewOnClickListener.setViewModel(viewModel);
                // read viewModel.image
                viewModelImage = viewModel.getImage();
            }
        }

        // Either 0x1 (new or changed model) or 0x2 (full refresh) rewrites all six bound views;
        // for example, flags 0x2 after construction give 0x2 & 0x3 = 2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgMenu.setOnClickListener(viewModelOpenDrawerAndroidViewViewOnClickListener);
            // Offline rows load the image through AppUtil.loadImageFromPath, while the playlist
            // and online queue bindings use AppUtil.loadImage.
            AppUtil.loadImageFromPath(this.imgSong, viewModelImage);
            this.rltItem.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
            this.gifMusicIcon.setVisibility(viewModelHideIconMusic);
            TextViewBindingAdapter.setText(this.txtSinger, viewModelNameSinger);
            TextViewBindingAdapter.setText(this.txtSongName, viewModelName);
        }
    }

    /**
     * Menu click handler, cached in mDrawerListener and pointed at the current model on each pass;
     * forwards to openDrawerLayout.
     */
    public static class QueueOfflineDrawerListener implements View.OnClickListener {
        private ItemQueueVM value;

        public QueueOfflineDrawerListener setViewModel(ItemQueueVM value) {
            this.value = value;
            // A null return makes setOnClickListener receive null and detach the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.openDrawerLayout(arg0);
        }
    }

    /**
     * Whole-row click handler on rltItem, forwarding to onItemClicked; cached in
     * mItemClickListener.
     */
    public static class QueueOfflineItemClickListener implements View.OnClickListener {
        private ItemQueueVM value;

        public QueueOfflineItemClickListener setViewModel(ItemQueueVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls the model set by the most recent pass.
            value.onItemClicked(arg0);
        }
    }
}
