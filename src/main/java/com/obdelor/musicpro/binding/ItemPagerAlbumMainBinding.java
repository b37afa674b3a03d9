/*
 * Binds an album pager page to an ItemPagerAlbumMainVM. The model's image goes through
 * AppUtil.loadImage into the album image, its name into the text view, and a click on the page
 * root calls the model's onClick. setViewModel and whole-object changes set bit 0 of the dirty
 * mask, and invalidateAll sets bit 1. The next executeBindings rewrites all three together. The
 * click listener object is created on the first pass with a model and then reused.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemPagerAlbumMainVM;

public class ItemPagerAlbumMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: the root, the image and the name are all found through binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final ImageView imgAlbum;
    private final RelativeLayout rootLayout;
    public final TextView nameText;

    private ItemPagerAlbumMainVM viewModel;
    /**
     * Created on the first pass that has a model, then reused with only its model replaced.
     */
    private AlbumMainClickListener listener;
    /**
     * All bits start set, so the first executeBindings() sees mask 0x3 and writes every view.
     */
    private long mDirtyFlags = -1L;

    public ItemPagerAlbumMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, 1 the album image and 2 the name text.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imgAlbum = (ImageView) bindings[1];
        this.imgAlbum.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        setRootTag(root);
        // Ends construction by putting the flags at 2, so the first pass runs from the
        // forced-refresh bit rather than from the -1 start value.
        invalidateAll();
    }

    /**
     * Sets only bit 1 (2L). Since 2 & 0x3 is non-zero, the next executeBindings() rewrites the
     * image, the name and the click handler.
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
            setViewModel((ItemPagerAlbumMainVM) variable);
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
     * Sets bit 0. With a null model, the next executeBindings() passes null to the image loader and
     * the text and removes the click handler.
     */
    public void setViewModel(ItemPagerAlbumMainVM viewModel) {
        // Moves the property listener to the new model; null only removes the old registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemPagerAlbumMainVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((ItemPagerAlbumMainVM) object, fieldId);
            }
            default:
                return false;
        }
    }

    /**
     * Only field id 0, the change of the whole object, sets bit 0 and returns true. Other ids
     * return false, so per-property notifications do not refresh the page.
     */
    private boolean onChangeViewModel(ItemPagerAlbumMainVM viewModel, int fieldId) {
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
            // Reading and resetting under the lock keeps a change made during the pass from being
            // dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlbumMainClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        String viewModelImage = null;
        String viewModelName = null;
        ItemPagerAlbumMainVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // The listener setup and both getters run only when there is a model; otherwise
                // all three locals stay null.
                if (viewModel != null) {
            if (listener == null) {
                listener = new AlbumMainClickListener();
            }
            // Returns the listener itself here, because the model is known to be non-null.
            viewModelOnClickAndroidViewViewOnClickListener = listener.setViewModel(viewModel);
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Uses AppUtil.loadImage rather than the loadImageFromPath used by the playlist
            // bindings; with no model it receives null.
            AppUtil.loadImage(this.imgAlbum, viewModelImage);
            // A null listener removes any click handler set for an earlier model.
            this.rootLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }

    public static ItemPagerAlbumMainBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Throws a RuntimeException unless the root carries this layout's tag.
        if (!"layout/item_pager_album_main_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemPagerAlbumMainBinding(bindingComponent, view);
    }


    /**
     * Forwards page clicks to the model's onClick, using the model from the last bind pass.
     */
    public static class AlbumMainClickListener implements View.OnClickListener{
        private ItemPagerAlbumMainVM viewModel;

        public AlbumMainClickListener setViewModel(ItemPagerAlbumMainVM viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, letting setOnClickListener take the result directly.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onClick(view);
        }
    }
}
