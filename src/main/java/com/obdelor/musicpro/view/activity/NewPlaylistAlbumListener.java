/*
 * Confirm handler for creating a playlist from an album. It stores a new playlist named from the
 * dialog's title field, with the first song's image as cover and the whole list as Gson JSON, then
 * toasts the count and dismisses the dialog.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.binding.LayoutDialogCreatenewPlaylistBinding;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.util.AppUtil;

import java.util.ArrayList;

class NewPlaylistAlbumListener implements View.OnClickListener {
    final MainActivity activity;
    final ArrayList songs;
    final LayoutDialogCreatenewPlaylistBinding binding;
    final android.support.v7.app.AlertDialog dialog;

    NewPlaylistAlbumListener(MainActivity activity, ArrayList songs, LayoutDialogCreatenewPlaylistBinding binding, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.songs = songs;
        this.binding = binding;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Needs at least one song; an empty list makes get(0) throw before anything is stored.
        Song song = (Song) songs.get(0);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        AppData.insertPlaylist(binding.edtTitle.getText().toString(), song.getImage(), gson.toJson(songs).toString());
        // Example: 12 songs and the title Road format the message with "12" and "Road".
        AppUtil.showToast(activity.getApplicationContext(), String.format(activity.getString(R.string.msg_add_album_to_playlist), String.valueOf(songs.size()), binding.edtTitle.getText().toString()));
        dialog.dismiss();
    }
}
