/*
 * Binds the search results' see-more footer, a single TextView, to a SeeMoreResultSearchVM by
 * attaching a click listener that forwards to the vm. setVm and whole-object notifications set bit
 * 1 of dirtyFlags, invalidateAll() sets bit 2, and executeBindings() re-attaches the listener when
 * either bit is set. One SeeMoreClickListener is kept in clickListener and reused, with the
 * current vm pushed into it on each pass.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.viewmodel.SeeMoreResultSearchVM;

public class SeeMoreResultSearchBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views are mapped, and both slots come from bound views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView textSeeMore;
    private final RelativeLayout rootLayout;
    /**
     * -1 sets all bits, and the constructor's invalidateAll() replaces it with 2.
     */
    private long dirtyFlags = -1;
    private SeeMoreResultSearchVM vm;
    private SeeMoreClickListener clickListener;

    public SeeMoreResultSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // There are two slots: 0 is the root and 1 the see-more text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textSeeMore = (TextView) bindings[1];
        this.textSeeMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public static SeeMoreResultSearchBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted, and others throw.
        if ("layout/layout_see_more_result_search_0".equals(view.getTag())) {
            return new SeeMoreResultSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the vm, as passed to notifyPropertyChanged(3), and other ids return false.
        if (variableId == 3) {
            setVm((SeeMoreResultSearchVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setVm(SeeMoreResultSearchVM vm) {
        // Points the local id 0 observer at the new vm.
        updateRegistration(0, vm);
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public SeeMoreResultSearchVM getVm() {
        return vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeVm((SeeMoreResultSearchVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeVm(SeeMoreResultSearchVM vm, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets bit 1, and other ids are ignored.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change made during the pass keeps its
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SeeMoreResultSearchVM vm = this.vm;
        com.obdelor.musicpro.binding.SeeMoreResultSearchBinding.SeeMoreClickListener androidDatabindingViewAdapterViewOnClickListenerVmGetProcessFooterSeeMoreAndroidViewViewJavaLangObjectAndroidViewView = null;

        // Mask 3 takes bits 1 and 2, so a new vm and a full invalidate both re-attach the
        // listener.
        if ((dirtyFlags & 3) != 0) {

            // With a null vm the local listener stays null and the text view's listener is cleared
            // below, while the cached listener keeps its last vm but is not attached.
            if (vm != null) {
                if (this.clickListener == null) {
                    androidDatabindingViewAdapterViewOnClickListenerVmGetProcessFooterSeeMoreAndroidViewViewJavaLangObjectAndroidViewView = new SeeMoreClickListener();
                    this.clickListener = androidDatabindingViewAdapterViewOnClickListenerVmGetProcessFooterSeeMoreAndroidViewViewJavaLangObjectAndroidViewView;
                } else {
                    androidDatabindingViewAdapterViewOnClickListenerVmGetProcessFooterSeeMoreAndroidViewViewJavaLangObjectAndroidViewView = this.clickListener;
                }
                androidDatabindingViewAdapterViewOnClickListenerVmGetProcessFooterSeeMoreAndroidViewViewJavaLangObjectAndroidViewView = androidDatabindingViewAdapterViewOnClickListenerVmGetProcessFooterSeeMoreAndroidViewViewJavaLangObjectAndroidViewView.setVm(vm);
            }
        }

        if ((dirtyFlags & 3) != 0) {

            // This runs after the lock is released, and a null argument removes the listener.
            this.textSeeMore.setOnClickListener(androidDatabindingViewAdapterViewOnClickListenerVmGetProcessFooterSeeMoreAndroidViewViewJavaLangObjectAndroidViewView);
        }
    }

    /**
     * Forwards clicks on the text to vm.getProcessFooterSeeMore. onClick does not check vm for
     * null, so it depends on being attached only through the non-null result of setVm.
     */
    public static class SeeMoreClickListener implements View.OnClickListener {
        private SeeMoreResultSearchVM vm;

        public SeeMoreClickListener setVm(SeeMoreResultSearchVM vm) {
            this.vm = vm;
            // Returns null for a null vm, so the result can go straight to setOnClickListener.
            return (vm == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.vm.getProcessFooterSeeMore(arg0);
        }
    }
}
