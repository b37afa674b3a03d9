package com.obdelor.musicpro.binding;

import android.databinding.d;
import android.databinding.n;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obdelor.musicpro.R;

/**
 * Wraps the playlist list and its progress overlay, with no bound variable. Unlike the other
 * content layouts, the root layout is public here.
 */
public class PlaylistDetailContentBinding extends n {
    private static final b sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RecyclerView playlistRecyclerView;
    public final ProgressBar progressBar;
    public final RelativeLayout progressContainer;
    private long dirtyFlags = -1;
    public final RelativeLayout rootLayout;

    static {
        // Slots 1 to 3 come from these ids, so only the root's tag is cleared.
        sViewsWithIds.put(R.id.lv_ListPlaylist, 1);
        sViewsWithIds.put(R.id.rel_progressBar_playlist_detail, 2);
        sViewsWithIds.put(R.id.progressBar3, 3);
    }

    public PlaylistDetailContentBinding(d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = a(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.playlistRecyclerView = (RecyclerView) bindings[1];
        this.progressBar = (ProgressBar) bindings[3];
        this.progressContainer = (RelativeLayout) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(root);
        markAllDirty();
    }

    /**
     * With no variable, the full refresh is the only bit, 1.
     */
    public void markAllDirty() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        f();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            boolean z;
            if (this.dirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void b() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PlaylistDetailContentBinding bind(View view, d bindingComponent) {
        // Any other tag, including null, ends in the RuntimeException.
        if ("layout/layout_playlist_detail_content_0".equals(view.getTag())) {
            return new PlaylistDetailContentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
