/*
 * Binds the local-songs fragment layout to a FragmentLocalSongsVM: a root RelativeLayout holding a
 * DrawerLayout with an included detail-content layout, a list, a progress bar and a text view.
 * setViewModel stores the model and sets bit 0 of the dirty flags. Changes observed on the model
 * or on the included binding arrive through onFieldChange and set more bits. executeBindings
 * clears the flags under the object lock, then passes the model to the included binding.
 * invalidateAll, called at the end of the constructor, sets bit 2, so the first pass passes the
 * model down even while it is still null.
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
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.FragmentLocalSongsVM;

public class FragmentLocalSongsListBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds;
    public final LocalSongsListDetailContentBinding contentBinding;
    public final DrawerLayout drawerLayout;
    public final ListView localSongsList;
    public final ProgressBar progressBar;
    public final RelativeLayout rootLayout;
    public final TextView txtNoPlaylist;
    /**
     * Bit set of pending work, read and written only inside synchronized(this): value 1 means the
     * model was replaced or changed, value 2 means the included binding changed, and value 4 means
     * a full invalidation.
     */
    private long mDirtyFlags;
    private FragmentLocalSongsVM viewModel;

    static {
        // The view in slot 1, the DrawerLayout, includes layout_localsongs_list_detail_content,
        // and that include's binding lands in slot 2 of the array that mapBindings returns.
        sIncludes.setIncludes(1, new String[]{"layout_localsongs_list_detail_content"}, new int[]{2}, new int[]{R.layout.layout_localsongs_list_detail_content});
        sViewsWithIds = new SparseIntArray();
        // Views located by resource id rather than by binding tag fill slots 3 to 5.
        sViewsWithIds.put(R.id.localsongs_drawer_list, 3);
        sViewsWithIds.put(R.id.progressBar_localsongs, 4);
        sViewsWithIds.put(R.id.txt_no_playlist, 5);
    }

    public FragmentLocalSongsListBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observer slots: 0 for the view model and 1 for the included binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Starts with every bit set, so hasPendingBindings is true until invalidateAll narrows the
        // flags to value 4.
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentBinding = (LocalSongsListDetailContentBinding) bindings[2];
        this.drawerLayout = (DrawerLayout) bindings[1];
        this.drawerLayout.setTag(null);
        this.localSongsList = (ListView) bindings[3];
        this.progressBar = (ProgressBar) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtNoPlaylist = (TextView) bindings[5];
        setRootTag(root);
        // Schedules the first pass with value 4 set, which meets mask 5 in executeBindings, so the
        // detail content always gets the model, or null if none was set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        // The included binding keeps its own dirty state, so it must be invalidated separately;
        // executeBindings only asks it to run its pending pass.
        this.contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 3 is the only variable this layout accepts. Any other id returns false, telling the
        // caller the value was not consumed.
        if (variableId == 3) {
            setViewModel((FragmentLocalSongsVM) variable);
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
        // Pending work in the included layout counts as pending here, because executeBindings is
        // what runs it.
        if (this.contentBinding.hasPendingBindings()) {
            return true;
        }
        else {
            return false;
        }
    }

    public void setViewModel(FragmentLocalSongsVM viewModel) {
        // Registers the model in observer slot 0 before storing it, so its later property
        // notifications reach onChangeViewModel.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Tells callbacks on this binding that variable 3 changed, then schedules a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((FragmentLocalSongsVM) object, fieldId);
            case 1:
                return onChangeContentBinding((LocalSongsListDetailContentBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(FragmentLocalSongsVM ViewModel, int fieldId) {
        switch (fieldId) {
            // Field 0 sets bit 0 again, so the next pass passes the model down once more. Any
            // other field id is ignored and returns false.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeContentBinding(LocalSongsListDetailContentBinding ContentBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets value 2, which mask 5 does not cover, so a change in the included
                    // binding alone only flushes that binding and does not hand it the model
                    // again.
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
            // The flags are copied and then zeroed inside one lock, so a change flagged while this
            // pass runs stays pending for the next pass.
            this.mDirtyFlags = 0;
        }
        FragmentLocalSongsVM viewModel = this.viewModel;
        // bit 0: view model changed, bit 2: everything invalidated
        if ((dirtyFlags & 5) != 0) {
            // Example: after setViewModel alone the flags are 1, and 1 & 5 = 1, so the model is
            // passed on. After only an included-content change they are 2, and 2 & 5 = 0, so this
            // step is skipped.
            this.contentBinding.setViewModel(viewModel);
        }
        // Runs on every pass, whatever bits were set, so the included binding's pending changes
        // are applied in the same pass as this one.
        this.contentBinding.executePendingBindings();
    }

    public static FragmentLocalSongsListBinding bind(View view, DataBindingComponent component) {
        // The root must carry this layout's tag. Any other tag, or none, raises a RuntimeException
        // instead of binding a wrong view hierarchy.
        if ("layout/fragment_localsongs_list_0".equals(view.getTag())) {
            return new FragmentLocalSongsListBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
