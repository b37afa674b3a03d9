/*
 * Maps the small notification layout's views into public fields and binds no data to them. Every
 * view except the root is found by its id, so the album image, the song and singer text, and the
 * previous, play, next and remove images are reached through these fields. dirtyFlags only tracks
 * whether a pass is pending: invalidateAll() sets it to 1 and executeBindings() clears it.
 */
package com.obdelor.musicpro.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.musicpro.R;

public class SmallNotificationBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RelativeLayout controls;
    public final ImageView imgAlbum;
    public final RelativeLayout imgLayout;
    public final ImageView imgNext;
    public final ImageView imgPlay;
    public final ImageView imgPrevious;
    public final ImageView imgRemove;
    public final LinearLayout linearLayout;
    public final LinearLayout linearLayoutSa;
    public final RelativeLayout songNameLayout;
    public final TextView txtSingerName;
    public final TextView txtSongName;
    public final RelativeLayout rootLayout;
    /**
     * This is -1 until the constructor's invalidateAll() sets it to 1.
     */
    private long dirtyFlags = -1;

    static {
        // Each id maps to a fixed slot from 1 to 12, and the casts in the constructor depend on
        // these indices.
        sViewsWithIds.put(R.id.img_layout, 1);
        sViewsWithIds.put(R.id.img_album_notificationbar_layout, 2);
        sViewsWithIds.put(R.id.songname, 3);
        sViewsWithIds.put(R.id.linearLayout, 4);
        sViewsWithIds.put(R.id.txt_songname_notificationbar_layout, 5);
        sViewsWithIds.put(R.id.txt_singername_notificationbar_layout, 6);
        sViewsWithIds.put(R.id.controle, 7);
        sViewsWithIds.put(R.id.linearLayoutsa, 8);
        sViewsWithIds.put(R.id.img_previous_notificationbar_layout, 9);
        sViewsWithIds.put(R.id.img_play_notificationbar_layout, 10);
        sViewsWithIds.put(R.id.img_next_notificationbar_layout, 11);
        sViewsWithIds.put(R.id.img_remove_notificationbar_layout, 12);
    }

    public SmallNotificationBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Zero here, matching onFieldChange(int, Object, int), which handles no local field ids and
        // always returns false.
        super(bindingComponent, root, 0);
        // There are thirteen slots: the root at 0 and the twelve id-only views at 1 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.controls = (RelativeLayout) bindings[7];
        this.imgAlbum = (ImageView) bindings[2];
        this.imgLayout = (RelativeLayout) bindings[1];
        this.imgNext = (ImageView) bindings[11];
        this.imgPlay = (ImageView) bindings[10];
        this.imgPrevious = (ImageView) bindings[9];
        this.imgRemove = (ImageView) bindings[12];
        this.linearLayout = (LinearLayout) bindings[4];
        this.linearLayoutSa = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root's tag is cleared, and the views found by id are left untouched.
        this.rootLayout.setTag(null);
        this.songNameLayout = (RelativeLayout) bindings[3];
        this.txtSingerName = (TextView) bindings[6];
        this.txtSongName = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public static SmallNotificationBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's tag is accepted, and others throw.
        if ("layout/layout_small_notification_0".equals(view.getTag())) {
            return new SmallNotificationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 is the only flag value this class ever sets.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This only clears the flags and updates no view, so hasPendingBindings() returns false
        // until the next invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
