package com.obdelor.musicpro.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;

import java.util.ArrayList;

/**
 * Handles taps on the drawer list. playlistItems must hold ItemDrawerPlaylist entries in the same
 * order as the adapter.
 */
class TreeDirectorySongsDrawerItemClickListener implements AdapterView.OnItemClickListener {
    final TreeDirectorySongsFragment fragment;
    final ArrayList playlistItems;

    TreeDirectorySongsDrawerItemClickListener(TreeDirectorySongsFragment fragment, ArrayList arrayList) {
        this.fragment = fragment;
        this.playlistItems = arrayList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header view at position 0
        ItemDrawerPlaylist playlist = (ItemDrawerPlaylist) this.playlistItems.get((position - 1));
        // Types other than 0 and 1 do nothing but still close the drawer. selectedSong is whatever
        // openPlaylistDrawer last stored.
        if (playlist.type == 0) {
            AppController.getInstance().playSong(this.fragment.context, this.fragment.selectedSong, 0);
        } else if (playlist.type == 1) {
            this.fragment.activity.showAddToPlaylist(this.fragment.selectedSong);
        }

        this.fragment.closeDrawer();
    }
}
