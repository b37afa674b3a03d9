/*
 * Data binding for an artist grid item: a container, an image and a name filled from an
 * ItemGridArtistVM. mDirtyFlags records pending work, set by setViewModel, by change notifications
 * from the view model watched in slot 0, and by invalidateAll. executeBindings takes and clears
 * the flags under the lock, reads the image and name, and sets them along with a click listener
 * that forwards clicks to the view model. With no view model the image and name are set from null
 * and the container loses its click listener. bind builds the binding only for a view tagged with
 * this item's layout.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemGridArtistVM;

public class ItemGridArtistBinding extends android.databinding.ViewDataBinding {

    /**
     * No included layouts and no extra ids, so mapBindings finds only the tagged views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    public final ImageView image;
    public final TextView name;
    /**
     * Created once and reused; each rebind points it at the current view model.
     */
    private ArtistClickListener clickListener;
    // bit 0: view model changed, bit 1: full rebind requested
    private long mDirtyFlags = -1;
    private ItemGridArtistVM viewModel;
    private final RelativeLayout container;

    public ItemGridArtistBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed objects; the view model uses slot 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Indexes 0 to 2 are the container, name and image. The count 3 passed to mapBindings must
        // cover all of them.
        this.image = (ImageView) bindings[2];
        // Tags are cleared after lookup; the root gets its binding tag from setRootTag.
        this.image.setTag(null);
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        setRootTag(root);
        // Starts dirty, so the first executeBindings() fills every view even before a view model is
        // set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, so a pending bit 0 is replaced by bit 1. executeBindings()
            // treats both alike because it tests them with mask 3.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only this variable id is accepted; any other id returns false and is ignored.
        if (variableId == 3) {
            setViewModel((ItemGridArtistVM) variable);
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
            return false;
        }
    }

    public void setViewModel(ItemGridArtistVM viewModel) {
        // Moves the change observer in slot 0 from the old view model to the new one, so later
        // notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Tells this binding's own observers that its view model variable changed, then schedules
        // a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemGridArtistVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemGridArtistVM) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 stands for all properties and sets bit 0; any other field id returns false, so no
     * rebind is requested for it.
     */
    private boolean onChangeViewModel(ItemGridArtistVM ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during the update
            // sets new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelName = null;
        String viewModelImage = null;
        ArtistClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        ItemGridArtistVM viewModel = this.viewModel;
        // Mask 3 covers both bits, so a model change and a full rebind do the same work: flags 1,
        // 2 or 3 all pass, and 0 skips.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                viewModelImage = viewModel.getImage();
                if (this.clickListener == null) {
                    this.clickListener = new ArtistClickListener();
                    this.clickListener.setViewModel(viewModel);
                    viewModelOnClickAndroidViewViewOnClickListener = this.clickListener;
                } else {
                    // setViewModel returns null only for a null model; here the model is non-null,
                    // so the listener itself comes back.
                    viewModelOnClickAndroidViewViewOnClickListener = this.clickListener.setViewModel(viewModel);
                }
                viewModelName = viewModel.getName();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Runs even with a null view model: the image is loaded from null, the click listener
            // is removed and the text becomes null.
            AppUtil.loadImage(this.image, viewModelImage);
            this.container.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelName);
        }
    }

    public static ItemGridArtistBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag is set on the layout's root at inflation; any other view throws instead of being
        // bound to the wrong layout.
        if ("layout/item_grid_artist_0".equals(view.getTag())) {
            return new ItemGridArtistBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static class ArtistClickListener implements View.OnClickListener {
        private ItemGridArtistVM viewModel;

        public ArtistClickListener setViewModel(ItemGridArtistVM viewModel) {
            this.viewModel = viewModel;
            // Returning null lets the caller clear the container's click listener when there is no
            // view model.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Uses the model set at the last rebind.
            this.viewModel.onItemClicked(view);
        }
    }

}
