/*
 * Binds a song information row, made of a title and a value, to an ItemInfoSongVM, and sends taps
 * on the value text to the view model's onClickItem. invalidateAll sets bit 0x2, and setViewModel
 * or a whole-object notification sets bit 0x1. The next pass takes and clears those bits under the
 * lock and, if either was set, rewrites both texts and the listener. A single ClickHandler is
 * created on first use and repointed at the current model on each pass.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.viewmodel.ItemInfoSongVM;

public class ItemInfoSongBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // With no id map, only the root and the two bound TextViews are collected.
        VIEWS_WITH_IDS = null
        ;
    }

    private ItemInfoSongVM viewModel;
    private long dirtyFlags = -1;

    public final TextView valueText;

    private final RelativeLayout rootLayout;

    public final TextView titleText;



    private ClickHandler clickHandler;

    public ItemInfoSongBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Slot 0 is the root, 1 the title and 2 the value, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.valueText = (TextView) bindings[2];
        this.valueText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the only one accepted; returning false for any other tells the caller
        // it was not set.
        if (variableId == 3) {
            setViewModel((ItemInfoSongVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work until executeBindings has cleared every bit, including right after
        // construction.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ItemInfoSongVM viewModel) {
        // Moves the listener at slot 0 from the old view model to the new one, then marks bit 0x1
        // and requests a pass.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemInfoSongVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemInfoSongVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ItemInfoSongVM viewModel, int fieldId) {
        // Only field id 0, a change of the whole object, marks the row dirty; other ids are
        // ignored.
        switch (fieldId) {
            case 0: 
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch expression evaluations
        java.lang.String viewModelValue = null;
        com.obdelor.musicpro.binding.ItemInfoSongBinding.ClickHandler viewModelOnClickItemAndroidViewViewOnClickListener = null;
        java.lang.String viewModelTitle = null;
        ItemInfoSongVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a view model, the handler is created or reused and pointed at it. Without one,
            // the listener and both texts stay null.
            if (viewModel != null) {
                // reuse the cached click handler, creating it on first use
                viewModelOnClickItemAndroidViewViewOnClickListener = ((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setItem(viewModel);
                viewModelValue = viewModel.getValue();
                viewModelTitle = viewModel.getTitle();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelValue);
            // Only the value text takes taps, and a null listener removes the previous handler.
            this.valueText.setOnClickListener(viewModelOnClickItemAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }


    public static ItemInfoSongBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_getinfo_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInfoSongBinding(bindingComponent, view);
    }

    public static class ClickHandler implements View.OnClickListener {
        private ItemInfoSongVM item;
        public ClickHandler setItem(ItemInfoSongVM item) {
            this.item = item;
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards to whichever view model setItem stored last, passing the tapped value view.
            this.item.onClickItem(view); 
        }
    }
}
