/*
 * Confirm handler for creating a playlist from one song. It stores a new playlist titled from the
 * dialog, uses the song's image as cover, then toasts and dismisses the dialog.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.binding.LayoutDialogCreatenewPlaylistBinding;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.util.AppUtil;

import java.util.ArrayList;

class NewPlaylistSongListener implements View.OnClickListener {
    final MainActivity activity;
    final Song song;
    final LayoutDialogCreatenewPlaylistBinding binding;
    final android.support.v7.app.AlertDialog dialog;

    NewPlaylistSongListener(MainActivity activity, Song song, LayoutDialogCreatenewPlaylistBinding binding, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.song = song;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The song is wrapped in a list so the stored JSON is an array, the same shape
        // NewPlaylistAlbumListener stores for albums.
        ArrayList songs = new ArrayList();
        songs.add(song);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // The title is stored exactly as typed; this code does not check whether it is empty.
        AppData.insertPlaylist(binding.edtTitle.getText().toString(), song.getImage(), gson.toJson(songs).toString());
        AppUtil.showToast(activity.getApplicationContext(), String.format(activity.getString(R.string.msg_add_song_to_playlist), binding.edtTitle.getText()));
        dialog.dismiss();
    }
}
