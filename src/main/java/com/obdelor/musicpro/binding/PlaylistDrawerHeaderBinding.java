/*
 * Fills the playlist drawer header, an image plus song and singer names, from a
 * PlaylistDrawerHeaderVM. setVm and whole-object notifications from the vm set bit 1 of
 * dirtyFlags, and invalidateAll() sets bit 2, each followed by a rebind request. executeBindings()
 * then takes the flags and, when either bit is set, reads the three vm getters and pushes the
 * values into the views, passing nulls when no vm is set.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.PlaylistDrawerHeaderVM;

public class PlaylistDrawerHeaderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View divider;
    public final ImageView image;
    public final RelativeLayout relLayDrawerHeader;
    public final RelativeLayout relLayDrawerHeaderContent;
    public final TextView nameSinger;
    public final TextView nameSong;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so the first pass through executeBindings() refreshes every
     * view. Bit 1 marks a new or changed vm, and bit 2 a full invalidate.
     */
    private long dirtyFlags = -1;
    private PlaylistDrawerHeaderVM vm;

    static {
        // These three views carry ids but no bound expressions, and they sit at indices 4 to 6,
        // after the root and the three bound views.
        sViewsWithIds.put(R.id.rel_lay_drawer_header, 4);
        sViewsWithIds.put(R.id.rel_lay_drawer_header_content, 5);
        sViewsWithIds.put(R.id.divider_playlist_drawer_header, 6);
    }

    public PlaylistDrawerHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // There is one observed local field id, 0, used for the vm.
        super(bindingComponent, root, 1);
        // There are seven slots: 0 is the root, 1 the image, 2 the song name, 3 the singer name,
        // and 4 to 6 the id-only views above.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[6];
        this.image = (ImageView) bindings[1];
        // Only the bound views and the root have their tags cleared here, and the id-only views
        // are left as they are.
        this.image.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relLayDrawerHeader = (RelativeLayout) bindings[4];
        this.relLayDrawerHeaderContent = (RelativeLayout) bindings[5];
        this.nameSinger = (TextView) bindings[3];
        this.nameSinger.setTag(null);
        this.nameSong = (TextView) bindings[2];
        this.nameSong.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PlaylistDrawerHeaderBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted, and anything else throws with the
        // tag it found.
        if ("layout/layout_playlist_drawer_header_0".equals(view.getTag())) {
            return new PlaylistDrawerHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending vm bit is replaced. Bit 2 still falls
            // inside the mask 3 that executeBindings() tests.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the vm, as in notifyPropertyChanged(3) below, and other ids return
        // false.
        if (variableId == 3) {
            setVm((PlaylistDrawerHeaderVM) variable);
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

    public void setVm(PlaylistDrawerHeaderVM vm) {
        // Re-registers local id 0 on the new vm so that its notifications reach onChangeVm.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((PlaylistDrawerHeaderVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(PlaylistDrawerHeaderVM vm, int fieldId) {
        // Only fieldId 0 marks the vm dirty, and notifications for any other field id return false
        // and leave the views as they are.
        switch (fieldId) {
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
        // The snapshot and clear happen in one locked step, so a change made during the pass is
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String vmGetNameSinger = null;
        PlaylistDrawerHeaderVM vm = this.vm;
        java.lang.String vmGetNameSong = null;
        java.lang.String vmGetImage = null;

        // Mask 3 covers bits 1 and 2, so a vm change and a full invalidate both cause a full
        // refresh of all three views.
        if ((dirtyFlags & 3) != 0) {

            if (vm != null) {
                // read vm.getNameSinger()
                vmGetNameSinger = vm.getNameSinger();
                // read vm.getNameSong()
                vmGetNameSong = vm.getNameSong();
                // read vm.getImage()
                vmGetImage = vm.getImage();
            }
        }

        if ((dirtyFlags & 3) != 0) {

            // With a null vm all three values stay null and are still passed on, so the image
            // loader and both text views receive null.
            com.obdelor.musicpro.util.AppUtil.loadImageFromPath(this.image, vmGetImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameSinger, vmGetNameSinger);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameSong, vmGetNameSong);
        }
    }
}
