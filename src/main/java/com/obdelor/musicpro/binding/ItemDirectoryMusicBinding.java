/*
 * Binds a music directory row to an ItemDirectoryMusicVM: the name and descriptions strings go to
 * two TextViews, and a click on the root layout is forwarded to the view model's onItemClicked.
 * setViewModel and whole-object notifications set bit 0x1, and invalidateAll sets 0x2.
 * executeBindings clears both under the lock before rereading. One ClickHandler is kept per
 * binding and repointed at the current view model on each pass.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.viewmodel.ItemDirectoryMusicVM;

public class ItemDirectoryMusicBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.img_setting, 8);
        VIEWS_WITH_IDS.put(R.id.img_song_playlist_item, 5);
        VIEWS_WITH_IDS.put(R.id.rel_lay_content, 6);
        VIEWS_WITH_IDS.put(R.id.rel_lay_download, 7);
        VIEWS_WITH_IDS.put(R.id.rel_lay_srno, 4);
        VIEWS_WITH_IDS.put(R.id.rlt_content, 3);
    }

    private ItemDirectoryMusicVM viewModel;
    private long dirtyFlags = -1;

    public final ImageView settingImage;
    public final ImageView songPlaylistImage;

    public final RelativeLayout contentLayout;

    public final RelativeLayout downloadLayout;

    public final RelativeLayout serialNumberLayout;

    public final RelativeLayout contentRoot;

    public final TextView descriptionText;

    public final TextView directoryNameText;

    private final RelativeLayout rootLayout;


    /**
     * Created on the first pass that has a view model and reused afterwards, so rebinding swaps
     * only the item the handler forwards to.
     */
    private ClickHandler clickHandler;

    public ItemDirectoryMusicBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);

        // Slots 0 to 2 are the root and the two bound TextViews, and slots 3 to 8 are the views
        // listed in VIEWS_WITH_IDS. Only the bound views have their tags cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS);
        this.settingImage = (ImageView) bindings[8];
        this.songPlaylistImage = (ImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[6];
        this.downloadLayout = (RelativeLayout) bindings[7];
        this.serialNumberLayout = (RelativeLayout) bindings[4];
        this.contentRoot = (RelativeLayout) bindings[3];
        this.descriptionText = (TextView) bindings[2];
        this.descriptionText.setTag(null);
        this.directoryNameText = (TextView) bindings[1];
        this.directoryNameText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((ItemDirectoryMusicVM) variable);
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

    public void setViewModel(ItemDirectoryMusicVM viewModel) {
        // Registers for notifications from the new view model at local slot 0 and drops those of
        // the old one, before the reference is replaced and bit 0x1 set.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public ItemDirectoryMusicVM getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemDirectoryMusicVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ItemDirectoryMusicVM viewModel, int fieldId) {
        switch (fieldId) {
            case 0: 
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed together under the lock, so that notifications arriving
            // mid-pass leave a bit set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // batch expression evaluations
        com.obdelor.musicpro.binding.ItemDirectoryMusicBinding.ClickHandler viewModelOnItemClickedAndroidViewViewOnClickListener = null;
        java.lang.String viewModelDescriptions = null;
        java.lang.String viewModelName = null;
        ItemDirectoryMusicVM viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a view model present, the listener is the shared handler pointed at it. With
            // none, it stays null, and the pass below removes the root's click listener and clears
            // both texts.
            if (viewModel != null) {
                // reuse the cached click handler, creating it on first use
                viewModelOnItemClickedAndroidViewViewOnClickListener = ((clickHandler == null) ? (clickHandler = new ClickHandler()) : clickHandler).setItem(viewModel);
                viewModelDescriptions = viewModel.getDescriptions();
                viewModelName = viewModel.getName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // A null listener removes the previous one; a non-null one also makes the root
            // clickable.
            this.rootLayout.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescriptions);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.directoryNameText, viewModelName);
        }
    }


    public static ItemDirectoryMusicBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_directory_musics_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDirectoryMusicBinding(bindingComponent, view);
    }

    /**
     * A single reusable listener that forwards a click, with the tapped view, to whichever view
     * model setItem last stored.
     */
    public static class ClickHandler implements View.OnClickListener {
        private ItemDirectoryMusicVM item;
        public ClickHandler setItem(ItemDirectoryMusicVM item) {
            this.item = item;
            // Returning null for a null item lets the caller pass the result straight to
            // setOnClickListener, and so remove the listener when there is no view model.
            return (item == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.item.onItemClicked(view); 
        }
    }
}
