/*
 * Binds the get-info fragment layout: a root holding a list, a progress bar and an included
 * try-again layout. The constructor maps views into slots, and invalidateAll, hasPendingBindings
 * and executeBindings each cover this binding's flag first and then the include. There are no
 * variables and no observed slots, so binding passes only clear the flags and run the include.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obdelor.musicpro.R;

public class FragmentGetinfoBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    public final ProgressBar progressBar;
    public final RecyclerView rcvGetinfoFragment;
    public final RelativeLayout rootLayout;
    private final TryAgainInternetBinding layoutTryAgain;
    private long dirtyFlags = -1;

    static {
        // The include sits directly under the root (slot 0) and takes slot 1; the list and
        // progress bar are found by id in slots 2 and 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"try_again_internet"}, new int[]{1}, new int[]{R.layout.try_again_internet});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.rcv_getinfo_fragment, 2);
        VIEWS_WITH_IDS.put(R.id.progressBar, 3);
    }

    public FragmentGetinfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS);
        this.layoutTryAgain = (TryAgainInternetBinding) bindings[1];
        this.progressBar = (ProgressBar) bindings[3];
        this.rcvGetinfoFragment = (RecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no variables there is only one flag bit, so a full invalidation is value 1
            // here.
            this.dirtyFlags = 1;
        }
        // Invalidating the include ensures its views also take part in the next pass.
        this.layoutTryAgain.invalidateAll();
        requestRebind();
    }

    // Whether this binding or the included layout still has pending changes.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are clear.
        if (this.layoutTryAgain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Called when an observed field changes; returns whether a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever triggers a rebind.
        return false;
    }

    // Applies the pending bindings, including those of the included layout.
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Runs the include's pending bindings in the same pass, after this binding's flags are
        // cleared.
        this.layoutTryAgain.executePendingBindings();
    }

    public static FragmentGetinfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag.
        if ("layout/fragment_getinfo_0".equals(view.getTag())) {
            return new FragmentGetinfoBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
