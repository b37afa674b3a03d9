/*
 * Fills FullResultSearchFragment's artists list from an artist search response and refreshes the
 * fragment's albumAdapter, which in the "list artist" case wraps that artists list; errors are
 * only logged.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

import java.util.ArrayList;

class ArtistsCallback implements ActivityStack.ResponseCallback {
    final FullResultSearchFragment fragment;

    ArtistsCallback(FullResultSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        ArrayList items = apiResponse.parseList(Artist.class);
        if (items != null) {
            // Clearing and adding keeps the list instance the adapter holds; if parsing gives
            // null, the old artists stay.
            if (fragment.artists.isEmpty()) {
                fragment.artists.addAll(items);
            } else {
                fragment.artists.clear();
                fragment.artists.addAll(items);
            }
        }
        fragment.albumAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        Log.e(FullResultSearchFragment.TAG, message);
    }
}
