/*
 * Fills a PlaylistFragment from a reply carrying one album. The parsed album replaces the
 * fragment's album. If it is non-null, the drawer list is rebuilt, and if it also has a song list,
 * the album row and then its songs are appended to the shared models list before the adapter
 * redraws. Errors are only logged.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

class AlbumByIdLoadCallback implements ActivityStack.ResponseCallback {
    final PlaylistFragment fragment;

    AlbumByIdLoadCallback(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        fragment.album = response.parseObject(Album.class);
        if (fragment.album != null) {
            fragment.setupDrawerList(fragment.drawerList);
            // Only the first category's name is used; an album with no categories keeps its name
            // as parsed.
            if (fragment.album.listCategory != null && !fragment.album.listCategory.isEmpty()) {
                fragment.album.setNameCategory(fragment.album.listCategory.get(0).getName());
            }

            if (fragment.album.getmListSongs() != null) {
                fragment.album.setSongs_count(fragment.album.getmListSongs().size());
                fragment.models.add(fragment.album);
                fragment.models.addAll(fragment.album.getmListSongs());
                fragment.adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onError(String message) {
        Log.e(PlaylistFragment.TAG, message);
    }
}
