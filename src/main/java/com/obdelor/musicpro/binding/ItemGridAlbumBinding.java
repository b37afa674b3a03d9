/*
 * Fills an album grid cell from an ItemGridAlbumVM: the image string goes to AppUtil.loadImage
 * with the cover view, the name goes to a TextView, and a tap anywhere on the cell goes to the
 * view model's onItemClicked. setViewModel and whole-object notifications set bit 0x1, and
 * invalidateAll sets 0x2. Either bit makes executeBindings reread all three values and write them.
 * The flags are taken and cleared under the instance lock before any value is read.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.ItemGridAlbumVM;

public class ItemGridAlbumBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // No views are found by id here; the three bound views fill every slot.
        VIEWS_WITH_IDS = null
        ;
    }

    private ItemGridAlbumVM viewModel;
    private long dirtyFlags = -1;

    public final ImageView coverImage;

    private final RelativeLayout rootLayout;

    public final TextView nameText;



    private ClickHandler clickHandler;

    public ItemGridAlbumBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Three slots: the root at 0, the name at 1 and the cover at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.coverImage = (ImageView) bindings[2];
        this.coverImage.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // Any bit within the 0x3 mask rebinds everything, so setting just 0x2 is enough to
                // refresh the whole cell.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((ItemGridAlbumVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ItemGridAlbumVM viewModel) {
        // Slot 0's listener is moved to the new view model before the field changes, so from here
        // on only its whole-object changes set bit 0x1.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemGridAlbumVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemGridAlbumVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ItemGridAlbumVM viewModel, int fieldId) {
        switch (fieldId) {
            case 0: 
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroed under the lock so that a change during this pass marks the cell dirty again
            // rather than being wiped.
            this.dirtyFlags = 0;
        }
        // batch expression evaluations
        java.lang.String viewModelImage = null;
        com.obdelor.musicpro.binding.ItemGridAlbumBinding.ClickHandler viewModelOnItemClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelName = null;
        ItemGridAlbumVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // Read only when a view model exists; otherwise the image, name and listener stay
                // null for the writes below.
                viewModelImage = viewModel.getImage();

                // reuse the cached click handler, creating it on first use
                viewModelOnItemClickedAndroidViewViewOnClickListener = ((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setItem(viewModel);
                viewModelName = viewModel.getName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass with a dirty bit, passing the image string as read, null
            // included.
            AppUtil.loadImage(this.coverImage, viewModelImage);
            // The listener goes on the root, so the whole cell responds; a null one detaches the
            // previous handler.
            this.rootLayout.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }


    public static ItemGridAlbumBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_grid_album_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGridAlbumBinding(bindingComponent, view);
    }

    public static class ClickHandler implements View.OnClickListener {
        private ItemGridAlbumVM item;
        public ClickHandler setItem(ItemGridAlbumVM item) {
            this.item = item;
            // Returns null for a null item, so the result can be passed straight to
            // setOnClickListener.
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.item.onItemClicked(view); 
        }
    }
}
