package com.obdelor.musicpro.binding;

import android.databinding.d;
import android.databinding.n;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelor.musicpro.viewmodel.HeaderResultSearchVM;

/**
 * Binds HeaderResultSearchVM.getHeader() into headerText. In dirtyFlags, bit 1 is a new view model
 * and bit 2 a full refresh.
 */
public class HeaderResultSearchBinding extends n {
    private static final b sIncludes = null;
    /**
     * With no id map, both slots are bound views: 0 is the root and 1 is the header text. The
     * constructor clears both tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView headerText;
    private long dirtyFlags = -1;
    private final LinearLayout rootLayout;
    private HeaderResultSearchVM viewModel;

    public HeaderResultSearchBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = a(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[1];
        this.headerText.setTag(null);
        a(root);
        markAllDirty();
    }

    /**
     * Sets the full-refresh bit alone, discarding pending bits. setViewModel then ORs in 1.
     */
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        f();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            boolean z;
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    public void setViewModel(HeaderResultSearchVM viewModel) {
        a(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.f();
    }

    public HeaderResultSearchVM getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((HeaderResultSearchVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(HeaderResultSearchVM viewModel, int fieldId) {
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
    protected void b() {
        long dirtyFlags;
        String viewModelHeader = null;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving during the update stays
            // pending.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HeaderResultSearchVM viewModel = this.viewModel;
        if (!((dirtyFlags & 3) == 0 || viewModel == null)) {
            viewModelHeader = viewModel.getHeader();
        }
        // With a null view model the header text still gets updated, with null.
        if ((dirtyFlags & 3) != 0) {
            android.databinding.a.b.a(this.headerText, viewModelHeader);
        }
    }

    public static HeaderResultSearchBinding bind(View view, d bindingComponent) {
        // Only a view tagged with this exact layout string is accepted. Any other tag, including
        // null, throws.
        if ("layout/layout_header_result_search_0".equals(view.getTag())) {
            return new HeaderResultSearchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
