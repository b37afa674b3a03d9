/*
 * Binds an album-info header to a FragmentInfoVM. One image path from the model feeds both a
 * background image and the album image, and the album name goes into a text view. setVm observes
 * the model in slot 0 and marks bit 0x1, as a field-0 change event does. executeBindings then
 * snapshots and clears the flags and rewrites those three views. The banner, the second name text
 * and the two layouts are only looked up by id.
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
import com.obdelor.musicpro.viewmodel.FragmentInfoVM;

public class LayoutHeaderInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageBannerAlbum;
    public final ImageView imageAlbumBackground;
    public final ImageView imageAlbum;
    public final RelativeLayout layoutBanner;
    public final RelativeLayout layoutSongImage;
    public final TextView textNameAlbum;
    public final TextView textName1;
    private FragmentInfoVM vm;
    private final RelativeLayout layoutRoot;
    private long dirtyFlags = -1;

    static {
        // These four views have no binding expressions; they are mapped by id into slots 4 to 7
        // and left unwritten.
        sViewsWithIds.put(R.id.imageView5, 4);
        sViewsWithIds.put(R.id.rel_banner_content, 5);
        sViewsWithIds.put(R.id.txt_name1, 6);
        sViewsWithIds.put(R.id.rel_song_image, 7);
    }

    public LayoutHeaderInfoBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object, matching the slot 0 used by setVm.
        super(bindingComponent, root, 1);
        // Eight slots: tagged views at 0 to 3 (root, background image, album image, album name)
        // and id-mapped views at 4 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imageBannerAlbum = (ImageView) bindings[4];
        this.imageAlbumBackground = (ImageView) bindings[1];
        // Tags are cleared only on the tagged views captured above.
        this.imageAlbumBackground.setTag(null);
        this.imageAlbum = (ImageView) bindings[2];
        this.imageAlbum.setTag(null);
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutBanner = (RelativeLayout) bindings[5];
        this.layoutSongImage = (RelativeLayout) bindings[7];
        this.textNameAlbum = (TextView) bindings[3];
        this.textNameAlbum.setTag(null);
        this.textName1 = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending 0x1 with 0x2; either bit passes the 0x3 mask, so the
            // header is fully rebound.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 maps to setVm; other ids return false.
        if (variableId == 3) {
            setVm((FragmentInfoVM) variable);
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

    public void setVm(FragmentInfoVM vm) {
        // Switches the change listener to the new view model; null leaves nothing observed.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((FragmentInfoVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(FragmentInfoVM Vm, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only one that marks the header dirty.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and zeroed under the lock so that updates during binding are
            // not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String vmImage = null;
        String vmNameAlbum = null;
        FragmentInfoVM vm = this.vm;


        if ((dirtyFlags & 0x3) != 0) {


                // A null view model leaves the path and name null, which clears the text and hands
                // null to both image loaders.
                if (vm != null) {
                    // read vm.image
                    vmImage = vm.getImage();
                    // read vm.nameAlbum
                    vmNameAlbum = vm.getNameAlbum();
                }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // The same path feeds two loaders: loadImageCached for the background and loadImage
            // for the album image.
            AppUtil.loadImageCached(this.imageAlbumBackground, vmImage);
            AppUtil.loadImage(this.imageAlbum, vmImage);
            TextViewBindingAdapter.setText(this.textNameAlbum, vmNameAlbum);
        }
    }
    public static LayoutHeaderInfoBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged exactly "layout/layout_header_info_0" is accepted; any other tag
        // throws.
        if (!"layout/layout_header_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutHeaderInfoBinding(bindingComponent, view);
    }
}
