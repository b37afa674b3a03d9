/*
 * Takes a song search response for FullResultSearchFragment, puts the parsed songs into its songs
 * list and notifies songAdapter; errors are only logged.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

import java.util.ArrayList;

class SongsCallback implements ActivityStack.ResponseCallback {
    final FullResultSearchFragment fragment;

    SongsCallback(FullResultSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        ArrayList musics = apiResponse.parseList(Song.class);
        if (musics != null) {
            // An existing songs list is cleared and refilled in place, keeping the instance
            // songAdapter was built with; a null songs field is replaced by the parsed list
            // instead.
            if (fragment.songs == null) {
                fragment.songs = musics;
            } else {
                if (!fragment.songs.isEmpty()) {
                    fragment.songs.clear();
                }
                fragment.songs.addAll(musics);

            }
        } else {
            fragment.songs = new ArrayList<Song>();
        }

        fragment.songAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        Log.e(FullResultSearchFragment.TAG, message);
    }
}
