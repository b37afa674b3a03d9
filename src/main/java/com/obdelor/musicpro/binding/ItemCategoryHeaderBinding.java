/*
 * Fills a category header row from a view model: the name goes into one text view, the header
 * visibility onto the root layout, and a click on the see-all text is forwarded to the model.
 * Setting a model registers it as observed field 0 and sets dirty bit 1, while invalidateAll sets
 * bit 2. executeBindings() snapshots and clears the flags, then applies all three bindings
 * together. It reuses a single cached click listener across passes.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.ItemCategoryVM;

public class ItemCategoryHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The see-all container and the next arrow are found by id into slots 3 and 4 and keep their
     * tags. The name and see-all text sit in slots 1 and 2 and are found through their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView imageNext;
    public final TextView nameText;
    public final RelativeLayout relLaySeeAll;
    public final TextView seeAllText;
    /**
     * Created on the first pass that has a model and kept afterwards, so later passes repoint the
     * same listener object.
     */
    private ItemCategoryClickListener clickListener;
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private ItemCategoryVM viewModel;

    static {
        sViewsWithIds.put(R.id.rel_lay_see_all, 3);
        sViewsWithIds.put(R.id.img_next, 4);
    }

    public ItemCategoryHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.imageNext = (ImageView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.relLaySeeAll = (RelativeLayout) bindings[3];
        this.seeAllText = (TextView) bindings[2];
        this.seeAllText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 2. A later setViewModel ORs in 1, giving 3, and either value
     * passes the mask of 3 in executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * True while dirtyFlags holds any bit, and false only after executeBindings() has cleared them.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the only variable this binding accepts. Any other id returns false, so the
        // caller can tell the value was ignored.
        if (variableId == 3) {
            setViewModel((ItemCategoryVM) variable);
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

    public void setViewModel(ItemCategoryVM viewModel) {
        // Unregisters the previous model and observes this one as field 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ItemCategoryVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ItemCategoryVM viewModel, int fieldId) {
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
        // These are the values used when there is no model. Visibility 0 is View.VISIBLE, and a
        // null name and listener clear the text and the click handler.
        int viewModelVisibilityHeader = 0;
        String viewModelName = null;
        ItemCategoryClickListener viewModelOnClickSeeAllAndroidBindingsModelViewModel = null;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemCategoryVM viewModel = this.viewModel;
        // Bit 1: view model changed, bit 2: whole layout invalidated
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            viewModelVisibilityHeader = viewModel.getVisibilityHeader();
            if (this.clickListener == null) {
                viewModelOnClickSeeAllAndroidBindingsModelViewModel = new ItemCategoryClickListener();
                this.clickListener = viewModelOnClickSeeAllAndroidBindingsModelViewModel;
            } else {
                viewModelOnClickSeeAllAndroidBindingsModelViewModel = this.clickListener;
            }
            // Points the cached listener at the current model. It returns null only for a null
            // model, which cannot reach this branch.
            viewModelOnClickSeeAllAndroidBindingsModelViewModel = viewModelOnClickSeeAllAndroidBindingsModelViewModel.setViewModel(viewModel);
            viewModelName = viewModel.getName();
        }
        if ((dirtyFlags & 3) != 0) {
            // These writes run on any dirty pass, even without a model. Clearing the model
            // therefore resets the row to visible, with empty text and no click handler.
            this.rootLayout.setVisibility(viewModelVisibilityHeader);
            this.seeAllText.setOnClickListener(viewModelOnClickSeeAllAndroidBindingsModelViewModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }

    public static ItemCategoryHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/layout_header_item_category_0".equals(view.getTag())) {
            return new ItemCategoryHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Forwards a click to the model stored by the last setViewModel call. The binding installs it
     * on a view only after giving it a non-null model.
     */
    public static class ItemCategoryClickListener implements View.OnClickListener {
        private ItemCategoryVM viewModel;

        public ItemCategoryClickListener setViewModel(ItemCategoryVM value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClickSeeAll(arg0);
        }
    }
}
