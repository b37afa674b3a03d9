/*
 * Click handler for an add-album dialog button. It passes the whole song list to
 * MainActivity.addSongsToQueue, then dismisses the dialog.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

import java.util.ArrayList;

class AddAlbumListener implements View.OnClickListener {
    final MainActivity activity;
    final ArrayList songs;
    final android.support.v7.app.AlertDialog dialog;

    AddAlbumListener(MainActivity activity, ArrayList songs, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.songs = songs;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The songs are queued first, so the dialog closes only after they have been handed over.
        activity.addSongsToQueue(songs);
        dialog.dismiss();
    }
}
