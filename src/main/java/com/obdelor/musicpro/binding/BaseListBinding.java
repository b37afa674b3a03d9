/*
 * Binds a list screen layout to a BaseListViewModel. The constructor maps the inflated views.
 * setVm and the observable callbacks record what changed as bits in dirtyFlags: bit 1 for the vm,
 * bit 2 for the included binding, bit 4 for the vm's isDataAvailable field and bit 8 for a full
 * invalidate. Each writer sets its bit under the instance lock and requests a rebind.
 * executeBindings() then takes and clears the bits, refreshes the empty-text visibility when
 * needed and always runs the included try_again_internet binding.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ObservableInt;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.mvp.BaseListViewModel;
import com.obdelor.musicpro.widgets.textview.TextViewRegular;

public class BaseListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TryAgainInternetBinding tryAgainInternet;
    public final RecyclerView recyclerView;
    public final TextViewRegular textEmpty;
    private final RelativeLayout rootLayout;
    /**
     * -1 sets every bit, but the constructor's invalidateAll() replaces it with 8 before any pass
     * runs.
     */
    private long dirtyFlags = -1;
    private BaseListViewModel vm;

    static {
        // One include, try_again_internet, sits inside the root view at index 0, and its binding
        // lands at index 2 of the bindings array.
        sIncludes.setIncludes(0, new String[]{"try_again_internet"}, new int[]{2}, new int[]{R.layout.try_again_internet});
        // rcv_data has an id but no bound expressions, so it is found by id and placed at index 3.
        sViewsWithIds.put(R.id.rcv_data, 3);
    }

    public BaseListBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 3 is the number of observed local field ids, 0 to 2, that onFieldChange(int, Object,
        // int) dispatches on.
        super(bindingComponent, root, 3);
        // There are four slots: 0 is the root, 1 the empty text, 2 the include and 3 the
        // RecyclerView, and the casts below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.tryAgainInternet = (TryAgainInternetBinding) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[3];
        this.textEmpty = (TextViewRegular) bindings[1];
        this.textEmpty.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static BaseListBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted, and any other view, untagged ones
        // included, throws.
        if ("layout/base_list_0".equals(view.getTag())) {
            return new BaseListBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        // The included binding is invalidated too, and hasPendingBindings() below reports dirty
        // while either binding is.
        this.tryAgainInternet.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is known, the same id setVm reports through notifyPropertyChanged(3),
        // and any other id returns false to say it was not applied.
        if (variableId == 3) {
            setVm((BaseListViewModel) variable);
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
        if (this.tryAgainInternet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setVm(BaseListViewModel vm) {
        // Moves the observer at local id 0 to the new vm, so that onChangeVm hears its changes.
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
                return onChangeVm((BaseListViewModel) object, fieldId);
            case 1:
                return onChangeTryAgainInternet((TryAgainInternetBinding) object, fieldId);
            case 2:
                return onChangeIsDataAvailable((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(BaseListViewModel vm, int fieldId) {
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

    /**
     * Bit 2 lies outside mask 13, so this change alone leaves textEmpty untouched, and the
     * include's own executePendingBindings() at the end of each pass handles it.
     */
    private boolean onChangeTryAgainInternet(TryAgainInternetBinding tryAgainInternet, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reached when the ObservableInt registered under id 2 in executeBindings() changes, and bit 4
     * makes the next pass re-read its value.
     */
    private boolean onChangeIsDataAvailable(ObservableInt isDataAvailable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 4;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that lands during this pass sets bits
        // for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BaseListViewModel vm = this.vm;
        int vmIsDataAvailableGet = 0;
        android.databinding.ObservableInt vmIsDataAvailable = null;

        // 13 is bits 1, 4 and 8. For example, after setVm alone the flags are 1, 1 & 13 = 1, and
        // the vm field is re-read, but with only bit 2 set, 2 & 13 = 0 and this block is skipped.
        if ((dirtyFlags & 13) != 0) {


            if (vm != null) {
                // read vm.isDataAvailable
                vmIsDataAvailable = vm.isDataAvailable;
            }
            // Id 2 must match case 2 in onFieldChange(int, Object, int). This is called with null
            // when vm is null.
            updateRegistration(2, vmIsDataAvailable);


            if (vmIsDataAvailable != null) {
                // read vm.isDataAvailable.get()
                vmIsDataAvailableGet = vmIsDataAvailable.get();
            }
        }

        if ((dirtyFlags & 13) != 0) {

            // The stored int goes straight to setVisibility, so the vm must hold a visibility
            // constant, and with a null vm or field it is 0, which Android defines as
            // View.VISIBLE.
            this.textEmpty.setVisibility(vmIsDataAvailableGet);
        }
        // Runs on every pass whatever the flags, so the include stays current even when only bit 2
        // was set.
        this.tryAgainInternet.executePendingBindings();
    }
}
