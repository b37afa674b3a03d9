/*
 * Handles the album search response for FullResultSearchFragment by replacing the contents of its
 * albums list with the parsed items and refreshing albumAdapter; errors are only logged.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

import java.util.ArrayList;

class AlbumsCallback implements ActivityStack.ResponseCallback {
    final FullResultSearchFragment fragment;

    AlbumsCallback(FullResultSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        ArrayList items = apiResponse.parseList(Album.class);
        if (items != null) {
            // The list is refilled in place because albumAdapter was built on it; a null parse
            // keeps the old items but still notifies.
            if (fragment.albums.isEmpty()) {
                fragment.albums.addAll(items);
            } else {
                fragment.albums.clear();
                fragment.albums.addAll(items);
            }

        }
        fragment.albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        Log.e(FullResultSearchFragment.TAG, message);
    }
}
