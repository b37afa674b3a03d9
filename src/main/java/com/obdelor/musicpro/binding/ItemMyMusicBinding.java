/*
 * Binds one music row layout to an ItemMyMusicVM. The constructor maps the inflated views into
 * fields. setViewModel, or a whole-object change on the model, marks the row dirty and asks for a
 * rebind. executeBindings later copies the model's name, descriptions and description visibility
 * into the views, and wires a click on the row root to the model's onItemClicked. Dirty state
 * lives in one bit mask guarded by the binding's own lock: bit 0 means the model changed, bit 1
 * means a forced refresh, and either one triggers the same full rewrite.
 */
package com.obdelor.musicpro.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.ItemMyMusicVM;

public class ItemMyMusicBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 3 to 8 for views that carry no binding expression, so
     * mapBindings can still place them in the result array. Slots 0 to 2 are the tagged root and
     * the two text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public final ImageView imgSetting;
    public final ImageView imgSongPlaylistItem;
    private final RelativeLayout rootLayout;
    public final RelativeLayout relLayContent;
    public final RelativeLayout relLayDownload;
    public final RelativeLayout relLaySrno;
    public final RelativeLayout rltContent;
    public final TextView descriptionText;
    public final TextView nameText;

    private ItemMyMusicVM viewModel;
    /**
     * Created on the first pass that has a non-null model, then reused; later passes only swap its
     * model reference.
     */
    private ItemMyMusicClickListener androidListener;
    /**
     * All bits start set, so the first executeBindings() pass sees both bits of mask 0x3 and writes
     * every view.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.rlt_content, 3);
        sViewsWithIds.put(R.id.rel_lay_srno, 4);
        sViewsWithIds.put(R.id.img_song_playlist_item, 5);
        sViewsWithIds.put(R.id.rel_lay_content, 6);
        sViewsWithIds.put(R.id.rel_lay_download, 7);
        sViewsWithIds.put(R.id.img_setting, 8);
    }

    public ItemMyMusicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 1 is the number of observed local fields: only the view model, registered as
        // field 0, is watched.
        super(bindingComponent, root, 1);
        // Nine slots in total: the three tagged views plus the six listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.imgSetting = (ImageView) bindings[8];
        this.imgSongPlaylistItem = (ImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the binding tag on each view that was found by tag. setRootTag then stores this
        // binding on the root under its own key.
        this.rootLayout.setTag(null);
        this.relLayContent = (RelativeLayout) bindings[6];
        this.relLayDownload = (RelativeLayout) bindings[7];
        this.relLaySrno = (RelativeLayout) bindings[4];
        this.rltContent = (RelativeLayout) bindings[3];
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        setRootTag(root);
        // Replaces the -1 start value with 2, so the first pass runs because of bit 1.
        invalidateAll();
    }

    /**
     * Replaces all flags with bit 1 (2L). Since 2 & 0x3 is non-zero, the next executeBindings()
     * rewrites every view even if the view model has not changed.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((ItemMyMusicVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Sets bit 0. With a null model, the next executeBindings() writes null texts, leaves
     * visibility at 0 (View.VISIBLE) and removes the row click handler.
     */
    public void setViewModel(ItemMyMusicVM viewModel) {
        // Moves the change listener from any previous model to this one; passing null only
        // unregisters the old one.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies observers of the binding itself that variable 3 changed. requestRebind then
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public ItemMyMusicVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Local field 0 is the view model registered in setViewModel, the only observed
                // field.
                return onChangeViewModel((ItemMyMusicVM) object, fieldId);
            }
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ItemMyMusicVM viewModel, int fieldId) {
        // Only field id 0, which data binding sends for a change of the whole object, marks the
        // row dirty. A change reported for a single property returns false, so the base class
        // schedules no rebind. The texts then stay as they are until the model signals a full
        // change or setViewModel or invalidateAll is called.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives while views are being
        // written sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelDescriptions = null;
        int viewModelHideDescriptionViewGONEViewVISIBLE = 0;
        ItemMyMusicVM viewModel = this.viewModel;
        String viewModelName = null;
        ItemMyMusicClickListener viewModelOnItemClickedAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both bits. Example: after the constructor the flags are 2, and 2 & 3 =
        // 2, so the model is read; after a model change alone they are 1, and 1 & 3 = 1, with the
        // same result.
        if ((dirtyFlags & 0x3L) != 0) {





                // All reads and the listener setup sit inside this null check, so with no model
                // the locals keep their null and 0 defaults.
                if (viewModel != null) {
                    // read viewModel.hideDescription, used as a visibility value
                    viewModelHideDescriptionViewGONEViewVISIBLE = viewModel.getHideDescription();
            if (androidListener == null) {
                androidListener = new ItemMyMusicClickListener();
            }
            // This only runs with a non-null model, so setViewModel returns the listener itself
            // here.
            viewModelOnItemClickedAndroidViewViewOnClickListener = androidListener.setViewModel(viewModel);
                    // read viewModel.descriptions
                    viewModelDescriptions = viewModel.getDescriptions();
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Views are written on every dirty pass, even when the values are unchanged. A null
            // listener clears any earlier row click handler.
            this.rootLayout.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptions);
            // The result of getHideDescription goes straight to setVisibility, so it must be one
            // of the View visibility constants.
            this.descriptionText.setVisibility(viewModelHideDescriptionViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }
    }

    public static ItemMyMusicBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // The root must carry this layout's tag. Any other tag, including null, raises a
        // RuntimeException instead of binding the wrong layout.
        if (!"layout/item_my_musics_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ItemMyMusicBinding(bindingComponent, view);
    }
    /**
     * Adapts View.OnClickListener to the model's onItemClicked, holding whichever model the last
     * bind pass gave it.
     */
    public static class ItemMyMusicClickListener implements View.OnClickListener{
        private ItemMyMusicVM viewModel;

        public ItemMyMusicClickListener setViewModel(ItemMyMusicVM viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to remove the handler.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onItemClicked(view);
        }
    }
}
