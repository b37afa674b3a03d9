/*
 * Binds one playlist row to an ItemListMyPlaylistsVM: image, name, total-songs text, selected
 * background, and click and long-click handlers on the row root. setViewModel registers the view
 * model as observed field 0, marks bit 0x1 dirty and requests a rebind; a change the view model
 * reports as field 0 marks the same bit. invalidateAll marks bit 0x2. executeBindings takes and
 * clears both bits under a lock and, if either was set, reads the view model once and pushes every
 * value to the views. The two nested listener objects last for the binding's life and are
 * repointed at whichever view model was read most recently.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemListMyPlaylistsVM;

public class ItemListMyPlaylistsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have ids but no bound expression; the slot numbers here must match the
     * casts in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imgSetting;
    public final ImageView imgPlaylist;
    public final RelativeLayout relLayContent;
    public final RelativeLayout relLayDownload;
    public final RelativeLayout relLaySrno;
    public final RelativeLayout rltContent;
    public final TextView txtTotalSongs;
    public final TextView txtPlaylistName;
    private final RelativeLayout rootLayout;
    private ItemListMyPlaylistsVM mViewModel;
    /**
     * Created lazily on the first bind with a non-null view model and reused on every later
     * rebind.
     */
    private ItemClickListener mItemClickListener;
    private ItemLongClickListener mItemLongClickListener;
    /**
     * All bits are set at construction so hasPendingBindings is true at once; invalidateAll then
     * sets the value to 0x2.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.rlt_content, 4);
        sViewsWithIds.put(R.id.rel_lay_srno, 5);
        sViewsWithIds.put(R.id.rel_lay_content, 6);
        sViewsWithIds.put(R.id.rel_lay_download, 7);
        sViewsWithIds.put(R.id.img_setting, 8);
    }

    public ItemListMyPlaylistsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one observable local field: the view model registered in setViewModel.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imgSetting = (ImageView) bindings[8];
        this.imgPlaylist = (ImageView) bindings[1];
        // Clears the tags the layout used for mapping on the bound views; slots 1 to 3 are the
        // views with expressions and slot 0 is the root.
        this.imgPlaylist.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relLayContent = (RelativeLayout) bindings[6];
        this.relLayDownload = (RelativeLayout) bindings[7];
        this.relLaySrno = (RelativeLayout) bindings[5];
        this.rltContent = (RelativeLayout) bindings[4];
        this.txtTotalSongs = (TextView) bindings[3];
        this.txtTotalSongs.setTag(null);
        this.txtPlaylistName = (TextView) bindings[2];
        this.txtPlaylistName.setTag(null);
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
        // Only variable id 3 is accepted; any other id returns false so the caller can tell the
        // variable was not taken.
        if (variableId == 3) {
            setViewModel((ItemListMyPlaylistsVM) variable);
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

    public void setViewModel(ItemListMyPlaylistsVM ViewModel) {
        // Moves observation to the new view model, so changes from the old one no longer reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Uses OR rather than assignment so a pending 0x2 from invalidateAll survives until
            // the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemListMyPlaylistsVM getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot used in updateRegistration, so only the view model's
        // notifications reach onChangeViewModel.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ItemListMyPlaylistsVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ItemListMyPlaylistsVM ViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the row dirty; any other field id returns false and leaves the
            // views as they are.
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
        String viewModelTotalSongs = null;
        ItemClickListener viewModelOnItemClickedAndroidViewViewOnClickListener = null;
        boolean viewModelSelected = false;
        ItemLongClickListener viewModelOnLongClickItemAndroidViewViewOnLongClickListener = null;
        String viewModelImage = null;
        String viewModelName = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemListMyPlaylistsVM viewModel = mViewModel;

        // Mask 0x3 covers both the view-model bit and the invalidate bit, e.g. flags of 0x2 after
        // invalidateAll alone still refresh every view.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {


            if (mItemLongClickListener == null) {
                mItemLongClickListener = new ItemLongClickListener();
            }
            viewModelOnLongClickItemAndroidViewViewOnLongClickListener = mItemLongClickListener.setItem(viewModel);

            viewModelImage = viewModel.getImage();

            if (mItemClickListener == null) {
                mItemClickListener = new ItemClickListener();
            }
            viewModelOnItemClickedAndroidViewViewOnClickListener = mItemClickListener.setItem(viewModel);

            viewModelSelected = viewModel.getSelected();

            viewModelTotalSongs = viewModel.getTotalSongs();

            viewModelName = viewModel.getName();
        }
        // When the view model is null this block still runs with the defaults, so the row gets
        // null listeners, false selection, and a null image and null texts.
        if ((dirtyFlags & 0x3L) != 0) {

            AppUtil.loadImageFromPath(this.imgPlaylist, viewModelImage);
            this.rootLayout.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            this.rootLayout.setOnLongClickListener(viewModelOnLongClickItemAndroidViewViewOnLongClickListener);
            ItemListMyPlaylistsVM.setBackGroundItem(this.rootLayout, viewModelSelected);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalSongs, viewModelTotalSongs);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtPlaylistName, viewModelName);
        }
    }

    public static ItemListMyPlaylistsBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_list_my_playlists_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemListMyPlaylistsBinding(bindingComponent, view);
    }

    public static class ItemClickListener implements android.view.View.OnClickListener {
        private ItemListMyPlaylistsVM value;

        public ItemClickListener setItem(ItemListMyPlaylistsVM value) {
            this.value = value;
            // Returning null for a null view model makes the caller install no listener, so
            // onClick never runs with a null value.
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClicked(arg0);
        }
    }

    public static class ItemLongClickListener implements android.view.View.OnLongClickListener {
        private ItemListMyPlaylistsVM value;

        public ItemLongClickListener setItem(ItemListMyPlaylistsVM value) {
            this.value = value;
            return this.value == null ? null : this;
        }

        @Override
        public boolean onLongClick(android.view.View arg0) {
            return this.value.onLongClickItem(arg0);
        }
    }
}
