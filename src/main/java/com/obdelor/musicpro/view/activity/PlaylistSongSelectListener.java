/*
 * Adds one song to an existing playlist picked from AddToPlaylistAdapter, skipping it when a song
 * with the same id is already there.
 */
package com.obdelor.musicpro.view.activity;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.view.adapter.AddToPlaylistAdapter;

import java.util.ArrayList;

class PlaylistSongSelectListener implements AddToPlaylistAdapter.PlaylistItemClickListener {
    final MainActivity activity;
    final ArrayList playlists;
    final Song song;
    final android.support.v7.app.AlertDialog dialog;

    PlaylistSongSelectListener(MainActivity activity, ArrayList playlists, Song song, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.playlists = playlists;
        this.song = song;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        Playlist playlist = (Playlist) playlists.get(position);
        String key = playlist.getId();
        boolean exist = false;
        for (Song songTmp : playlist.mListSongs) {
            if (song.getId().equals(songTmp.getId())) {
                exist = true;
                break;
            }
        }
        // Storage is rewritten only when the song was appended, as Gson JSON of the whole list
        // keyed by the playlist id.
        if (!exist) {
            playlist.mListSongs.add(song);
            AppData.updatePlaylistSongs(key, new com.google.gson.Gson().toJson(playlist.mListSongs));
        }
        // The same success toast shows whether or not the song was new, so picking a playlist that
        // already holds it still reports it as added.
        AppUtil.showToast(activity.getApplicationContext(), String.format(activity.getString(R.string.msg_add_song_to_playlist), playlist.getName()));
        dialog.dismiss();
    }
}
