/*
 * Adds an artist's songs to a PlaylistFragment whose models list already begins with an artist
 * row. The parsed artist replaces the fragment's artist and its songs go after the existing rows.
 * That first row then takes over the song list and its count, so it reflects this load.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

class ArtistSongsCallback implements ActivityStack.ResponseCallback {
    final PlaylistFragment fragment;

    ArtistSongsCallback(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        Artist loaded = response.parseObject(Artist.class);
        fragment.artist = loaded;
        if (fragment.artist != null && fragment.artist.getListSongs() != null) {
            fragment.models.addAll(fragment.artist.getListSongs());
            // The cast needs models to hold an Artist at index 0 by this point.
            Artist first = (Artist)fragment.models.get(0);
            first.setListSongs(fragment.artist.getListSongs());
            first.setSongs_count(fragment.artist.getListSongs().size());
            fragment.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onError(String message) {
        Log.e(PlaylistFragment.TAG, message);
    }
}
