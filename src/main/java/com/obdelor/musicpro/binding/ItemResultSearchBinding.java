/*
 * Binds one search-result row to an ItemResultSearchVM: the constructor pulls nine views out of
 * the inflated root, and executeBindings later copies the view model's name, singer, image path
 * and two visibility values into them and attaches two click listeners. setVm registers the view
 * model as observed slot 0, so its change events come back through onFieldChange and onChangeVm.
 * These set the same dirty bit that setVm sets. The state all paths share is dirtyFlags: setters
 * and callbacks OR bits into it under the object's lock, and executeBindings snapshots and clears
 * it before it writes any view.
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
import com.obdelor.musicpro.viewmodel.ItemResultSearchVM;

public class ItemResultSearchBinding extends ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings is given null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slot indices in the array that mapBindings returns; the static block fills
     * it once for all instances.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Cached listener, created on the first bind that has a view model and retargeted on later
     * binds instead of being reallocated.
     */
    private ItemClickListener itemClickListener;
    private DrawerClickListener drawerClickListener;
    public final ImageView imageControlListSongAlbum;
    public final ImageView imageControlDetailSong;
    public final ImageView imageSong;
    public final RelativeLayout layoutContent;
    public final RelativeLayout layoutDownload;
    public final RelativeLayout layoutSerialNumber;
    public final TextView textSinger;
    public final TextView textName;
    private ItemResultSearchVM vm;
    private final RelativeLayout layoutItemRoot;
    /**
     * Starts with every bit set, so hasPendingBindings reports work even before invalidateAll
     * runs; 0x1 marks a view-model change and 0x2 a full refresh, and executeBindings treats
     * either one as a full rebind.
     */
    private long dirtyFlags = -1;

    static {
        // These three layouts have no binding expressions, so they are found by id into slots 6 to
        // 8 rather than by tag.
        sViewsWithIds.put(R.id.rel_lay_srno, 6);
        sViewsWithIds.put(R.id.rel_lay_content, 7);
        sViewsWithIds.put(R.id.rel_lay_download, 8);
    }

    public ItemResultSearchBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observed objects, which matches the single slot 0
        // used by updateRegistration.
        super(bindingComponent, root, 1);
        // The array has 9 entries: slots 0 to 5 are tagged views, including the root at 0, and
        // slots 6 to 8 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imageControlListSongAlbum = (ImageView) bindings[5];
        // Tagged views have their tag cleared once they are captured; the id-mapped layouts below
        // carry no binding tag and are left alone.
        this.imageControlListSongAlbum.setTag(null);
        this.imageControlDetailSong = (ImageView) bindings[4];
        this.imageControlDetailSong.setTag(null);
        this.imageSong = (ImageView) bindings[1];
        this.imageSong.setTag(null);
        this.layoutItemRoot = (RelativeLayout) bindings[0];
        this.layoutItemRoot.setTag(null);
        this.layoutContent = (RelativeLayout) bindings[7];
        this.layoutDownload = (RelativeLayout) bindings[8];
        this.layoutSerialNumber = (RelativeLayout) bindings[6];
        this.textSinger = (TextView) bindings[3];
        this.textSinger.setTag(null);
        this.textName = (TextView) bindings[2];
        this.textName.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is replaced by 0x2; nothing is lost,
            // because executeBindings tests the mask 0x3 and rebinds everything either way.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 belongs to this layout; any other id returns false so the caller
        // knows it was not applied.
        if (variableId == 3) {
            setVm((ItemResultSearchVM) variable);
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

    public void setVm(ItemResultSearchVM vm) {
        // Stops observing the previous view model and observes the new one in slot 0; passing null
        // leaves nothing observed.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        // Tells observers of this binding that variable 3 changed, then schedules a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemResultSearchVM getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((ItemResultSearchVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(ItemResultSearchVM Vm, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the row dirty; an event with any other id returns false and
            // schedules nothing.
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
        // The flags are snapshotted and cleared under the lock, so a change that arrives mid-bind
        // sets fresh bits and causes another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String vmName = null;
        int vmControlButtonDetailSong = 0;
        int vmControlButtonListSongAlbum = 0;
        String vmImage = null;
        String vmNameSinger = null;
        ItemResultSearchVM vm = this.vm;
        com.obdelor.musicpro.binding.ItemResultSearchBinding.ItemClickListener vmItemClicked = null;
        com.obdelor.musicpro.binding.ItemResultSearchBinding.DrawerClickListener vmOpenDrawerDetailSongAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3) != 0) {


                // With a null view model every local keeps its default (null texts and image path,
                // visibility 0, null listeners), so the row is blanked, both controls are set to
                // VISIBLE and click handling is removed.
                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                    // read vm.controlButtonDetailSong
                    vmControlButtonDetailSong = vm.getControlButtonDetailSong();
                    // read vm.controlButtonListSongAlbum
                    vmControlButtonListSongAlbum = vm.getControlButtonListSongAlbum();
                    // read vm.image
                    vmImage = vm.getImage();
                    // read vm.nameSinger
                    vmNameSinger = vm.getNameSinger();
                }
            if ((dirtyFlags & 0x3) != 0) {
                // Each listener is created once and then pointed at the current view model; its
                // setVm returns null only for a null model, which this branch already excludes.
                if (vm != null) {
                    // read vm::onItemClicked
                    vmItemClicked = (((this.itemClickListener == null) ? (this.itemClickListener = new ItemClickListener()) : this.itemClickListener).setVm(vm));
                    // read vm::openDrawerDetailSong
                    vmOpenDrawerDetailSongAndroidViewViewOnClickListener = (((this.drawerClickListener == null) ? (this.drawerClickListener = new DrawerClickListener()) : this.drawerClickListener).setVm(vm));
                }
            }
        }
        if ((dirtyFlags & 0x3) != 0) {
            // The view model's ints go straight to setVisibility, so they must be View visibility
            // constants such as VISIBLE or GONE.
            this.imageControlListSongAlbum.setVisibility(vmControlButtonListSongAlbum);
            this.imageControlDetailSong.setOnClickListener(vmOpenDrawerDetailSongAndroidViewViewOnClickListener);
            this.imageControlDetailSong.setVisibility(vmControlButtonDetailSong);
            AppUtil.loadImageFromPath(this.imageSong, vmImage);
            // A click anywhere on the row is routed to vm.onItemClicked; a null listener detaches
            // any earlier one.
            this.layoutItemRoot.setOnClickListener(vmItemClicked);
            TextViewBindingAdapter.setText(this.textSinger, vmNameSinger);
            TextViewBindingAdapter.setText(this.textName, vmName);
        }
    }
    public static ItemResultSearchBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The root's tag must be exactly "layout/item_result_search_0"; a view with any other tag,
        // or none, throws before any binding is built.
        if (!"layout/item_result_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemResultSearchBinding(bindingComponent, view);
    }

    /**
     * Forwards a click on the detail-song control to openDrawerDetailSong of the bound view model,
     * passing the clicked view.
     */
    public static class DrawerClickListener implements View.OnClickListener{
        private ItemResultSearchVM vm;
        public DrawerClickListener setVm(ItemResultSearchVM vm) {
            this.vm = vm;
            return this.vm == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // executeBindings calls setVm only with a non-null view model, so vm is set whenever
            // this listener is attached.
            this.vm.openDrawerDetailSong(arg0);
        }
    }
    /**
     * Forwards a click on the whole row to onItemClicked of the bound view model, using the same
     * set-then-return pattern as the drawer listener.
     */
    public static class ItemClickListener implements View.OnClickListener{
        private ItemResultSearchVM vm;
        public ItemClickListener setVm(ItemResultSearchVM vm) {
            this.vm = vm;
            return this.vm == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.vm.onItemClicked(arg0);
        }
    }
}
