/*
 * Runs the action picked in PlaylistFragment's song drawer, then closes the drawer for every type.
 * Item types come from PlaylistFragment.buildDrawerItems, and this items list is that same list,
 * so position minus one, skipping the header, selects the item. Besides acting on the current
 * song, type 3 adds a whole list of songs to a playlist.
 */
package com.obdelor.musicpro.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;

import java.util.ArrayList;

class PlaylistDrawerItemClickListener implements AdapterView.OnItemClickListener {

    final PlaylistFragment fragment;
    final ArrayList items;

    PlaylistDrawerItemClickListener(PlaylistFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header view.
        ItemDrawerPlaylist item = (ItemDrawerPlaylist) items.get(position - 1);

        switch (item.getType()) {
            case 1:
                fragment.activity.addSongToPlaylist(fragment.song);
                break;

            case 3:
                // The album's songs take precedence. With no album the artist's songs are used,
                // and a mood-only screen adds nothing.
                if (fragment.album != null)
                    fragment.activity.addSongsToPlaylist(fragment.album.getmListSongs());
                else {
                    if (fragment.artist!= null){
                        fragment.activity.addSongsToPlaylist(fragment.artist.getListSongs());
                    }
                }
                break;

            case 0:
                AppController.getInstance().playSong(fragment.context, fragment.song, 0);
                break;

            case 2:
                DownloadTracker.getInstance(fragment.context).enqueue(fragment.song);
                break;

            case 4:
                Bundle args = new Bundle();
                args.putParcelable("song", fragment.song);
                fragment.activity.showFragment(SongInfoFragment.newInstance(args), SongInfoFragment.TAG);
                break;

            case 5:
                // Nothing opens when the song has no album id, and the drawer still closes.
                if (fragment.song.getAlbum_id() != null && !fragment.song.getAlbum_id().isEmpty() ){
                    Bundle bundle = new Bundle();
                    // Opens a new PlaylistFragment that loads the album by this id.
                    bundle.putString("album detail", fragment.song.getAlbum_id());
                    fragment.activity.showFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
                }
                break;
        }
        fragment.hideDrawer();
    }
}
