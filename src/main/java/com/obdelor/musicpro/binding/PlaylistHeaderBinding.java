/*
 * Fills the playlist header from a PlaylistHeaderVM: the banner and art images, the album,
 * category, song count and release date, and the Info and Play All buttons. setVm and whole-object
 * notifications from the vm set bit 1 of dirtyFlags, invalidateAll() sets bit 2, and
 * executeBindings() refreshes every bound view when either is set. The two nested listener classes
 * forward button clicks to the vm. One instance of each is kept in a field, created on the first
 * pass that has a non-null vm, then reused with the current vm pushed into it.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.PlaylistHeaderVM;

public class PlaylistHeaderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button buttonInfo;
    public final Button buttonPlayAll;
    public final ImageView imgBanner;
    public final ImageView imgBannerShadow;
    public final ImageView imgSongArt;
    public final LinearLayout linearLayout;
    public final RelativeLayout relBannerContent;
    public final RelativeLayout relSongImage;
    public final TextView nameCategory;
    public final TextView nameAlbum;
    public final TextView releaseDate;
    public final TextView totalSong;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with all bits set, for the first pass. Bit 1 flags a vm change and bit 2 a
     * full invalidate; mask 3 in executeBindings() tests both.
     */
    private long dirtyFlags = -1;
    private PlaylistHeaderVM vm;
    /**
     * Cached between passes, this stays null until the first pass with a non-null vm and holds
     * whatever vm it was last given.
     */
    private PlaylistInfoClickListener infoClickListener;
    private PlaylistPlayAllClickListener playAllClickListener;

    static {
        // These id-only views at indices 9 to 12 are found but never written to here.
        sViewsWithIds.put(R.id.img_playlist_header_banner_shadow, 9);
        sViewsWithIds.put(R.id.rel_banner_content, 10);
        sViewsWithIds.put(R.id.rel_song_image, 11);
        sViewsWithIds.put(R.id.linearlayout, 12);
    }

    public PlaylistHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are thirteen slots: 0 is the root, 1 the banner, 2 the song art, 3 the album, 4
        // the song count, 5 the category, 6 the release date, 7 Play All, 8 Info, and 9 to 12 the
        // id-only views above.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.buttonInfo = (Button) bindings[8];
        this.buttonInfo.setTag(null);
        this.buttonPlayAll = (Button) bindings[7];
        this.buttonPlayAll.setTag(null);
        this.imgBanner = (ImageView) bindings[1];
        this.imgBanner.setTag(null);
        this.imgBannerShadow = (ImageView) bindings[9];
        this.imgSongArt = (ImageView) bindings[2];
        this.imgSongArt.setTag(null);
        this.linearLayout = (LinearLayout) bindings[12];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relBannerContent = (RelativeLayout) bindings[10];
        this.relSongImage = (RelativeLayout) bindings[11];
        this.nameCategory = (TextView) bindings[5];
        this.nameCategory.setTag(null);
        this.nameAlbum = (TextView) bindings[3];
        this.nameAlbum.setTag(null);
        this.releaseDate = (TextView) bindings[6];
        this.releaseDate.setTag(null);
        this.totalSong = (TextView) bindings[4];
        this.totalSong.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PlaylistHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted, and anything else throws.
        if ("layout/layout_playlist_header_0".equals(view.getTag())) {
            return new PlaylistHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bit 1 with bit 2, and mask 3 in executeBindings() picks up
            // either one.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the vm, the id setVm passes to notifyPropertyChanged, and other ids
        // return false.
        if (variableId == 3) {
            setVm((PlaylistHeaderVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setVm(PlaylistHeaderVM vm) {
        // Moves the local id 0 observer to the new vm so that its change notifications reach
        // onChangeVm.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public PlaylistHeaderVM getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((PlaylistHeaderVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(PlaylistHeaderVM vm, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 1, and other field ids return false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock means changes made during the pass set bits for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String vmReleaseDate = null;
        java.lang.String vmNameAlbum = null;
        // The click listener locals stay null unless a vm is present, so with no vm both buttons
        // lose their listeners below.
        com.obdelor.musicpro.binding.PlaylistHeaderBinding.PlaylistPlayAllClickListener androidDatabindingViewAdapterViewOnClickListenerVmPlayAllSongsAndroidViewViewJavaLangObjectAndroidViewView = null;
        java.lang.String vmTotalSong = null;
        int vmGetHideButtonInfo = 0;
        com.obdelor.musicpro.binding.PlaylistHeaderBinding.PlaylistInfoClickListener androidDatabindingViewAdapterViewOnClickListenerVmGetInfoAndroidViewViewJavaLangObjectAndroidViewView = null;
        java.lang.String vmNameCategory = null;
        java.lang.String vmGetImage = null;
        PlaylistHeaderVM vm = this.vm;

        if ((dirtyFlags & 3) != 0) {

            // With a null vm every value keeps its default: null strings, null listeners and 0 for
            // the Info button's visibility. The cached listeners still hold the previous vm but
            // are not attached, because the locals stay null.
            if (vm != null) {
                // read vm.getNameCategory()
                vmNameCategory = vm.getNameCategory();
                // read vm.getImage()
                vmGetImage = vm.getImage();
                // The listener is created once and reused on later passes, with only its vm
                // updated.
                if (this.infoClickListener == null) {
                    androidDatabindingViewAdapterViewOnClickListenerVmGetInfoAndroidViewViewJavaLangObjectAndroidViewView = new PlaylistInfoClickListener();
                    this.infoClickListener = androidDatabindingViewAdapterViewOnClickListenerVmGetInfoAndroidViewViewJavaLangObjectAndroidViewView;
                } else {
                    androidDatabindingViewAdapterViewOnClickListenerVmGetInfoAndroidViewViewJavaLangObjectAndroidViewView = this.infoClickListener;
                }
                // setVm returns the listener itself here, since vm is non-null inside this branch.
                androidDatabindingViewAdapterViewOnClickListenerVmGetInfoAndroidViewViewJavaLangObjectAndroidViewView = androidDatabindingViewAdapterViewOnClickListenerVmGetInfoAndroidViewViewJavaLangObjectAndroidViewView.setVm(vm);
                // read vm.getTotalSong()
                vmTotalSong = vm.getTotalSong();
                // read vm.getHideButtonInfo()
                vmGetHideButtonInfo = vm.getHideButtonInfo();
                if (this.playAllClickListener == null) {
                    androidDatabindingViewAdapterViewOnClickListenerVmPlayAllSongsAndroidViewViewJavaLangObjectAndroidViewView = new PlaylistPlayAllClickListener();
                    this.playAllClickListener = androidDatabindingViewAdapterViewOnClickListenerVmPlayAllSongsAndroidViewViewJavaLangObjectAndroidViewView;
                } else {
                    androidDatabindingViewAdapterViewOnClickListenerVmPlayAllSongsAndroidViewViewJavaLangObjectAndroidViewView = this.playAllClickListener;
                }
                androidDatabindingViewAdapterViewOnClickListenerVmPlayAllSongsAndroidViewViewJavaLangObjectAndroidViewView = androidDatabindingViewAdapterViewOnClickListenerVmPlayAllSongsAndroidViewViewJavaLangObjectAndroidViewView.setVm(vm);
                // read vm.getNameAlbum()
                vmNameAlbum = vm.getNameAlbum();
                // read vm.getReleaseDate()
                vmReleaseDate = vm.getReleaseDate();
            }
        }

        if ((dirtyFlags & 3) != 0) {

            // Passing null clears any listener set by an earlier pass.
            this.buttonInfo.setOnClickListener(androidDatabindingViewAdapterViewOnClickListenerVmGetInfoAndroidViewViewJavaLangObjectAndroidViewView);
            // The int goes to setVisibility unchanged, so getHideButtonInfo() must return a View
            // visibility constant, and the 0 used without a vm is View.VISIBLE.
            this.buttonInfo.setVisibility(vmGetHideButtonInfo);
            this.buttonPlayAll.setOnClickListener(androidDatabindingViewAdapterViewOnClickListenerVmPlayAllSongsAndroidViewViewJavaLangObjectAndroidViewView);
            // The same image path feeds both the banner, through loadImageCached, and the song
            // art, through loadImage.
            com.obdelor.musicpro.util.AppUtil.loadImageCached(this.imgBanner, vmGetImage);
            com.obdelor.musicpro.util.AppUtil.loadImage(this.imgSongArt, vmGetImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameCategory, vmNameCategory);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameAlbum, vmNameAlbum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.releaseDate, vmReleaseDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalSong, vmTotalSong);
        }
    }

    /**
     * Forwards clicks to vm.getInfo. onClick uses vm without a null check, so it must only be
     * attached after setVm with a non-null vm, as executeBindings() does.
     */
    public static class PlaylistInfoClickListener implements View.OnClickListener {
        private PlaylistHeaderVM vm;

        /**
         * Returning null for a null vm lets the caller pass the result straight to
         * setOnClickListener, which clears the button's listener.
         */
        public PlaylistInfoClickListener setVm(PlaylistHeaderVM vm) {
            this.vm = vm;
            return (vm == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.vm.getInfo(arg0);
        }
    }

    /**
     * Forwards Play All clicks to vm.playAllSongs. Like the Info listener, it reads vm without a
     * null check, so it depends on executeBindings() attaching it only after setVm with a non-null
     * vm.
     */
    public static class PlaylistPlayAllClickListener implements View.OnClickListener {
        private PlaylistHeaderVM vm;

        public PlaylistPlayAllClickListener setVm(PlaylistHeaderVM vm) {
            this.vm = vm;
            return (vm == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.vm.playAllSongs(arg0);
        }
    }
}
