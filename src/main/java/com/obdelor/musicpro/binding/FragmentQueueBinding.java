/*
 * Binds the queue fragment layout to a FragmentQueueVM and passes that model on to the included
 * queue-content binding. setViewModel registers the model in observer slot 0, stores it, sets bit
 * 0 and schedules a rebind. Notifications from the model (slot 0) and from the include (slot 1)
 * come in through onFieldChange and set bits 0 and 1. executeBindings takes the flags under the
 * lock, hands the model to the include only for bit 0 or the full-invalidation value 4, and always
 * flushes the include.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.FragmentQueueVM;

public class FragmentQueueBinding extends ViewDataBinding {

    /**
     * Five slots: the root, the DrawerLayout, the include's binding, and the two views located by
     * id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;
    public final DrawerLayout drawerLayout;
    public final QueueFragmentContentBinding queueContent;
    public final ListView queueList;
    public final ProgressBar progressBar;
    private final RelativeLayout rootLayout;
    /**
     * Bit set guarded by synchronized(this): value 1 is a model change, value 2 is an include
     * change, and value 4 is a full invalidation.
     */
    private long mDirtyFlags;
    private FragmentQueueVM viewModel;

    static {
        // The DrawerLayout in slot 1 includes queue_fragment_content, and its binding goes to slot
        // 2.
        sIncludes.setIncludes(1, new String[]{"queue_fragment_content"}, new int[]{2}, new int[]{R.layout.queue_fragment_content});
        sViewsWithIds = new SparseIntArray();
        // The queue list and the progress bar are found by id and fill slots 3 and 4.
        sViewsWithIds.put(R.id.queue_drawer_list, 3);
        sViewsWithIds.put(R.id.progressBar_queuelist, 4);
    }

    public FragmentQueueBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 is the queue view model and 1 is the included content binding,
        // matching onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.queueContent = (QueueFragmentContentBinding) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.queueList = (ListView) bindings[3];
        this.drawerLayout = (DrawerLayout) bindings[1];
        this.drawerLayout.setTag(null);
        setRootTag(root);
        // The first pass runs with value 4, so queueContent receives the model even if
        // setViewModel has not been called, in which case it receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The include is invalidated as well, because this binding only triggers the include's
        // pass and never sets the include's flags itself.
        this.queueContent.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is routed to setViewModel; any other id is reported as not handled.
        if (variableId == 3) {
            setViewModel((FragmentQueueVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The include's pending work counts too, since this binding's pass is what flushes it.
        if (this.queueContent.hasPendingBindings()) {
            return true;
        }
        else {
            return false;
        }
    }

    public void setViewModel(FragmentQueueVM viewModel) {
        // Registering first means a later notification from this model is routed back through
        // onFieldChange slot 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies callbacks on this binding that variable 3 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FragmentQueueVM) object, fieldId);
            case 1:
                return onChangeQueueContent((QueueFragmentContentBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(FragmentQueueVM ViewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only field 0 is acted on: it sets bit 0 so the model is handed down again.
                    // Other field ids return false.
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeQueueContent(QueueFragmentContentBinding QueueContent, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Value 2 lies outside mask 5, so a change coming from the include only runs
                    // its pass and does not re-send the model.
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FragmentQueueVM viewModel = this.viewModel;
        // bit 0: view model changed, bit 2: everything invalidated
        if ((dirtyFlags & 5) != 0) {
            // Example: with flags 1 (new model), 1 & 5 = 1 and the model is passed down. With
            // flags 2 (include changed), 2 & 5 = 0 and this call is skipped.
            this.queueContent.setViewModel(viewModel);
        }
        // Runs unconditionally, so the include's own pending changes are always flushed within
        // this pass.
        this.queueContent.executePendingBindings();
    }

    public static FragmentQueueBinding bind(View view, DataBindingComponent component) {
        // Only a root tagged for this layout is bound. Otherwise a RuntimeException reports the
        // tag that was found.
        if ("layout/fragment_queue_0".equals(view.getTag())) {
            return new FragmentQueueBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
