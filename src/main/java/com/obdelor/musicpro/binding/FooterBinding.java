/*
 * Holds typed references to the footer layout's views and does no data binding beyond that. The
 * constructor has the data-binding library map the inflated tree into an 11-slot array, with the
 * root at slot 0 and the ids in sViewsWithIds at slots 1 to 10. It then casts each slot into a
 * public field. bind is the checked entry point: it rejects a view whose tag does not name this
 * layout. Since setVariable and onFieldChange refuse everything, executeBindings only clears the
 * dirty flag set by invalidateAll and updates no view.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdelor.musicpro.R;

public class FooterBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array returned by mapBindings. The slot numbers must
     * match the casts in the constructor, e.g. R.id.btnPlayFooter at 9 becomes btnPlayFooter.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView btnPlayFooter;
    public final ImageView imgAlbumFooter;
    public final LinearLayout linearContent;
    public final LinearLayout linearPlay;
    public final LinearLayout linearSongImg;
    public final LinearLayout linearTimer;
    public final LinearLayout rootLayout;
    public final ProgressBar prbarPlaySongFooter;
    public final TextView txtArtistNameFooter;
    public final TextView txtSongNameFooter;
    public final TextView txtStartTimeFooterLayout;
    /**
     * Starts with every bit set so hasPendingBindings reports true before the first rebind;
     * invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.linear_song_img, 1);
        sViewsWithIds.put(R.id.img_album_footer, 2);
        sViewsWithIds.put(R.id.linear_content, 3);
        sViewsWithIds.put(R.id.txt_song_name_footer, 4);
        sViewsWithIds.put(R.id.txt_artist_name_footer, 5);
        sViewsWithIds.put(R.id.linear_timer, 6);
        sViewsWithIds.put(R.id.txt_start_time_footer_layout, 7);
        sViewsWithIds.put(R.id.linear_play, 8);
        sViewsWithIds.put(R.id.btnPlayFooter, 9);
        sViewsWithIds.put(R.id.prbar_play_song_footer, 10);
    }

    public FooterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of observable local fields, which is zero here because
        // this layout observes nothing.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.btnPlayFooter = (ImageView) bindings[9];
        this.imgAlbumFooter = (ImageView) bindings[2];
        this.linearContent = (LinearLayout) bindings[3];
        this.linearPlay = (LinearLayout) bindings[8];
        this.linearSongImg = (LinearLayout) bindings[1];
        this.linearTimer = (LinearLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the layout put on the root for mapping, before setRootTag stores this
        // binding there.
        this.rootLayout.setTag(null);
        this.prbarPlaySongFooter = (ProgressBar) bindings[10];
        this.txtArtistNameFooter = (TextView) bindings[5];
        this.txtSongNameFooter = (TextView) bindings[4];
        this.txtStartTimeFooterLayout = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the reset happen under the same lock, so a flag set on another
            // thread in between is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FooterBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FooterBinding(bindingComponent, view);
    }
    

    
}
