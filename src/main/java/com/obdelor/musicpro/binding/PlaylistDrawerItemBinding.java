/*
 * Binds one playlist drawer row, an icon and a name, to a PlaylistDrawerItemVM. setVm and
 * whole-object notifications from the vm set bit 1 of dirtyFlags, invalidateAll() sets bit 2, and
 * each one requests a rebind. executeBindings() takes the flags and, when either bit is set, reads
 * the icon id and the name from the vm and writes them into the row.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.PlaylistDrawerItemVM;

public class PlaylistDrawerItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final View divider;
    public final TextView name;
    public final ImageView image;
    public final RelativeLayout relLayPlayDrawerItem;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so the first pass through executeBindings() binds both
     * views. Bit 1 is a vm change and bit 2 a full invalidate.
     */
    private long dirtyFlags = -1;
    private PlaylistDrawerItemVM vm;

    static {
        // These id-only views are found by id at indices 3 and 4 and receive no values from this
        // class.
        sViewsWithIds.put(R.id.rel_lay_play_drawer_item, 3);
        sViewsWithIds.put(R.id.divider_playlist_drawer_header, 4);
    }

    public PlaylistDrawerItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are five slots: 0 is the root, 1 the name, 2 the image, and 3 and 4 the id-only
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[4];
        this.image = (ImageView) bindings[2];
        this.image.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relLayPlayDrawerItem = (RelativeLayout) bindings[3];
        this.name = (TextView) bindings[1];
        this.name.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static PlaylistDrawerItemBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted, and others throw.
        if ("layout/layout_playlist_drawer_item_0".equals(view.getTag())) {
            return new PlaylistDrawerItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces any pending bit 1 with bit 2, which mask 3 in executeBindings()
            // still catches.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the vm, matching notifyPropertyChanged(3) in setVm, and other ids return false.
        if (variableId == 3) {
            setVm((PlaylistDrawerItemVM) variable);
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

    public void setVm(PlaylistDrawerItemVM vm) {
        // Points the local id 0 observer at the new vm.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public PlaylistDrawerItemVM getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((PlaylistDrawerItemVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(PlaylistDrawerItemVM vm, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the vm dirty, and other field ids are ignored.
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
        // Copying and clearing under the lock means bits set during the pass survive for the next
        // one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PlaylistDrawerItemVM vm = this.vm;
        java.lang.String vmGetName = null;
        int vmGetIcon = 0;

        if ((dirtyFlags & 3) != 0) {

            // Without a vm the icon stays 0 and the name null, and both are still applied below.
            if (vm != null) {
                // read vm.getIcon()
                vmGetIcon = vm.getIcon();
                // read vm.getName()
                vmGetName = vm.getName();
            }
        }

        if ((dirtyFlags & 3) != 0) {

            // The int is handed to AppUtil.setImageResourceId as it stands, 0 included.
            com.obdelor.musicpro.util.AppUtil.setImageResourceId(this.image, vmGetIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, vmGetName);
        }
    }
}
