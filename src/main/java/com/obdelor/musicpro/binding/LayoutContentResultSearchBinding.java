/*
 * Holds typed references to the views of the search-result content layout: the search box, result
 * list, progress area, placeholder image and notice area. It has no bound variables and no
 * observed objects, so its only job is to look the views up once in the constructor. Callers then
 * drive those views directly. The dirty flag still runs through the usual cycle, with
 * invalidateAll setting it and executeBindings clearing it, but no view is ever written.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;

public class LayoutContentResultSearchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText edtSearch;
    public final ImageView imageSearch;
    public final ImageView imageNotice;
    public final LinearLayout layoutNotice;
    public final ProgressBar progressBar;
    public final RecyclerView rcvResultSearch;
    public final LinearLayout layoutImageSearch;
    public final RelativeLayout layoutProgressSearch;
    public final TextView textSearchTitle;
    public final TextView textNoticeMessage;
    private final RelativeLayout layoutRoot;
    private long dirtyFlags = -1;
    static {
        // Each of the ten child views is found by id into slots 1 to 10; slot 0 is the root.
        sViewsWithIds.put(R.id.edtSearch, 1);
        sViewsWithIds.put(R.id.rcv_resultSearch, 2);
        sViewsWithIds.put(R.id.rel_progressBar_search_content, 3);
        sViewsWithIds.put(R.id.progressBar3, 4);
        sViewsWithIds.put(R.id.rel_imagge_search_content, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.textView9, 7);
        sViewsWithIds.put(R.id.ll_notice_search_content, 8);
        sViewsWithIds.put(R.id.image11, 9);
        sViewsWithIds.put(R.id.textView, 10);
    }
    public LayoutContentResultSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed objects: nothing here calls updateRegistration.
        super(bindingComponent, root, 0);
        // The array has 11 entries, one for the root plus the ten id-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.edtSearch = (EditText) bindings[1];
        this.imageSearch = (ImageView) bindings[6];
        this.imageNotice = (ImageView) bindings[9];
        this.layoutNotice = (LinearLayout) bindings[8];
        this.layoutRoot = (RelativeLayout) bindings[0];
        // Only the root carries a binding tag to clear; the children were located by id.
        this.layoutRoot.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.rcvResultSearch = (RecyclerView) bindings[2];
        this.layoutImageSearch = (LinearLayout) bindings[5];
        this.layoutProgressSearch = (RelativeLayout) bindings[3];
        this.textSearchTitle = (TextView) bindings[10];
        this.textNoticeMessage = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // With no variables there is one flag bit, and setting it only makes
                    // hasPendingBindings true until the next executeBindings.
                    dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected and the caller is told it was
        // not applied.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed objects, so no change event can make this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        // Only clears the flags, which ends the pending state; no view is changed.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }
    public static LayoutContentResultSearchBinding inflate(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not exactly "layout/layout_content_result_search_0" throws before
        // any lookup happens.
        if (!"layout/layout_content_result_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutContentResultSearchBinding(bindingComponent, view);
    }
}
