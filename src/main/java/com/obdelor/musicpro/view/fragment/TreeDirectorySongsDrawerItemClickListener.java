package com.obdelor.musicpro.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;

import java.util.ArrayList;

/**
 * Handles taps on the drawer list. items must hold ItemDrawerPlaylist entries in the same
 * order as the adapter.
 */
class TreeDirectorySongsDrawerItemClickListener implements AdapterView.OnItemClickListener {
    final TreeDirectorySongsFragment fragment;
    final ArrayList items;

    TreeDirectorySongsDrawerItemClickListener(TreeDirectorySongsFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has a header view at position 0
        ItemDrawerPlaylist item = (ItemDrawerPlaylist) this.items.get((position - 1));
        // Types other than 0 and 1 do nothing but still close the drawer. selectedSong is whatever
        // openPlaylistDrawer last stored.
        if (item.type == 0) {
            AppController.getInstance().playSong(this.fragment.context, this.fragment.selectedSong, 0);
        } else if (item.type == 1) {
            this.fragment.activity.showAddToPlaylist(this.fragment.selectedSong);
        }

        this.fragment.closeDrawer();
    }
}
