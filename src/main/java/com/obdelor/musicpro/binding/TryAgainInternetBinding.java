/*
 * Binds the try-again layout, which is included by the get-info, info and full-search fragments
 * shown here. It exposes the retry button and GIF image view as fields and binds no values, so
 * each pass only clears its single flag. The parent bindings call its invalidateAll,
 * hasPendingBindings and executePendingBindings as part of their own passes.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obdelor.musicpro.R;

import pl.droidsonroids.gif.GifImageView;

public class TryAgainInternetBinding extends ViewDataBinding {

    /**
     * Null because this layout nests no further binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // The GIF view and the retry button are found by id in slots 1 and 2; slot 0 is the root.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.no_internet_img, 1);
        VIEWS_WITH_IDS.put(R.id.btn_try_again, 2);
    }

    public final Button btnTryAgain;
    public final GifImageView noInternetImg;
    public final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public TryAgainInternetBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // No observable slots, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS);
        this.btnTryAgain = (Button) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root tag served only to locate the view during mapping.
        this.rootLayout.setTag(null);
        this.noInternetImg = (GifImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One flag bit is enough because there are no variables.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    // Whether this binding still has pending changes.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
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

    // Called when an observed field changes; returns whether a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change schedules a rebind.
        return false;
    }

    // Applies the pending bindings; this layout binds no values.
    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is all a pass does here, after which hasPendingBindings
        // reports false.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static TryAgainInternetBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view throws.
        if ("layout/try_again_internet_0".equals(view.getTag())) {
            return new TryAgainInternetBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
