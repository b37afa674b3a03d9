/*
 * Carries out the action picked from SearchFragment's song drawer on the fragment's selectedSong:
 * play it, add it to a playlist, open its info or open its album screen. The drawer is closed
 * after any choice.
 */
package com.obdelor.musicpro.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;

import java.util.ArrayList;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchFragment fragment;
    final ArrayList items;

    SearchItemClickListener(SearchFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 skips the drawer header view
        int type = ((ItemDrawerPlaylist) items.get(position - 1)).getType();
        Bundle bundle;
        // Types come from buildMenuItems. Types 2, 3 and unknown ones only close the drawer, and so
        // does View Album for a song with no album id.
        switch (type) {
            case 0:
                // Starts playback of this one song through the app-wide AppController instance.
                AppController.getInstance().playSong(fragment.context, fragment.selectedSong, 0);
                break;
            case 1:
                fragment.activity.showAddToPlaylist(fragment.selectedSong);
                break;
            case 2:
            case 3:
            default:
                break;
            case 4:
                bundle = new Bundle();
                // The song is passed to SongInfoFragment.newInstance in a bundle under the key
                // song.
                bundle.putParcelable("song", fragment.selectedSong);
                fragment.activity.addFragment(SongInfoFragment.newInstance(bundle), SongInfoFragment.TAG);
                break;
            case 5:
                String albumId = fragment.selectedSong.getAlbum_id();
                if (albumId != null && !albumId.isEmpty()) {
                    bundle = new Bundle();
                    // The album id is passed to PlaylistFragment under the key album detail; this
                    // entry uses showFragment, where Get More Info uses addFragment.
                    bundle.putString("album detail", albumId);
                    fragment.activity.showFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
                }
        }

        // Runs for every type, including the ones that did nothing.
        fragment.closeDrawer();
    }
}
