/*
 * Runs the action picked in MyPlaylistSongsFragment's song drawer on that fragment's current song,
 * then closes the drawer whatever was picked. The items list is the one the drawer adapter shows,
 * so a list position minus one gives the item and its type.
 */
package com.obdelor.musicpro.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;

import java.util.ArrayList;

class MyPlaylistSongsDrawerItemClickListener implements AdapterView.OnItemClickListener {
    final MyPlaylistSongsFragment fragment;
    final ArrayList items;

    MyPlaylistSongsDrawerItemClickListener(MyPlaylistSongsFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Position 0 is the header view.
        ItemDrawerPlaylist item = (ItemDrawerPlaylist) items.get(position - 1);

        // Types come from buildDrawerItems: 0 play, 1 add to playlist, 2 download, 4 info, 5
        // album. Any other type only closes the drawer.
        switch (item.getType()) {
            case 1:
                fragment.activity.addSongToPlaylist(fragment.song);
                break;

            case 2:
                DownloadTracker.getInstance(fragment.context).enqueue(fragment.song);
                break;

            case 0:
                AppController.getInstance().playSong(fragment.context, fragment.song, 0);
                break;

            case 4:
                Bundle args = new Bundle();
                args.putParcelable("song", fragment.song);
                fragment.activity.showFragment(SongInfoFragment.newInstance(args), SongInfoFragment.TAG);
                break;

            case 5:
                // Songs without an album id open nothing.
                if (fragment.song.getAlbum_id() != null && !fragment.song.getAlbum_id().isEmpty()) {
                    Bundle bundle = new Bundle();
                    // This key makes PlaylistFragment.loadData take its load-by-id branch.
                    bundle.putString("album detail", fragment.song.getAlbum_id());
                    fragment.activity.showFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
                }
                break;
        }

        fragment.hideDrawer();
    }
}
