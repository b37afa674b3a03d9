/*
 * Gives typed access to the create-new-playlist dialog's title, name input and add and cancel
 * buttons. It binds no variables and observes nothing, so it only maps the views once for callers
 * to read and wire.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;

public class LayoutDialogCreatenewPlaylistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final EditText edtTitle;
    public final TextView tvTitle;
    public final TextView txtAdd;
    public final TextView txtCancel;
    private final RelativeLayout layoutRoot;
    private long dirtyFlags = -1;
    static {
        // Four children are mapped by id into slots 1 to 4; slot 0 is the root.
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.edt_title_createnew_playlist_alert, 2);
        sViewsWithIds.put(R.id.txt_add, 3);
        sViewsWithIds.put(R.id.txt_cancle, 4);
    }
    public LayoutDialogCreatenewPlaylistBinding(DataBindingComponent bindingComponent, View root) {
        // No observed objects; five slots in total.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.edtTitle = (EditText) bindings[2];
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.txtAdd = (TextView) bindings[3];
        this.txtCancel = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // The one flag bit only marks a pending pass that writes no view.
                    dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because none are declared.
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
        // With nothing observed, no change event can mark this binding dirty.
        return false;
    }


    @Override
    protected void executeBindings() {
        // The pass only resets the flags.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

    }
    public static LayoutDialogCreatenewPlaylistBinding inflate(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/layout_dialog_createnew_playlist_0", otherwise
        // construction is refused with a RuntimeException.
        if (!"layout/layout_dialog_createnew_playlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutDialogCreatenewPlaylistBinding(bindingComponent, view);
    }
}
