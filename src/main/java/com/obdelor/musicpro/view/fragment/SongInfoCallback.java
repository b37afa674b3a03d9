package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.model.InfoSong;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;
import com.obdelor.musicpro.view.adapter.InfoSongAdapter;

/**
 * Merges fetched details into the fragment's song and builds the rows of the info list.
 */
class SongInfoCallback implements ActivityStack.ResponseCallback {
    final SongInfoFragment activity;

    SongInfoCallback(SongInfoFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        Song song = response.parseObject(Song.class);
        // A response that parses to null adds no rows and sets no adapter, so the list stays
        // empty.
        if (song != null) {
            activity.song.setCount_download(song.getCount_download());
            if (song.album != null) {
                activity.song.setNameAlbum(song.album.name);
            }
            if (song.artist != null) {
                activity.song.setNameSinger(song.artist.name);
            }

            // Prepare for binding.
            InfoSong songInfo = new InfoSong(4, activity.song.getName(), activity.getString(R.string.title_name_song));
            songInfo.setImage(activity.song.getImage());
            activity.songInfoList.add(songInfo);
            activity.songInfoList.add(new InfoSong(0, activity.song.getNameAlbum(), activity.getString(R.string.title_album), song.album));
            activity.songInfoList.add(new InfoSong(1, activity.song.getNameSinger(), activity.getString(R.string.title_singer), song.artist));
            activity.songInfoList.add(new InfoSong(2, String.valueOf(activity.song.getCount_download()), activity.getString(R.string.title_download)));


            // Bind to RecyclerView.
            activity.adapter = new InfoSongAdapter(activity.context, activity.songInfoList);
            activity.setupRecyclerView();
        }
    }

    @Override
    public void onError(String message) {
        // Errors are only logged, and the list stays without an adapter.
        Log.e(SongInfoFragment.TAG, message);
    }
}
