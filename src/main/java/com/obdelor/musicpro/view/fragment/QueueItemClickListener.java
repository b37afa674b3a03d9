/*
 * Carries out the action picked from QueueFragment's song drawer. The tapped row's entry gives an
 * action type, which acts on the fragment's current song: play it, add it to a playlist, download
 * it, open its info or open its album. The drawer is closed after any choice.
 */
package com.obdelor.musicpro.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;

import java.util.ArrayList;

class QueueItemClickListener implements AdapterView.OnItemClickListener {
    final QueueFragment fragment;
    final ArrayList items;

    QueueItemClickListener(QueueFragment fragment, ArrayList items) {
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position - 1 skips the drawer header view
        int type = ((ItemDrawerPlaylist)items.get(position - 1)).getType();
        Bundle bundle;
        // Types match buildMenuItems in QueueFragment: 0 play, 1 add to playlist, 2 download, 4
        // info, 5 album. Type 3 and unknown types do nothing but close the drawer.
        switch(type) {
            case 0:
                AppController.getInstance().playSong(fragment.context, fragment.song, 0);
                break;
            case 1:
                fragment.activity.showAddToPlaylist(fragment.song);
                break;
            case 2:
                DownloadTracker.getInstance(fragment.context).enqueue(fragment.song);
                break;
            case 3:
            default:
                break;
            case 4:
                bundle = new Bundle();
                bundle.putParcelable("song", fragment.song);
                fragment.activity.addFragment(SongInfoFragment.newInstance(bundle), SongInfoFragment.TAG);
                break;
            case 5:
                // A song without an album id has no album to open, so View Album then only closes
                // the drawer.
                if (fragment.song.getAlbum_id() != null && !fragment.song.getAlbum_id().isEmpty()) {
                    bundle = new Bundle();
                    bundle.putString("album detail", fragment.song.getAlbum_id());
                    fragment.activity.addFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
                }
        }

        fragment.closeDrawer();
    }
}
