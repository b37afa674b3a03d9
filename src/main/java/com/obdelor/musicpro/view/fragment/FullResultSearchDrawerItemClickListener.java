/*
 * Turns a tap in the song drawer of the full search results into one action on the song the
 * fragment last selected: play it, add it to a playlist, queue it for download, or open its info
 * screen. The fragment must set selectedSong before a row is tapped, since every case reads it at
 * tap time.
 */
package com.obdelor.musicpro.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;

import java.util.ArrayList;

/**
 * Runs the drawer action for fragment.selectedSong, then always closes the drawer.
 */
class FullResultSearchDrawerItemClickListener implements AdapterView.OnItemClickListener {
    final FullResultSearchFragment fragment;
    /**
     * Must be the same list the drawer shows, without its header, so that position minus one
     * indexes it.
     */
    final ArrayList items;

    FullResultSearchDrawerItemClickListener(FullResultSearchFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the drawer header
        switch (((ItemDrawerPlaylist) items.get(position - 1)).getType()) {
            case 0:
                // Each case value is the type given in buildDrawerItems. Any other type only
                // closes the drawer.
                AppController.getInstance().playSong(fragment.context, fragment.selectedSong, 0);
                break;
            case 1:
                fragment.activity.showAddSongToPlaylist(fragment.selectedSong);
                break;
            case 2:


                DownloadTracker.getInstance(fragment.context).enqueue(fragment.selectedSong);
                break;
            case 4:
                // Hands the song to the info screen as a Parcelable under the "song" key, then
                // replaces the current fragment, tagged SongInfoFragment.TAG.
                Bundle bundle = new Bundle();
                bundle.putParcelable("song", fragment.selectedSong);
                fragment.activity.replaceFragment(SongInfoFragment.newInstance(bundle), SongInfoFragment.TAG);
                break;
        }
        fragment.closeDrawer();
    }
}
