/*
 * Handles the server reply for one song's details. It copies the download count and the album and
 * singer names onto the fragment's song, then adds four info rows (header, album, singer,
 * downloads) to songInfoList. It binds those rows to the RecyclerView through a new
 * InfoSongAdapter. A reply that does not parse into a Song changes nothing, and errors are only
 * logged.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.model.InfoSong;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;
import com.obdelor.musicpro.view.adapter.InfoSongAdapter;

class SongInfoCallback implements ActivityStack.ResponseCallback {
    final SongInfoFragment fragment;

    SongInfoCallback(SongInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        Song song = response.parseObject(Song.class);
        if (song != null) {
            fragment.song.setCount_download(song.getCount_download());
            // When the reply lacks an album or artist, the names already on the song are kept,
            // while the rows below still receive the reply's possibly null album and artist
            // objects.
            if (song.album != null) {
                fragment.song.setNameAlbum(song.album.name);
            }
            if (song.artist != null) {
                fragment.song.setNameSinger(song.artist.name);
            }

            // Prepare for binding.
            InfoSong songInfo = new InfoSong(InfoSong.TYPE_HEADER, fragment.song.getName(), fragment.getString(R.string.title_name_song));
            songInfo.setImage(fragment.song.getImage());
            // Rows are appended, so this relies on loadData having made a fresh songInfoList
            // before each request.
            fragment.songInfoList.add(songInfo);
            fragment.songInfoList.add(new InfoSong(InfoSong.TYPE_ALBUM, fragment.song.getNameAlbum(), fragment.getString(R.string.title_album), song.album));
            fragment.songInfoList.add(new InfoSong(InfoSong.TYPE_SINGLE, fragment.song.getNameSinger(), fragment.getString(R.string.title_singer), song.artist));
            fragment.songInfoList.add(new InfoSong(InfoSong.TYPE_DOWNLOAD, String.valueOf(fragment.song.getCount_download()), fragment.getString(R.string.title_download)));


            // Bind to RecyclerView.
            fragment.adapter = new InfoSongAdapter(fragment.context, fragment.songInfoList);
            fragment.setupRecyclerView();
        }
    }

    @Override
    public void onError(String message) {
        Log.e(SongInfoFragment.TAG, message);
    }
}
