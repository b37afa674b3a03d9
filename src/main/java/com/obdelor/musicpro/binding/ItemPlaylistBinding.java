/*
 * Binds one playlist row layout to an ItemPlaylistVM. The constructor locates the row's views and
 * marks everything dirty, and setViewModel or setVariable stores the model and schedules a rebind.
 * executeBindings later copies the singer, song name and image into the views and attaches three
 * click listeners that forward to the model. Pending work is tracked in mDirtyFlags, a bit set
 * guarded by synchronized(this): 0x1 means the model was set or sent a field-0 notification, and
 * 0x2 means a full refresh. The listener objects are created once per binding and pointed at the
 * current model on each pass.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemPlaylistVM;

public class ItemPlaylistBinding extends ViewDataBinding {

    /**
     * No included sub-layouts, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps view resource ids to slots in the bindings array for views that take no bound values;
     * these fill slots 6 to 10, after the tag-found slots 0 to 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rlt_content, 6);
        sViewsWithIds.put(R.id.rel_lay_srno, 7);
        sViewsWithIds.put(R.id.rel_lay_content, 8);
        sViewsWithIds.put(R.id.rel_lay_download, 9);
        sViewsWithIds.put(R.id.img_arrleft, 10);
    }

    public final ImageView imgArrLeft;
    public final ImageView imgDownload;
    public final ImageView imgMenu;
    public final ImageView imgSong;
    private final RelativeLayout rltItem;
    public final RelativeLayout relLayContent;
    public final RelativeLayout relLayDownload;
    public final RelativeLayout relLaySrno;
    public final RelativeLayout rltContent;
    private PlaylistDownloadListener mDownloadListener;
    private ItemPlaylistVM viewModel;
    private PlaylistItemClickListener mItemClickListener;
    private PlaylistDrawerListener mDrawerListener;
    public final TextView txtSinger;
    public final TextView txtSongName;
    /**
     * All bits are set at construction; the constructor's invalidateAll call then replaces this
     * with 0x2, so the first executeBindings pass still refreshes every view.
     */
    private long mDirtyFlags = -1;

    public ItemPlaylistBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields; only the view model, registered as field 0
        // in setViewModel, uses it.
        super(bindingComponent, root, 1);
        // Walks the root view tree into an 11-slot array, indices 0 to 10; views found through
        // layout tags sit at 0 to 5 and have their tags cleared below, while the rest come from
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.imgArrLeft = (ImageView) bindings[10];
        this.imgDownload = (ImageView) bindings[4];
        this.imgDownload.setTag(null);
        this.imgMenu = (ImageView) bindings[5];
        this.imgMenu.setTag(null);
        this.imgSong = (ImageView) bindings[1];
        this.imgSong.setTag(null);
        this.rltItem = (RelativeLayout) bindings[0];
        this.rltItem.setTag(null);
        this.relLayContent = (RelativeLayout) bindings[8];
        this.relLayDownload = (RelativeLayout) bindings[9];
        this.relLaySrno = (RelativeLayout) bindings[7];
        this.rltContent = (RelativeLayout) bindings[6];
        this.txtSinger = (TextView) bindings[3];
        this.txtSinger.setTag(null);
        this.txtSongName = (TextView) bindings[2];
        this.txtSongName.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass; until a model is set, that pass sees null and leaves
        // the texts and listeners empty.
        invalidateAll();
    }

    public static ItemPlaylistBinding bind(View view,
                                           DataBindingComponent bindingComponent) {
        // Only a root carrying this layout tag is accepted; any other view, including one with no
        // tag, ends in a RuntimeException.
        if ("layout/item_playlist_0".equals(view.getTag())) {
            return new ItemPlaylistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping any pending 0x1 bit; this is enough because
            // executeBindings treats 0x1 and 0x2 alike under the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the only one this binding accepts; any other id returns false and
        // leaves state unchanged.
        if (variableId == 3) {
            setViewModel((ItemPlaylistVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and again
            // after any setViewModel, invalidateAll or model change notification.
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(ItemPlaylistVM viewModel) {
        // Moves observation slot 0 from the previous model to this one, so notifications from an
        // old row model no longer mark this binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change of variable 3 to observers of this binding, then asks for a
        // deferred rebind; the views are not touched here.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemPlaylistVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the view model registered in setViewModel; no other field is
                // registered, so every other id returns false.
                return onChangeViewModel((ItemPlaylistVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ItemPlaylistVM viewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the model dirty; a notification for any other property id
            // returns false and causes no rebind.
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

        String viewModelNameSong = null;

        String viewModelNameSinger = null;
        String viewModelImage = null;
        PlaylistDownloadListener viewModelOnClickDownloadAndroidViewViewOnClickListener = null;

        PlaylistItemClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;

        PlaylistDrawerListener viewModelOpenDrawerAndroidViewViewOnClickListener = null;

        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives while the
            // views are being updated sets fresh bits and is handled by a later pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once into a local so the whole pass uses the same model even if setViewModel runs
        // meanwhile.
        ItemPlaylistVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


            // A null model leaves every local null, so the next block clears the texts and removes
            // all three click listeners.
            if (viewModel != null) {
                // read viewModel.nameSinger
                viewModelNameSinger = viewModel.getNameSinger();
                // read viewModel.image
                viewModelImage = viewModel.getImage();

                // read viewModel.onItemClicked(view)
                viewModelOnItemClickAndroidViewViewOnClickListener = (mItemClickListener == null) ? (mItemClickListener = new PlaylistItemClickListener()) : mItemClickListener;
                viewModelOnItemClickAndroidViewViewOnClickListener = viewModelOnItemClickAndroidViewViewOnClickListener.setViewModel(viewModel);

                // read viewModel.openDrawer(view)
                viewModelOpenDrawerAndroidViewViewOnClickListener = (mDrawerListener == null) ? (mDrawerListener = new PlaylistDrawerListener()) : mDrawerListener;
                viewModelOpenDrawerAndroidViewViewOnClickListener = viewModelOpenDrawerAndroidViewViewOnClickListener.setViewModel(viewModel);
                // read viewModel.nameSong
                viewModelNameSong = viewModel.getNameSong();
                // read viewModel.onClickDownload(view)
                viewModelOnClickDownloadAndroidViewViewOnClickListener = (mDownloadListener == null) ? (mDownloadListener = new PlaylistDownloadListener()) : mDownloadListener;
                viewModelOnClickDownloadAndroidViewViewOnClickListener = viewModelOnClickDownloadAndroidViewViewOnClickListener.setViewModel(viewModel);
            }
        }

        // Values are read first and views written second, both under the same 0x3 mask, so either
        // bit refreshes every bound view: flags 0x1 after setViewModel or 0x2 after invalidateAll
        // both give a nonzero result.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imgDownload.setOnClickListener(viewModelOnClickDownloadAndroidViewViewOnClickListener);
            this.imgMenu.setOnClickListener(viewModelOpenDrawerAndroidViewViewOnClickListener);
            // Passes the model's image value, or null when there is no model, to AppUtil.loadImage
            // for imgSong.
            AppUtil.loadImage(this.imgSong, viewModelImage);
            this.rltItem.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.txtSinger, viewModelNameSinger);
            TextViewBindingAdapter.setText(this.txtSongName, viewModelNameSong);
        }
    }

    /**
     * Forwards a click on imgDownload to the model's onClickDownload; one instance is cached in
     * mDownloadListener and retargeted on every pass.
     */
    public static class PlaylistDownloadListener implements View.OnClickListener {
        private ItemPlaylistVM value;

        public PlaylistDownloadListener setViewModel(ItemPlaylistVM value) {
            this.value = value;
            // Returning null for a null model lets executeBindings hand setOnClickListener a null,
            // which detaches the listener instead of keeping one with no model to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Calls whichever model the last binding pass set; the listener holds no other state.
            value.onClickDownload(arg0);
        }
    }

    /**
     * Row click handler attached to the root rltItem, forwarding to onItemClicked; cached in
     * mItemClickListener.
     */
    public static class PlaylistItemClickListener implements View.OnClickListener {
        private ItemPlaylistVM value;

        public PlaylistItemClickListener setViewModel(ItemPlaylistVM value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onItemClicked(arg0);
        }
    }

    /**
     * Attached to imgMenu and forwards to openDrawer; cached in mDrawerListener.
     */
    public static class PlaylistDrawerListener implements View.OnClickListener {
        private ItemPlaylistVM value;

        public PlaylistDrawerListener setViewModel(ItemPlaylistVM value) {
            this.value = 	value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.openDrawer(arg0);
        }
    }
}
