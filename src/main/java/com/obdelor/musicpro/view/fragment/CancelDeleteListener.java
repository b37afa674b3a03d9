/*
 * Handles the No button of the delete-playlists dialog: it clears every playlist's selected mark,
 * resets the fragment's selection state and closes the dialog, deleting nothing.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdelor.musicpro.model.Playlist;

class CancelDeleteListener implements View.OnClickListener {
    final MyPlaylistsFragment owner;
    final AlertDialog dialog;

    CancelDeleteListener(MyPlaylistsFragment owner, AlertDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Reset all selected item.
        for (Playlist playlist : owner.playlists) {
            if (playlist.isSelected) {
                playlist.setSelected(false);
            }
        }
       owner.resetSelection();
        dialog.dismiss();
    }
}
