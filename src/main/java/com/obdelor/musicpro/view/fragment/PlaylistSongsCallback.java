/*
 * Shows the songs of the PlaylistFragment's mood. A reply's song list is stored on the mood, and
 * the models list becomes the mood row followed by those songs. Errors are only logged.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

import java.util.ArrayList;

class PlaylistSongsCallback implements ActivityStack.ResponseCallback {
    final PlaylistFragment fragment;

    PlaylistSongsCallback(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        ArrayList songs = response.parseList(Song.class);
        if (songs != null && !songs.isEmpty()) {
            fragment.mood.setListSongs(songs);
            // Both branches leave the same contents; clearing drops rows from an earlier load so
            // the mood row stays at index 0.
            if (fragment.models.isEmpty()) {
                fragment.models.add(fragment.mood);
                fragment.models.addAll(songs);
            } else {
                fragment.models.clear();
                fragment.models.add(fragment.mood);
                fragment.models.addAll(songs);
            }
        }

        // This also runs for a null or empty song list, which leaves models as they were.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        Log.e(PlaylistFragment.TAG, message);
    }
}
