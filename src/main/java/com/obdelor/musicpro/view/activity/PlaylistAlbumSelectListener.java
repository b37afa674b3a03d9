/*
 * Adds an album to an existing playlist chosen from AddToPlaylistAdapter. Songs whose id is
 * already in the playlist are skipped and the rest are appended. The full list is then saved as
 * Gson JSON under the playlist id, and a toast reports the result.
 */
package com.obdelor.musicpro.view.activity;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.view.adapter.AddToPlaylistAdapter;

import java.util.ArrayList;

class PlaylistAlbumSelectListener implements AddToPlaylistAdapter.PlaylistItemClickListener {
    final MainActivity activity;
    final ArrayList playlists;
    final ArrayList songs;
    final android.support.v7.app.AlertDialog dialog;

    PlaylistAlbumSelectListener(MainActivity activity, ArrayList playlists, ArrayList songs, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.playlists = playlists;
        this.songs = songs;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position) {
        Playlist playlist = (Playlist) playlists.get(position);
        ArrayList newSongs = new ArrayList();
        String key = playlist.getId();
        // Each song's id is compared with every playlist song. Duplicates inside songs are not
        // compared with each other, so two copies of a new id are both added.
        for (Song songTmp : (ArrayList<Song>) songs) {
            boolean exist = false;
            for (Song song : playlist.mListSongs) {
                if (songTmp.getId().equals(song.getId())) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                newSongs.add(songTmp);
            }
        }
        playlist.mListSongs.addAll(newSongs);
        // The list is saved even when newSongs is empty, rewriting the unchanged list.
        AppData.updatePlaylistSongs(key, new com.google.gson.Gson().toJson(playlist.mListSongs));
        // Example: an album of 5 with 2 already present adds 3, and the toast says 3. With all 5
        // present, it shows added_album.
        if (newSongs.size() > 0) {
            AppUtil.showToast(activity.context, String.format(activity.getString(R.string.msg_add_album_to_playlist), String.valueOf(newSongs.size()), playlist.getName()));
        } else {
            AppUtil.showToast(activity.context, activity.getString(R.string.added_album));
        }
        dialog.dismiss();
    }
}
