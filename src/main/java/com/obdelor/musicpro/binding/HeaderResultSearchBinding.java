/*
 * Shows a view model's header string in a text view inside a linear layout. A model arrives
 * through setVariable with id 3 or through setViewModel. Either path registers it as observed
 * field 0, sets dirty bit 1 and schedules a rebind. A change report for field id 0 on that model
 * sets the same bit. executeBindings() takes the flags under the lock and clears them. When bit 1
 * or the invalidate bit 2 is set, it copies getHeader() into the text view, or null when no model
 * is set.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelor.musicpro.viewmodel.HeaderResultSearchVM;

public class HeaderResultSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed here, because both views, in slots 0 and 1, are found through their
     * layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView headerText;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private HeaderResultSearchVM viewModel;

    public HeaderResultSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves one observed field, the view model at index 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any bit 1 already set. That does no harm, because
            // bit 2 alone still passes the mask of 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((HeaderResultSearchVM) variable);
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

    public void setViewModel(HeaderResultSearchVM viewModel) {
        // Registering first moves the observer onto the new model, so changes on the old model no
        // longer mark this binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public HeaderResultSearchVM getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((HeaderResultSearchVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(HeaderResultSearchVM viewModel, int fieldId) {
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
        String viewModelHeader = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderResultSearchVM viewModel = this.viewModel;
        // The header is read only when a bit is set and a model exists. For example, with flags 2
        // and no model the text view is set to null.
        if (!((dirtyFlags & 3) == 0 || viewModel == null)) {
            viewModelHeader = viewModel.getHeader();
        }
        if ((dirtyFlags & 3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelHeader);
        }
    }

    public static HeaderResultSearchBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_header_result_search_0".equals(view.getTag())) {
            return new HeaderResultSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
