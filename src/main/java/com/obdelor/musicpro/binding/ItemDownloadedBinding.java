/*
 * Binds a downloaded-song row to an ItemDownloadedVM: its name and size strings are written to two
 * TextViews, and the download button's clicks go to the view model's showDialogSubFunction.
 * setViewModel and whole-object notifications set bit 0x1 of dirtyFlags, and invalidateAll sets
 * 0x2. A requested rebind runs executeBindings, which clears the flags under the lock and rewrites
 * all three bindings when either bit is set. The main and progress layouts and the divider are
 * only looked up by id for callers.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.ItemDownloadedVM;

public class ItemDownloadedBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Slots 4 to 6 of the array from mapBindings receive the views with these ids; slots 1 to 3
     * are the bound name, size and button views.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rel_main, 4);
        VIEWS_WITH_IDS.put(R.id.rel_progress, 5);
        VIEWS_WITH_IDS.put(R.id.view1, 6);
    }

    private ItemDownloadedVM viewModel;
    private long dirtyFlags = -1;

    public final ImageView downloadButton;

    public final LinearLayout mainLayout;

    public final LinearLayout progressLayout;

    public final TextView nameText;

    public final TextView sizeText;

    public final View divider;

    private final LinearLayout rootLayout;


    private ClickHandler clickHandler;

    public ItemDownloadedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Seven slots cover the root at 0 and the highest mapped index, 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS);
        this.downloadButton = (ImageView) bindings[3];
        this.downloadButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mainLayout = (LinearLayout) bindings[4];
        this.progressLayout = (LinearLayout) bindings[5];
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.sizeText = (TextView) bindings[2];
        this.sizeText.setTag(null);
        this.divider = (View) bindings[6];

        setRootTag(root);
        // Requests the first pass, so the row shows its values, or empty text with no view model,
        // once a rebind runs.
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
        if (variableId == 3) {
            setViewModel((ItemDownloadedVM) variable);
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

    public void setViewModel(ItemDownloadedVM viewModel) {
        // Swaps the change listener at local slot 0 to the new view model, so whole-object
        // notifications from it set bit 0x1 through onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemDownloadedVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemDownloadedVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ItemDownloadedVM viewModel, int fieldId) {
        // Only field id 0, a change of the whole object, sets bit 0x1; other field ids return
        // false and schedule nothing.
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
            // Zeroing the field while holding the lock hands this pass exactly the bits set so
            // far; later changes start a new set.
            this.dirtyFlags = 0;
        }
        // batch expression evaluations
        java.lang.String viewModelSizeSong = null;
        com.obdelor.musicpro.binding.ItemDownloadedBinding.ClickHandler viewModelShowDialogSubFunctionAndroidViewViewOnClickListener = null;
        java.lang.String viewModelName = null;
        ItemDownloadedVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null view model leaves the strings and listener null, so the pass below clears
            // both texts and detaches the button's listener.
            if (viewModel != null) {
                viewModelSizeSong = viewModel.getSizeSong();

                // reuse the cached click handler, creating it on first use
                viewModelShowDialogSubFunctionAndroidViewViewOnClickListener = ((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setItem(viewModel);
                viewModelName = viewModel.getName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The button, not the whole row, takes the click.
            this.downloadButton.setOnClickListener(viewModelShowDialogSubFunctionAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, viewModelSizeSong);
        }
    }


    public static ItemDownloadedBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_downloaded_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDownloadedBinding(bindingComponent, view);
    }

    /**
     * One instance per binding, repointed by setItem on each pass, forwards the button's click and
     * the tapped view to the stored view model.
     */
    public static class ClickHandler implements View.OnClickListener {
        private ItemDownloadedVM item;
        public ClickHandler setItem(ItemDownloadedVM item) {
            this.item = item;
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.item.showDialogSubFunction(view); 
        }
    }
}
