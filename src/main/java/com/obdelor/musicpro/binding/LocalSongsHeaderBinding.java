/*
 * Binds a local-songs header: a banner image loaded from the model's image path, a header text, a
 * song-count text, and a play-all button whose clicks go to the model. The layout has nine views,
 * five of them bound. A model set through setVariable id 3 or setViewModel is observed as field 0.
 * A model swap or a field-0 change report sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings() clears the flags under the lock and, if either bit was set, reads every value
 * from the model in one pass and writes it to the views.
 */
package com.obdelor.musicpro.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.viewmodel.LocalSongHeaderVM;

public class LocalSongsHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout bannerContent;
    public final ImageView bannerImage;
    public final ImageView bannerShadow;
    public final TextView headerText;
    public final LinearLayout linearLayout;
    public final Button playAllButton;
    public final Button startScanButton;
    public final TextView totalSongsText;
    /**
     * Created lazily by executeBindings() and then reused, so each rebind updates the same
     * listener object on the play-all button.
     */
    private LocalSongHeaderClickListener clickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces that with 2 before
     * any binding runs.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private LocalSongHeaderVM viewModel;

    static {
        // These four views take slots 5 to 8 and keep their tags; nothing in executeBindings()
        // touches them. Slots 0 to 4 are the root and bound views, whose tags the constructor
        // clears.
        sViewsWithIds.put(R.id.img_locasongs_header_banner_shadow, 5);
        sViewsWithIds.put(R.id.rel_banner_content, 6);
        sViewsWithIds.put(R.id.linearlayout, 7);
        sViewsWithIds.put(R.id.btn_start_scan, 8);
    }

    public LocalSongsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed-field slot, which setViewModel uses for the model.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.playAllButton = (Button) bindings[4];
        this.playAllButton.setTag(null);
        this.startScanButton = (Button) bindings[8];
        this.bannerImage = (ImageView) bindings[1];
        this.bannerImage.setTag(null);
        this.bannerShadow = (ImageView) bindings[5];
        this.linearLayout = (LinearLayout) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bannerContent = (RelativeLayout) bindings[6];
        this.headerText = (TextView) bindings[2];
        this.headerText.setTag(null);
        this.totalSongsText = (TextView) bindings[3];
        this.totalSongsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            setViewModel((LocalSongHeaderVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * The model is stored before its bit is set. The next executeBindings() therefore reads the new
     * model when it sees bit 1.
     */
    public void setViewModel(LocalSongHeaderVM viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public LocalSongHeaderVM getViewModel() {
        return this.viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LocalSongHeaderVM) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(LocalSongHeaderVM viewModel, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Only field id 0 counts as a change. It sets the same bit as a model swap, so
                    // the next pass rereads every value.
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        LocalSongHeaderVM viewModel;
        LocalSongHeaderClickListener viewModelGetPlayAllSongsAndroidBindingsModelViewModel = null;
        String viewModelImage = null;
        String viewModelHeader = null;
        String viewModelTotalSongs = null;
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and the clear happen under the lock. A change reported while binding
            // then sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        viewModel = this.viewModel;
        // For example, a model set after construction leaves flags at 3: bit 2 from invalidateAll
        // and bit 1 from setViewModel. 3 & 3 is non-zero, so the image, header, count and listener
        // are all read.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {
            viewModelImage = viewModel.getImage();
            viewModelHeader = viewModel.getHeader();
            if (this.clickListener == null) {
                viewModelGetPlayAllSongsAndroidBindingsModelViewModel = new LocalSongHeaderClickListener();
                this.clickListener = viewModelGetPlayAllSongsAndroidBindingsModelViewModel;
            } else {
                viewModelGetPlayAllSongsAndroidBindingsModelViewModel = this.clickListener;
            }
            viewModelGetPlayAllSongsAndroidBindingsModelViewModel = viewModelGetPlayAllSongsAndroidBindingsModelViewModel.setViewModel(viewModel);
            viewModelTotalSongs = viewModel.getTotalSongs();
        }
        if ((dirtyFlags & 3) != 0) {
            // With no model the listener is null and the button loses its click handler. The image
            // call and both texts also receive null.
            this.playAllButton.setOnClickListener(viewModelGetPlayAllSongsAndroidBindingsModelViewModel);
            AppUtil.loadImageFromPath(this.bannerImage, viewModelImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelHeader);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalSongsText, viewModelTotalSongs);
        }
    }

    public static LocalSongsHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's tag string. Any other tag, including
        // null, throws.
        if ("layout/layout_local_songs_header_0".equals(view.getTag())) {
            return new LocalSongsHeaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public static class LocalSongHeaderClickListener implements View.OnClickListener {
        private LocalSongHeaderVM viewModel;

        /**
         * Returns null for a null model, so callers can pass the result straight to
         * setOnClickListener and clear the handler.
         */
        public LocalSongHeaderClickListener setViewModel(LocalSongHeaderVM value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses the model from the last setViewModel call on this listener.
            this.viewModel.getPlayAllSongs(arg0);
        }
    }
}
