/*
 * Binds the downloaded-songs fragment layout to fields: the constructor maps the inflated view
 * tree into a slot array, keeps the views it needs and marks everything dirty. invalidateAll and
 * onChangeViewModel set bits in dirtyFlags, and the data binding base class later calls
 * executeBindings, which clears them. This layout assigns no values to its views, so a binding
 * pass only resets the flags. The only way to get an instance here is bind(), which checks the
 * root view's layout tag first.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.FragmentDownLoadedVM;

public class FragmentDownloadedBinding extends ViewDataBinding {

    /**
     * Null because this layout contains no included binding layouts; mapBindings receives null and
     * looks for nothing nested.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, and slots 1 to
        // 4 are found by id rather than by binding tag.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.txt_not_found, 1);
        VIEWS_WITH_IDS.put(R.id.rcv_ListSongsDownloaded, 2);
        VIEWS_WITH_IDS.put(R.id.adWebViewDownloaded, 3);
        VIEWS_WITH_IDS.put(R.id.fl_banner_container, 4);
    }

    public final WebView adWebViewDownloaded;
    public final FrameLayout flBannerContainer;
    public final RecyclerView rcvListSongsDownloaded;
    public final RelativeLayout rootLayout;
    public final TextView txtNotFound;
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to 2.
     */
    private long dirtyFlags = -1;

    public FragmentDownloadedBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots; slot 0 is the only one that onFieldChange
        // handles.
        super(bindingComponent, root, 1);
        // The 5 is the slot count: the root plus the four views listed in VIEWS_WITH_IDS. The
        // indexes read below must stay within it.
        Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS);
        this.adWebViewDownloaded = (WebView) bindings[3];
        this.flBannerContainer = (FrameLayout) bindings[4];
        this.rcvListSongsDownloaded = (RecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag was needed only for mapBindings to find it; clearing it leaves the tag
        // free for other uses.
        this.rootLayout.setTag(null);
        this.txtNotFound = (TextView) bindings[1];
        // Stores this binding on the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidation bit and 1 is the view-model-change bit;
            // executeBindings clears both under the same lock.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    // Whether this binding still has pending changes.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted. Any other id returns false, so the caller knows the
        // value was not taken.
        if (variableId == 3) {
            setViewModel((FragmentDownLoadedVM) variable);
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

    /**
     * The body is empty, so a view model passed here is neither stored nor registered for
     * observation.
     */
    public void setViewModel(FragmentDownLoadedVM viewModel) {
    }

    // Called when an observed field changes; returns whether a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed slot; any other slot falls through to false and no
                // rebind is scheduled.
                return onChangeViewModel((FragmentDownLoadedVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FragmentDownLoadedVM viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets the view-model bit under the lock; returning true makes the base class
                    // schedule a rebind.
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    // Applies the pending bindings; this layout binds no values.
    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is what makes hasPendingBindings() return false after a
        // pass.
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentDownloadedBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Inflation tags the layout's root view with this string; any other tag means the view
        // came from a different layout.
        if ("layout/fragment_downloaded_0".equals(view.getTag())) {
            return new FragmentDownloadedBinding(bindingComponent, view);
        }
        // Fails fast rather than mapping a foreign view tree into the wrong slots.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
