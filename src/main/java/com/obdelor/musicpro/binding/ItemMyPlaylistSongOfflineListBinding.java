/*
 * Binds an offline playlist song row to an ItemMyPlaylistSongsVM. The constructor maps twelve view
 * slots into fields. Each executeBindings pass copies the model's image, name and singer name into
 * the row. It routes clicks on the row root to onItemClicked and clicks on the drawer image to
 * openDrawer. Two listener objects are created on the first pass with a model and reused
 * afterwards with their model reference replaced. Bit 0 of the dirty mask marks a model change and
 * bit 1 a forced refresh; both lead to the same full rewrite.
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

public class ItemMyPlaylistSongOfflineListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for seven views without binding expressions, placed in slots 5 to 11. The five tagged
     * views (root, song image, title, singer, drawer image) take slots 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView imgDownload;
    public final ImageView imgDrawer;
    public final ImageView imgSong;
    public final LinearLayout linearSongTitle;
    private final RelativeLayout rootLayout;
    public final ImageView musicPlayImg;
    public final RelativeLayout relLayContent;
    public final RelativeLayout relLayDownload;
    public final RelativeLayout relLaySrno;
    public final RelativeLayout rltContent;
    public final TextView singerText;
    public final TextView titleText;

    private ItemMyPlaylistSongsVM viewModel;
    /**
     * Both listener fields are kept across passes, so each rebind reuses the same instances rather
     * than allocating new ones.
     */
    private OfflineDrawerClickListener drawerListener;
    private OfflineItemClickListener androidListener;
    /**
     * The -1 start value is overwritten with 2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rlt_content, 5);
        sViewsWithIds.put(R.id.rel_lay_srno, 6);
        sViewsWithIds.put(R.id.rel_lay_content, 7);
        sViewsWithIds.put(R.id.linear_song_title, 8);
        sViewsWithIds.put(R.id.music_play, 9);
        sViewsWithIds.put(R.id.rel_lay_download, 10);
        sViewsWithIds.put(R.id.img_download, 11);
    }

    public ItemMyPlaylistSongOfflineListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Twelve slots in total; the indices follow the binding tags and the positions given in
        // sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.imgDownload = (ImageView) bindings[11];
        this.imgDrawer = (ImageView) bindings[4];
        // Tags are cleared only on views found by binding tag; views found by id are left as they
        // are.
        this.imgDrawer.setTag(null);
        this.imgSong = (ImageView) bindings[1];
        this.imgSong.setTag(null);
        this.linearSongTitle = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.musicPlayImg = (ImageView) bindings[9];
        this.relLayContent = (RelativeLayout) bindings[7];
        this.relLayDownload = (RelativeLayout) bindings[10];
        this.relLaySrno = (RelativeLayout) bindings[6];
        this.rltContent = (RelativeLayout) bindings[5];
        this.singerText = (TextView) bindings[3];
        this.singerText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        // Puts the flags at 2, so the first pass writes every bound view.
        invalidateAll();
    }

    /**
     * Sets only bit 1 (2L). Since 2 & 0x3 is non-zero, the next executeBindings() rewrites every
     * bound view.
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
     * removes both click handlers.
     */
    public void setViewModel(ItemMyPlaylistSongsVM viewModel) {
        // Moves the observed model to local field 0; null just unregisters the previous one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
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
     * Only field id 0, the whole-object change, sets bit 0. Other field ids return false and leave
     * the row as it is until the next full change, setViewModel or invalidateAll.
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
            // Clearing under the lock ensures a change that arrives mid-pass is recorded for a
            // later pass.
            mDirtyFlags = 0;
        }
        String viewModelImage = null;
        OfflineDrawerClickListener viewModelOpenDrawerAndroidViewViewOnClickListener = null;
        String viewModelNameSinger = null;
        String viewModelName = null;
        OfflineItemClickListener viewModelOnItemClickedAndroidViewViewOnClickListener = null;
        ItemMyPlaylistSongsVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // Everything up to the matching brace runs only with a model. With no model the
                // listener setup is skipped too, and both listener locals stay null.
                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
            if (androidListener == null) {
                androidListener = new OfflineItemClickListener();
            }
            // With a non-null model this returns the listener itself, now pointing at the current
            // model.
            viewModelOnItemClickedAndroidViewViewOnClickListener = androidListener.setViewModel(viewModel);
            if (this.drawerListener == null) {
                this.drawerListener = new OfflineDrawerClickListener();
            }
            // The drawer listener gets the same model, so both handlers act on the row's current
            // item.
            viewModelOpenDrawerAndroidViewViewOnClickListener = this.drawerListener.setViewModel(viewModel);
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                    // read viewModel.nameSinger
                    viewModelNameSinger = viewModel.getNameSinger();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null when there is no model clears any drawer handler left by an earlier
            // pass with a different model.
            this.imgDrawer.setOnClickListener(viewModelOpenDrawerAndroidViewViewOnClickListener);
            // A null path reaches the image loader when there is no model.
            AppUtil.loadImageFromPath(this.imgSong, viewModelImage);
            this.rootLayout.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.singerText, viewModelNameSinger);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelName);
        }
    }
    /**
     * Forwards drawer-image clicks to openDrawer on the model last given to setViewModel.
     */
    public static class OfflineDrawerClickListener implements View.OnClickListener{
        private ItemMyPlaylistSongsVM viewModel;

        public OfflineDrawerClickListener setViewModel(ItemMyPlaylistSongsVM viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so the result can go straight to setOnClickListener
            // and remove the handler.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.openDrawer(view);
        }
    }

    public static ItemMyPlaylistSongOfflineListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a root tagged with this layout's name is accepted; anything else throws a
        // RuntimeException.
        if (!"layout/item_my_playlist_song_offlinelist_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemMyPlaylistSongOfflineListBinding(bindingComponent, view);
    }
    /**
     * Forwards row-root clicks to the model's onItemClicked, using the model from the last bind
     * pass.
     */
    public static class OfflineItemClickListener implements View.OnClickListener{
        private ItemMyPlaylistSongsVM viewModel;

        public OfflineItemClickListener setViewModel(ItemMyPlaylistSongsVM viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onItemClicked(view);
        }
    }
}
