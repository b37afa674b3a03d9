/*
 * Connects the queue fragment's three buttons to a FragmentQueueVM through small click-listener
 * classes. setViewModel stores and observes the model and sets flag bit 1; invalidateAll sets bit
 * 2. executeBindings then gives each cached listener the model and assigns the listeners to the
 * buttons. Each listener forwards clicks to one model method, and with a null model every button's
 * listener is set to null.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.FragmentQueueVM;

public class QueueFragmentContentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // The linear layout and the list are found by id in slots 4 and 5; the three buttons in
        // slots 1 to 3 are found by binding tag.
        VIEWS_WITH_IDS.put(R.id.linearLayout, 4);
        VIEWS_WITH_IDS.put(R.id.queue_list, 5);
    }

    /**
     * The listener fields persist across passes, so each listener object is created once and only
     * rebound to later models.
     */
    private FragmentQueueVM viewModel;
    private AddToPlaylistClickListener addToPlaylistListener;
    private ClearQueueClickListener clearQueueListener;
    private QueueFromPlaylistClickListener queueFromPlaylistListener;

    public final Button btnAddToPlaylist;
    public final Button btnClearQueue;
    public final Button btnQueueFromPlaylist;
    public final LinearLayout linearLayout;
    private final RelativeLayout rootLayout;
    public final RecyclerView queueList;
    private long dirtyFlags = -1;

    public QueueFragmentContentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which holds the view model once setViewModel registers it.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS);
        this.btnAddToPlaylist = (Button) bindings[1];
        this.btnAddToPlaylist.setTag(null);
        this.btnClearQueue = (Button) bindings[3];
        this.btnClearQueue.setTag(null);
        this.btnQueueFromPlaylist = (Button) bindings[2];
        this.btnQueueFromPlaylist.setTag(null);
        this.linearLayout = (LinearLayout) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.queueList = (RecyclerView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is the full-invalidation bit; bit 1 is set by view-model changes.
            // executeBindings acts on either.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    // Whether this binding still has pending changes.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the view model; any other id returns false.
        if (variableId == 3) {
            setViewModel((FragmentQueueVM) variable);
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

    public void setViewModel(FragmentQueueVM viewModel) {
        // Moves observation at slot 0 to the new model so its field changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Announces the change of variable 3, then schedules the pass that rebinds the button
        // listeners.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    // Called when an observed field changes; returns whether a rebind is needed.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the view model registered in setViewModel; other slots report no
                // change.
                return onChangeViewModel((FragmentQueueVM) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(FragmentQueueVM viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets the view-model bit; returning true makes the base class schedule a
                    // rebind.
                    dirtyFlags |= 1;
                }
                return true;
        }
        return false;
    }

    // Applies the pending bindings: wires the buttons to the view model.
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a change during the pass sets new
            // bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClearQueueClickListener clearQueueViewModelProcessClearQueueAndroidViewViewOnClickListener = null;
        QueueFromPlaylistClickListener queueFromPlaylistViewModelProcessQueueFromPlaylistAndroidViewViewOnClickListener = null;
        FragmentQueueVM viewModel = this.viewModel;
        AddToPlaylistClickListener addToPlaylistViewModelProcessAddToPlaylistAndroidViewViewOnClickListener = null;
        // Mask 3 covers both bits. After setViewModel the flags are 1, and 1 & 3 = 1, so the
        // listeners are rebound.
        if ((dirtyFlags & 3) != 0) {
            // With a null model all three locals stay null, so the buttons below receive null
            // listeners.
            if (viewModel != null) {
                // The listener is created on the first pass with a model and reused on every later
                // pass.
                if (addToPlaylistListener == null) {
                    addToPlaylistListener = new AddToPlaylistClickListener();
                    addToPlaylistViewModelProcessAddToPlaylistAndroidViewViewOnClickListener = addToPlaylistListener;
                } else {
                    addToPlaylistViewModelProcessAddToPlaylistAndroidViewViewOnClickListener = addToPlaylistListener;
                }
                // bindViewModel returns the listener itself for a non-null model, so the local
                // ends up holding a ready listener.
                addToPlaylistViewModelProcessAddToPlaylistAndroidViewViewOnClickListener = addToPlaylistViewModelProcessAddToPlaylistAndroidViewViewOnClickListener.bindViewModel(viewModel);
                if (clearQueueListener == null) {
                    clearQueueListener = new ClearQueueClickListener();
                    clearQueueViewModelProcessClearQueueAndroidViewViewOnClickListener = clearQueueListener;
                } else {
                    clearQueueViewModelProcessClearQueueAndroidViewViewOnClickListener = clearQueueListener;
                }
                clearQueueViewModelProcessClearQueueAndroidViewViewOnClickListener = clearQueueViewModelProcessClearQueueAndroidViewViewOnClickListener.bindViewModel(viewModel);
                if (queueFromPlaylistListener == null) {
                    queueFromPlaylistListener = new QueueFromPlaylistClickListener();
                    queueFromPlaylistViewModelProcessQueueFromPlaylistAndroidViewViewOnClickListener = queueFromPlaylistListener;
                } else {
                    queueFromPlaylistViewModelProcessQueueFromPlaylistAndroidViewViewOnClickListener = queueFromPlaylistListener;
                }
                queueFromPlaylistViewModelProcessQueueFromPlaylistAndroidViewViewOnClickListener = queueFromPlaylistViewModelProcessQueueFromPlaylistAndroidViewViewOnClickListener.bindViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // Runs whenever a flag bit was set, assigning each button either its bound listener or
            // null.
            this.btnAddToPlaylist.setOnClickListener(addToPlaylistViewModelProcessAddToPlaylistAndroidViewViewOnClickListener);
            this.btnClearQueue.setOnClickListener(clearQueueViewModelProcessClearQueueAndroidViewViewOnClickListener);
            this.btnQueueFromPlaylist.setOnClickListener(queueFromPlaylistViewModelProcessQueueFromPlaylistAndroidViewViewOnClickListener);
        }
    }

    public static QueueFragmentContentBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/queue_fragment_content_0".equals(view.getTag())) {
            return new QueueFragmentContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    /**
     * Holds the model given to bindViewModel and forwards clicks to its clear-queue method.
     */
    public static class ClearQueueClickListener implements View.OnClickListener {

        private FragmentQueueVM viewModel;

        /**
         * Returns null for a null model, so the caller then sets a null listener instead of one
         * with no model behind it.
         */
        public ClearQueueClickListener bindViewModel(FragmentQueueVM value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Passes the clicked view on to the model; it relies on bindViewModel having been
            // given a non-null model first.
            this.viewModel.processClearQueue(arg0);
        }
    }

    /**
     * Holds the model given to bindViewModel and forwards clicks to its add-to-playlist method.
     */
    public static class AddToPlaylistClickListener implements View.OnClickListener {

        private FragmentQueueVM viewModel;

        public AddToPlaylistClickListener bindViewModel(FragmentQueueVM value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The clicked view is passed through unchanged.
            this.viewModel.processAddToPlaylist(arg0);
        }
    }

    /**
     * Holds the model given to bindViewModel and forwards clicks to its queue-from-playlist
     * method.
     */
    public static class QueueFromPlaylistClickListener implements View.OnClickListener {

        private FragmentQueueVM viewModel;

        public QueueFromPlaylistClickListener bindViewModel(FragmentQueueVM value) {
            this.viewModel = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Same forwarding pattern as the other two listeners, targeting
            // processQueueFromPlaylist.
            this.viewModel.processQueueFromPlaylist(arg0);
        }
    }
}
