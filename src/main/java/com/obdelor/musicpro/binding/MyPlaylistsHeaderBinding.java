/*
 * Binds the playlists screen header, where the only bound value is the banner image from the
 * model's getImage(). The model is set through setVariable id 3 or setViewModel and is observed as
 * field 0. A model swap or a field-0 change report sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings() clears the flags under the lock. On either bit, it passes the image value, or
 * null when there is no model, to AppUtil.loadImageCached.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.MyPlaylistsHeaderVM;

public class MyPlaylistsHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout bannerContent;
    public final ImageView bannerImage;
    public final ImageView bannerShadow;
    public final TextView headerText;
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    /**
     * Held for getViewModel() and read once per pass by executeBindings().
     */
    private MyPlaylistsHeaderVM viewModel;

    static {
        // The header text sits in slot 4 through this map, so its tag is kept and executeBindings()
        // never writes to it. Only slots 0 and 1 have their tags cleared.
        sViewsWithIds.put(R.id.img_locasongs_header_banner_shadow, 2);
        sViewsWithIds.put(R.id.rel_banner_content, 3);
        sViewsWithIds.put(R.id.txt_local_songs_header, 4);
    }

    public MyPlaylistsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are five slots: the root and the banner image in 0 and 1, then the three id-mapped
        // views.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bannerImage = (ImageView) bindings[1];
        this.bannerImage.setTag(null);
        this.bannerShadow = (ImageView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerContent = (RelativeLayout) bindings[3];
        this.headerText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 2. That value passes the mask of 3 even before a
            // model is set, so the first pass loads the banner with null.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((MyPlaylistsHeaderVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void setViewModel(MyPlaylistsHeaderVM viewModel) {
        // Moves the observer from any previous model to this one before storing it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public MyPlaylistsHeaderVM getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only observed index 0 exists, so every other index reports no change.
                return onChangeViewModel((MyPlaylistsHeaderVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(MyPlaylistsHeaderVM viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        MyPlaylistsHeaderVM viewModel;
        String viewModelImage = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are zeroed inside the lock, so bits set after the snapshot survive for the
            // next pass.
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        // For example, flags of 2 with no model skip this read and leave the image value null for
        // the call below.
        if (!((dirtyFlags & 3) == 0 || viewModel == null)) {
            viewModelImage = viewModel.getImage();
        }
        if ((dirtyFlags & 3) != 0) {
            AppUtil.loadImageCached(this.bannerImage, viewModelImage);
        }
    }

    public static MyPlaylistsHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws instead of building a binding on the wrong layout.
        if ("layout/layout_my_playlists_header_0".equals(view.getTag())) {
            return new MyPlaylistsHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
