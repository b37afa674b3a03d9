/*
 * Feeds the local-songs list page by page as the user scrolls. Each call copies the next slice of
 * allSongs into the shown songs list and redraws it, or tells the scroll listener that no data is
 * left.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.widgets.scroll.EndlessScrollListener;

class LoadMoreCallback implements EndlessScrollListener.OnLoadMoreListener {

    final LocalSongsFragment owner;

    LoadMoreCallback(LocalSongsFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onLoadMore(int page) {
        // The shown list starts with a header item, so its size minus one is the next index in all songs.
        int sizeShow = owner.songs.size();
        int sizeTotal = owner.allSongs.size();
        if (sizeShow < sizeTotal) {
            if ((sizeTotal - sizeShow) > 20) {
                // With 20 shown (header plus 19 songs) and 100 in total, subList(19, 38) appends
                // allSongs[19..37], which is 19 songs, and the shown list then holds 39.
                owner.songs.addAll(owner.allSongs.subList(sizeShow - 1, sizeShow + 18));
                owner.scrollListener.finishLoading();
            }
            else{
                // When 20 or fewer remain, the rest is taken up to the end; for example, 39 shown
                // and 50 in total appends allSongs[38..49], and the next call then sees 51 shown
                // and reports no more data.
                owner.songs.addAll(owner.allSongs.subList(sizeShow - 1, sizeTotal));
                owner.scrollListener.finishLoading();
            }
            owner.adapter.notifyDataSetChanged();
            Log.e("EEE", "EE: " + owner.songs.size());
        } else {
            owner.scrollListener.setNoMoreData(true);
        }
    }
}
