/*
 * Fills the info fragment's text fields from a FragmentInfoVM and passes the same view model to
 * the included header layout. setViewModel stores the model, observes it through slot 0 and sets
 * flag bit 1; observed changes set the same bit, and invalidateAll sets bit 2. executeBindings
 * reads the model's four values whenever either bit is set, writes them to the text views, then
 * hands the model to the header and runs both includes' pending bindings. The try-again include is
 * invalidated, checked and executed alongside the header.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.FragmentInfoVM;

public class FragmentInfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final LinearLayout rootLinearLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout rootLayout;
    public final TextView textView;
    private final TryAgainInternetBinding layoutTryAgain;
    private final LayoutHeaderInfoBinding layoutHeaderInfo;
    private final TextView txtNameCategory;
    private final TextView txtTotalSong;
    private final TextView txtLanguage;
    private final TextView txtRelease;
    private FragmentInfoVM viewModel;
    private long dirtyFlags = -1;

    static {
        // Ten slots. The header include sits inside the linear layout in slot 1 and takes slot 6,
        // and the try-again include sits under the root and takes slot 7. Slots 2 to 5 are text
        // views found by binding tag, and slots 8 and 9 are found by id.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(1, new String[]{"layout_header_info",}, new int[]{6,}, new int[]{R.layout.layout_header_info,});
        INCLUDES.setIncludes(0, new String[]{"try_again_internet",}, new int[]{7,}, new int[]{R.layout.try_again_internet,});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.textView, 8);
        VIEWS_WITH_IDS.put(R.id.progressBar, 9);
    }

    public FragmentInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which holds the view model once setViewModel registers it.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS);
        this.rootLinearLayout = (LinearLayout) bindings[1];
        this.rootLinearLayout.setTag(null);
        this.layoutTryAgain = (TryAgainInternetBinding) bindings[7];
        this.layoutHeaderInfo = (LayoutHeaderInfoBinding) bindings[6];
        this.txtNameCategory = (TextView) bindings[2];
        this.txtNameCategory.setTag(null);
        this.txtTotalSong = (TextView) bindings[3];
        this.txtTotalSong.setTag(null);
        this.txtLanguage = (TextView) bindings[4];
        this.txtLanguage.setTag(null);
        this.txtRelease = (TextView) bindings[5];
        this.txtRelease.setTag(null);
        this.progressBar = (ProgressBar) bindings[9];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 marks a full invalidation; bit 1 marks a view-model change. executeBindings
            // checks both with mask 3.
            this.dirtyFlags = 2;
        }
        this.layoutHeaderInfo.invalidateAll();
        this.layoutTryAgain.invalidateAll();
        requestRebind();
    }

    // Whether this binding or one of the included layouts still has pending changes.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the view model; any other id is refused with false.
        if (variableId == 3) {
            setViewModel((FragmentInfoVM) variable);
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
        if (this.layoutHeaderInfo.hasPendingBindings()) {
            return true;
        }
        if (this.layoutTryAgain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public void setViewModel(FragmentInfoVM viewModel) {
        // Moves observation at slot 0 from the previous model to this one, so the new model's
        // field changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Tells listeners on this binding that variable 3 changed, then requestRebind schedules
        // the pass that rewrites the texts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public FragmentInfoVM getViewModel() {
        return viewModel;
    }

    // Called when an observed field changes; returns whether a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the view model registered in setViewModel.
                return onChangeViewModel((FragmentInfoVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FragmentInfoVM viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets the same bit as setViewModel, so a field change rereads all four
                    // values.
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    // Applies the pending bindings: fills the info texts from the view model.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock; a change that arrives during the pass
            // sets fresh bits and leads to another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FragmentInfoVM viewModel = this.viewModel;
        // These defaults stand when the view model is null: the name, language and release texts
        // are set to null, and the total is 0.
        int viewModelGetTotalSong = 0;
        String txtTotalSongString = null;
        String viewModelGetLanguage = null;
        String viewModelGetNameCategory = null;
        String viewModelGetRelease = null;
        // Mask 3 covers both bits. After setViewModel the flags are 1, and 1 & 3 = 1, so the texts
        // are refreshed; after invalidateAll they are 2, and 2 & 3 = 2, which also refreshes them.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                viewModelGetNameCategory = viewModel.getNameCategory();
                viewModelGetLanguage = viewModel.getLanguage();
                viewModelGetTotalSong = viewModel.getTotalSong();
                viewModelGetRelease = viewModel.getRelease();
            }
            // Converted even with a null model, so the total-song view then shows "0"; a total of
            // 12 shows "12".
            txtTotalSongString = String.valueOf(viewModelGetTotalSong);
        }
        if ((dirtyFlags & 3) != 0) {
            // The header receives the model before its executePendingBindings below, so it binds
            // the new model in this same pass.
            this.layoutHeaderInfo.setVm(viewModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtNameCategory, viewModelGetNameCategory);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtTotalSong, txtTotalSongString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtLanguage, viewModelGetLanguage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.txtRelease, viewModelGetRelease);
        }
        // Both includes are executed on every pass, even when this binding's own flags were
        // already zero.
        this.layoutHeaderInfo.executePendingBindings();
        this.layoutTryAgain.executePendingBindings();
    }

    public static FragmentInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; anything else throws.
        if ("layout/fragment_info_0".equals(view.getTag())) {
            return new FragmentInfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
