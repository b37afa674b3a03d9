/*
 * Click handler that queues one song through MainActivity.addSongToQueue and then dismisses the
 * dialog the button belongs to.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

import com.obdelor.musicpro.model.Song;

class AddSongClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Song song;
    final android.support.v7.app.AlertDialog dialog;

    AddSongClickListener(MainActivity activity, Song song, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.song = song;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Single-song counterpart of AddAlbumListener; if this call throws, the dismiss below
        // never runs.
        activity.addSongToQueue(song);
        dialog.dismiss();
    }
}
