/*
 * Fills a PlaylistFragment from a reply carrying one artist. Nothing is added unless the parsed
 * artist has a song list. In that case the drawer is rebuilt, the artist row and its songs are
 * appended to the shared models list, and the artist's song count is set from that list before the
 * adapter redraws. Errors are only logged.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

class ArtistAddCallback implements ActivityStack.ResponseCallback {
    final PlaylistFragment fragment;

    ArtistAddCallback(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        Artist loaded = response.parseObject(Artist.class);
        fragment.artist = loaded;
        if (fragment.artist != null && fragment.artist.getListSongs() != null) {
            fragment.setupDrawerList(fragment.drawerList);
            fragment.models.add(fragment.artist);
            fragment.models.addAll(fragment.artist.getListSongs());
            fragment.artist.setSongs_count(fragment.artist.getListSongs().size());
            fragment.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError(String message) {
        Log.e(PlaylistFragment.TAG, message);
    }
}
