/*
 * Handles the reply to PlaylistFragment's album detail request. The body is parsed into an Album
 * kept on the fragment, and its songs are appended after the header entry in the fragment's
 * models. The song list, song count and first category name are then copied onto that header Album
 * and the adapter is refreshed. Errors are only logged.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

class AlbumLoadCallback implements ActivityStack.ResponseCallback {
    final PlaylistFragment fragment;

    AlbumLoadCallback(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    public void onSuccess(ApiResponse response) {
        fragment.album = response.parseObject(Album.class);

        // A null parse or a missing song list leaves the screen unchanged.
        if (fragment.album != null && fragment.album.getmListSongs() != null) {

            fragment.models.addAll(fragment.album.getmListSongs());
            // The first model is the album header added before loading.
            Album tempAlbum = (Album) fragment.models.get(0);
            tempAlbum.setmListSongs(fragment.album.getmListSongs());
            tempAlbum.setSongs_count(fragment.album.getmListSongs().size());
            if (fragment.album.listCategory != null && !fragment.album.listCategory.isEmpty())
                tempAlbum.setNameCategory(fragment.album.listCategory.get(0).getName());
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public void onError(String message) {
        Log.e(PlaylistFragment.TAG, message);
    }
}
