/*
 * Binds a song-info header to an InfoSongHeaderVM. Only a background image and two text views are
 * written; the other views are looked up by id for callers. setViewModel observes the view model
 * in slot 0 and marks bit 0x1, as a field-0 change event also does. executeBindings then snapshots
 * and clears the flags and reads the image path and song name from the model. The same song name
 * is written into both text views.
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
import com.obdelor.musicpro.viewmodel.InfoSongHeaderVM;

public class LayoutGetinfoHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageBannerSong;
    public final ImageView imageSongBackground;
    public final ImageView imageSong;
    public final RelativeLayout layoutBanner;
    public final RelativeLayout layoutSongImage;
    public final TextView textNameSong;
    public final TextView textNameSongAlbum;
    private InfoSongHeaderVM vm;
    private final RelativeLayout layoutRoot;
    private long dirtyFlags = -1;

    static {
        // These four views have no binding expressions, so they are found by id into slots 4 to 7
        // and never written here.
        sViewsWithIds.put(R.id.imageView5, 4);
        sViewsWithIds.put(R.id.rel_banner_content, 5);
        sViewsWithIds.put(R.id.rel_song_image, 6);
        sViewsWithIds.put(R.id.img_song_image, 7);
    }

    public LayoutGetinfoHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object, matching the single slot 0 registered in setViewModel.
        super(bindingComponent, root, 1);
        // Eight slots: tagged views at 0 to 3 (root, background image, album text, song text) and
        // id-mapped views at 4 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.imageBannerSong = (ImageView) bindings[4];
        this.imageSongBackground = (ImageView) bindings[1];
        // Binding tags are cleared only on tagged views; the id-mapped ones keep their tags.
        this.imageSongBackground.setTag(null);
        this.imageSong = (ImageView) bindings[7];
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutBanner = (RelativeLayout) bindings[5];
        this.layoutSongImage = (RelativeLayout) bindings[6];
        this.textNameSong = (TextView) bindings[3];
        this.textNameSong.setTag(null);
        this.textNameSongAlbum = (TextView) bindings[2];
        this.textNameSongAlbum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending 0x1 with 0x2; both bits pass the 0x3 mask, so a full
            // rebind still happens.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is routed to setViewModel; any other id returns false.
        if (variableId == 3) {
            setViewModel((InfoSongHeaderVM) variable);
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

    public void setViewModel(InfoSongHeaderVM vm) {
        // Moves observation from the previous view model to this one; null observes nothing.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public InfoSongHeaderVM getViewModel() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((InfoSongHeaderVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(InfoSongHeaderVM Vm, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the header dirty; other field ids return false.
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
            // The snapshot and clear happen under the lock so changes during the pass trigger
            // another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String vmImage = null;
        String vmNameSong = null;
        InfoSongHeaderVM vm = this.vm;


        if ((dirtyFlags & 0x3) != 0) {


                // With a null view model both locals stay null, which clears the texts and passes
                // a null path to the image loader.
                if (vm != null) {
                    // read vm.image
                    vmImage = vm.getImage();
                    // read vm.nameSong
                    vmNameSong = vm.getNameSong();
                }
        }
        if ((dirtyFlags & 0x3) != 0) {

            // Only the background image is loaded from the view model; imageSong in slot 7 is not
            // bound here.
            AppUtil.loadImageCached(this.imageSongBackground, vmImage);
            TextViewBindingAdapter.setText(this.textNameSong, vmNameSong);
            // The album text view receives vmNameSong as well, so both labels show the same
            // string.
            TextViewBindingAdapter.setText(this.textNameSongAlbum, vmNameSong);
        }
    }
    public static LayoutGetinfoHeaderBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The root's tag must be exactly "layout/layout_getinfo_header_0"; otherwise a
        // RuntimeException naming the actual tag is thrown.
        if (!"layout/layout_getinfo_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutGetinfoHeaderBinding(bindingComponent, view);
    }
}
