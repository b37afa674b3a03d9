/*
 * Keeps a directory row's name and description TextViews in step with an ItemDirectoryVM. The
 * constructor collects the row's views and calls invalidateAll for a first pass. setViewModel and
 * whole-object change notifications from the view model set bit 0x1 of dirtyFlags and request
 * another pass. executeBindings takes and clears the flags under the instance lock, then writes
 * both strings. The other view fields are found by id and exposed to callers, and no pass writes
 * to them.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.ItemDirectoryVM;

public class ItemDirectoryBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Gives the views found by id slots 3 to 8 in the array that mapBindings fills; slots 0 to 2
     * hold the root and the two bound TextViews, as the constructor reads them.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.img_setting, 8);
        VIEWS_WITH_IDS.put(R.id.img_song_playlist_item, 5);
        VIEWS_WITH_IDS.put(R.id.rel_lay_content, 6);
        VIEWS_WITH_IDS.put(R.id.rel_lay_download, 7);
        VIEWS_WITH_IDS.put(R.id.rel_lay_srno, 4);
        VIEWS_WITH_IDS.put(R.id.rlt_content, 3);
    }

    private ItemDirectoryVM viewModel;
    /**
     * Bit 0x1 marks a new or changed view model and bit 0x2 a full invalidation. The field starts
     * with every bit set, though the constructor's invalidateAll replaces that with 0x2.
     */
    private long dirtyFlags = -1;

    public final ImageView settingImage;
    public final ImageView songPlaylistImage;

    public final RelativeLayout contentLayout;

    public final RelativeLayout downloadLayout;

    public final RelativeLayout serialNumberLayout;

    public final RelativeLayout contentRoot;

    public final TextView descriptionText;

    public final TextView directoryNameText;

    private final RelativeLayout rootLayout;



    public ItemDirectoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS);
        this.settingImage = (ImageView) bindings[8];
        this.songPlaylistImage = (ImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[6];
        this.downloadLayout = (RelativeLayout) bindings[7];
        this.serialNumberLayout = (RelativeLayout) bindings[4];
        this.contentRoot = (RelativeLayout) bindings[3];
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.directoryNameText = (TextView) bindings[1];
        this.directoryNameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is routed to setViewModel; any other id returns false so the caller
        // knows the variable was not taken.
        if (variableId == 3) {
            setViewModel((ItemDirectoryVM) variable);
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

    public void setViewModel(ItemDirectoryVM viewModel) {
        // Moves the change listener at local slot 0 from the previous view model to this one, so
        // only the current model's notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemDirectoryVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemDirectoryVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ItemDirectoryVM viewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0, which the library sends for a change of the whole object, marks the
            // row dirty; other field ids return false and change nothing.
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
            // Copying and zeroing the flags under the lock means a change arriving during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch expression evaluations
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelNameDirectory = null;
        ItemDirectoryVM viewModel = this.viewModel;

        // After setViewModel the flags are 0x1, and 0x1 & 0x3 is 1, so both strings are read; a
        // null view model leaves them null and clears both texts.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                viewModelNameDirectory = viewModel.getNameDirectory();
                viewModelDescription = viewModel.getDescription();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.directoryNameText, viewModelNameDirectory);
        }
    }


    public static ItemDirectoryBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_directory_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDirectoryBinding(bindingComponent, view);
    }

}
