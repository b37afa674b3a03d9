package com.obdelor.musicpro.widgets.scroll;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page when a downward scroll brings the last rows into view. The listener
 * calls finishLoading when the page is in, or setNoMoreData(true) when nothing is left.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * How many rows before the end the next page is asked for.
     */
    private static final int VISIBLE_THRESHOLD = 5;

    private final OnLoadMoreListener listener;
    private final LinearLayoutManager layoutManager;
    private boolean loading;
    private boolean noMoreData;
    // The first page is already shown when scrolling starts.
    private int page = 1;

    public EndlessScrollListener(OnLoadMoreListener listener, LinearLayoutManager layoutManager) {
        this.listener = listener;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || loading || noMoreData) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= layoutManager.getItemCount()) {
            loading = true;
            page++;
            final int nextPage = page;
            // Posted, since the listener changes the adapter, which RecyclerView forbids while it
            // is still scrolling.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listener.onLoadMore(nextPage);
                }
            });
        }
    }

    public void finishLoading() {
        loading = false;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page);
    }
}
