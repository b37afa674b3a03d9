package com.obdelor.musicpro.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;

import java.util.ArrayList;

/**
 * Carries out the drawer action picked for the queue fragment's current song.
 */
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
        int type = ((ItemDrawerPlaylist)QueueItemClickListener.this.items.get(position - 1)).getType();
        Bundle bundle;
        // Types match buildMenuItems. Type 3 and unknown types do nothing apart from closing the
        // drawer.
        switch(type) {
            case 0:
                AppController.getInstance().playSong(QueueItemClickListener.this.fragment.context, QueueItemClickListener.this.fragment.song, 0);
                break;
            case 1:
                QueueItemClickListener.this.fragment.activity.showAddToPlaylist(QueueItemClickListener.this.fragment.song);
                break;
            case 2:
                DownloadTracker.getInstance(QueueItemClickListener.this.fragment.context).enqueue(QueueItemClickListener.this.fragment.song);
                break;
            case 3:
            default:
                break;
            case 4:
                bundle = new Bundle();
                bundle.putParcelable("song", QueueItemClickListener.this.fragment.song);
                QueueItemClickListener.this.fragment.activity.addFragment(SongInfoFragment.newInstance(bundle), SongInfoFragment.TAG);
                break;
            case 5:
                // View Album opens only when the song has a non-empty album id. Otherwise the
                // click just closes the drawer.
                if (QueueItemClickListener.this.fragment.song.getAlbum_id() != null && !QueueItemClickListener.this.fragment.song.getAlbum_id().isEmpty()) {
                    bundle = new Bundle();
                    // The key "album detail" is what the PlaylistFragment is given to identify the
                    // album.
                    bundle.putString("album detail", QueueItemClickListener.this.fragment.song.getAlbum_id());
                    QueueItemClickListener.this.fragment.activity.addFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
                }
        }

        // Runs after every action, including ones that do nothing.
        QueueItemClickListener.this.fragment.closeDrawer();
    }
}
