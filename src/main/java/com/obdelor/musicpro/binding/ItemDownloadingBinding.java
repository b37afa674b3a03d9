/*
 * Shows a download in progress. An ItemDownloadingVM supplies the name, the bar's maximum and a
 * remove action, and its progress field, an ObservableInt, drives the bar. Two observed slots are
 * kept: slot 0 for the view model and slot 1 for its progress, which is re-registered on every
 * pass that sees any dirty bit. Bit 0x1 marks a view model change, 0x2 a progress change and 0x4 a
 * full invalidation. A progress tick therefore only touches setProgress, while other changes also
 * rewrite the name, listener and maximum.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.viewmodel.ItemDownloadingVM;

public class ItemDownloadingBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = null
        ;
    }

    private ItemDownloadingVM viewModel;
    private long dirtyFlags = -1;

    public final ImageView removeButton;

    private final TextView nameText;

    private final ProgressBar progressBar;

    private final RelativeLayout rootLayout;


    private ClickHandler clickHandler;

    public ItemDownloadingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observable slots: 0 for the view model and 1 for its progress field.
        super(bindingComponent, root, 2);

        // With no id map, only the root and the three bound views are collected, in slots 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.removeButton = (ImageView) bindings[3];
        this.removeButton.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.progressBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x4 is the full-invalidation bit here, since 0x2 is taken by progress. It passes
                // both the 0x7 and 0x5 masks, so every value is rewritten.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((ItemDownloadingVM) variable);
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

    public void setViewModel(ItemDownloadingVM viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemDownloadingVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemDownloadingVM) object, fieldId);
            case 1 :
                // Notifications from the progress ObservableInt arrive under local slot 1 because
                // executeBindings registers it there.
                return onChangeProgress((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ItemDownloadingVM viewModel, int fieldId) {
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
    private boolean onChangeProgress(ObservableInt progress, int fieldId) {
        switch (fieldId) {
            case 0: 
                {
                    synchronized(this) {
                        // Setting only 0x2 lets the next pass skip the name, listener and maximum
                        // and just update the bar.
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int progressGet = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch expression evaluations
        com.obdelor.musicpro.binding.ItemDownloadingBinding.ClickHandler viewModelOnClickRemoveAndroidViewViewOnClickListener = null;
        java.lang.String viewModelName = null;
        ObservableInt progress = null;
        ItemDownloadingVM viewModel = this.viewModel;
        int viewModelMaxSize = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                progress = viewModel.progress;
            }
            // Re-registering on each pass moves the listener to the current view model's progress,
            // or drops it when there is no model or no progress object.
            updateRegistration(1, progress);


            if (progress != null) {
                // read progress.get()
                progressGet = progress.get();
            }

        // Example: progress.set(40) leaves the flags at 0x2. Since 0x2 & 0x5 is 0, this block and
        // the matching one below are skipped, and only setProgress(40) runs.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // reuse the cached click handler, creating it on first use
                    viewModelOnClickRemoveAndroidViewViewOnClickListener = ((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setItem(viewModel);
                    viewModelName = viewModel.getName();
                    viewModelMaxSize = viewModel.getMaxSize();
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            this.removeButton.setOnClickListener(viewModelOnClickRemoveAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);

            // The maximum is set before the progress below, so that the bar does not clamp the new
            // progress against an older, smaller maximum.
            this.progressBar.setMax(viewModelMaxSize);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no view model, both this and the maximum are written as 0.
            this.progressBar.setProgress(progressGet);
        }
    }


    public static ItemDownloadingBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_downloading_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDownloadingBinding(bindingComponent, view);
    }

    /**
     * Reused across passes; setItem points it at the current model, so a tap on the remove button
     * calls that model's onClickRemove.
     */
    public static class ClickHandler implements View.OnClickListener {
        private ItemDownloadingVM item;
        public ClickHandler setItem(ItemDownloadingVM item) {
            this.item = item;
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.item.onClickRemove(view); 
        }
    }
}
