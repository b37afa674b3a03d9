/*
 * Dispatches taps in the song drawer's action list. Type 0 plays the selected song and type 1
 * opens add-to-playlist for it, and after any tap the drawer closes.
 */
package com.obdelor.musicpro.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;

import java.util.ArrayList;

class LocalSongsDrawerItemClickListener implements AdapterView.OnItemClickListener {

    final LocalSongsFragment owner;
    final ArrayList items;

    LocalSongsDrawerItemClickListener(LocalSongsFragment fragment, ArrayList items){
        owner = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drawer list has one header row added as not selectable, so clickable positions start
        // at 1, which maps to items[0].
        ItemDrawerPlaylist item = (ItemDrawerPlaylist) items.get(position - 1);
        if (item.type == 0) {
            // Play selected song.
            AppController.getInstance().playSong(owner.context, owner.selectedSong, 0);
        }
        else if (item.type == 1) {
            owner.activity.showAddToPlaylist(owner.selectedSong);
        }
        owner.closeDrawer();
    }
}
