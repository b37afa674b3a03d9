/*
 * Binds one scanned-directory row to an ItemScanDirVM and writes only the view model's name into a
 * TextView. setVm observes the view model in slot 0 and sets dirty bit 0x1, as a change event for
 * field 0 also does. executeBindings then snapshots and clears the flags and rebinds the text.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.ItemScanDirVM;

public class ItemScanDirBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView itemIcon;
    public final LinearLayout layoutRoot;
    public final TextView textName;
    private ItemScanDirVM vm;
    private long dirtyFlags = -1;

    static {
        // The icon has no binding expression, so it is located by id into slot 2 and is never
        // written by this class.
        sViewsWithIds.put(R.id.item_icon, 2);
    }

    public ItemScanDirBinding(DataBindingComponent bindingComponent, View root) {
        // One observed object (slot 0) and three view slots: the root at 0, the name text at 1,
        // and the icon at 2.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemIcon = (ImageView) bindings[2];
        this.layoutRoot = (LinearLayout) bindings[0];
        // Only tagged views get their tag cleared; the id-mapped icon is left as inflated.
        this.layoutRoot.setTag(null);
        this.textName = (TextView) bindings[1];
        this.textName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending 0x1 with 0x2; either bit passes the 0x3 mask in
            // executeBindings, so the name is still rebound.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted; other ids return false.
        if (variableId == 3) {
            setVm((ItemScanDirVM) variable);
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

    public void setVm(ItemScanDirVM vm) {
        // Moves the change listener from the old view model to the new one; null stops
        // observation.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemScanDirVM getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((ItemScanDirVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(ItemScanDirVM Vm, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the row dirty; other field ids are ignored.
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
            // The snapshot is taken and cleared under the lock so that changes during binding
            // schedule a new pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String vmName = null;
        ItemScanDirVM vm = this.vm;


        if ((dirtyFlags & 0x3) != 0) {


                // A null view model leaves vmName null, so the text is cleared instead of keeping
                // the old name.
                if (vm != null) {
                    // read vm.name
                    vmName = vm.getName();
                }
        }
        if ((dirtyFlags & 0x3) != 0) {

            TextViewBindingAdapter.setText(this.textName, vmName);
        }
    }
    public static ItemScanDirBinding inflate(View view, DataBindingComponent bindingComponent) {
        // Binding is refused unless the root's tag is exactly "layout/item_scan_dir_0"; any
        // mismatch throws a RuntimeException that shows the actual tag.
        if (!"layout/item_scan_dir_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemScanDirBinding(bindingComponent, view);
    }
}
