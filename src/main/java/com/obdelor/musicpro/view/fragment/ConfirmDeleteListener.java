/*
 * Handles the Yes button of the delete-playlists dialog. It deletes the selected playlists by name
 * from stored data and removes the same objects from the fragment's shown list, then resets the
 * selection and closes the dialog.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.model.Playlist;

class ConfirmDeleteListener implements View.OnClickListener {
    final MyPlaylistsFragment owner;
    final AlertDialog dialog;

    ConfirmDeleteListener(MyPlaylistsFragment owner, AlertDialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Delete selected playlists.
        AppData.deletePlaylists(owner.selectedNames);

        // Remove items that is deleted.
        for (Playlist playlist : owner.selectedPlaylists) {
            owner.playlists.remove(playlist);
        }

        // Reset selection.
        owner.resetSelection();
        dialog.dismiss();
    }
}
