/*
 * Binds a region list item to an ItemRegionVM: a name text, a radio button whose checked state
 * follows the model's selection, and a row click forwarded to the model. Unlike the row bindings
 * above, mDirtyFlags has three bits: 0x1 for the model as a whole, 0x2 for the model's field-1
 * property, and 0x4 for a full refresh. A change to field 1 alone therefore updates only the radio
 * button. executeBindings snapshots and clears the bits under the lock and writes only the views
 * those bits cover.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obdelor.musicpro.viewmodel.ItemRegionVM;

public class ItemRegionBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * No id-only views, so every slot comes from layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout linearItem;
    public final RadioButton rbRegion;
    private ItemRegionVM viewModel;
    private RegionItemClickListener mItemClickListener;
    private final TextView txtRegionName;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;

    public ItemRegionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Three slots: 0 is the row, 1 the radio button and 2 the name text.
        Object[] bindings =
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.linearItem = (LinearLayout) bindings[0];
        this.linearItem.setTag(null);
        this.txtRegionName = (TextView) bindings[2];
        this.txtRegionName.setTag(null);
        this.rbRegion = (RadioButton) bindings[1];
        this.rbRegion.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static ItemRegionBinding bind(View view,
                                         DataBindingComponent bindingComponent) {
        if ("layout/item_region_0".equals(view.getTag())) {
            return new ItemRegionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-refresh bit; it falls inside both the 0x5 and 0x7 masks, so every
            // view is rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted; any other id returns false.
        if (variableId == 3) {
            setViewModel((ItemRegionVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(ItemRegionVM viewModel) {
        // Registers the new model as observed field 0, replacing any earlier one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemRegionVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ItemRegionVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ItemRegionVM viewModel, int fieldId) {
        // Field id 0 marks the whole model (0x1), field id 1 marks only the selection (0x2), and
        // any other id returns false without a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 1: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;

        boolean viewModelIsSelectedGet = false;
        String viewModelName = null;
        RegionItemClickListener viewModelOnItemClickAndroidViewViewOnClickListener = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ItemRegionVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {

            // The name and listener are re-read only for 0x1 or 0x4, so a bare 0x2 skips them; for
            // example, flags 0x2 give 0x2 & 0x5 = 0, so only the selection below is read.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onItemClicked(view)
                    viewModelOnItemClickAndroidViewViewOnClickListener = (mItemClickListener == null) ? (mItemClickListener = new RegionItemClickListener()) : mItemClickListener;
                    viewModelOnItemClickAndroidViewViewOnClickListener = viewModelOnItemClickAndroidViewViewOnClickListener.setViewModel(viewModel);
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
            }

            // The selection is read for any of the three bits; a null model leaves it false, so
            // the radio button ends up unchecked.
            if (viewModel != null) {
                // read viewModel.isSelected
                viewModelIsSelectedGet = viewModel.getIsSelected();
            }
        }

        // Text and click listener are rewritten only when a model change or full refresh is
        // pending; a null model clears the text and removes the listener.
        if ((dirtyFlags & 0x5L) != 0) {

            this.linearItem.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.txtRegionName, viewModelName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on every pass that had any of the three bits set, keeping the radio button in
            // step with getIsSelected.
            CompoundButtonBindingAdapter.setChecked(this.rbRegion, viewModelIsSelectedGet);
        }
    }

    /**
     * Row click handler, created once in mItemClickListener and retargeted on each pass; forwards
     * to onItemClicked.
     */
    public static class RegionItemClickListener implements View.OnClickListener {
        private ItemRegionVM value;

        public RegionItemClickListener setViewModel(ItemRegionVM value) {
            this.value = value;
            // Returns null for a null model, so setOnClickListener detaches the handler.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            value.onItemClicked(arg0);
        }
    }
}
