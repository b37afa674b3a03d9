/*
 * Backs the play-queue screen: the constructor copies AppController's shared playlist into
 * mListSongQueues and shows that copy through a QueueAdapter. Clearing empties both lists,
 * notifies MainActivity and closes the screen; picking a playlist in a dialog appends the songs
 * filterNewSongs returns to both lists. Since the two lists are separate, every change must update
 * both before the adapter is notified, and the context must be a MainActivity because several
 * methods cast it.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.service.Mp3Service;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.PlaylistDialogAdapter;
import com.obdelor.musicpro.view.adapter.QueueAdapter;

import java.util.ArrayList;

public class FragmentQueueVM extends BasePresenter {

    /**
     * Separate list, not the shared playlist itself, and it is the adapter's data.
     */
    ArrayList<Song> mListSongQueues = new ArrayList<>();


    QueueAdapter queueAdapter;

    public FragmentQueueVM(Context self) {
        super(self);
        // getPlaylist must return a non-null list here, or addAll throws.
        mListSongQueues.addAll(AppController.getInstance().getPlaylist());
        queueAdapter = new QueueAdapter(self,mListSongQueues);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getData(int page) {

    }



   //clear queue listener
        public void processClearQueue(View view) {
        // With an empty queue nothing happens: no action is sent and the screen stays open.
        if (!mListSongQueues.isEmpty()) {
            if (Mp3Service.isPlaying) {
                // Action 5 with argument 0 goes out only while Mp3Service reports playback.
                AppController.getInstance().sendMusicAction(self, 5, 0);
            }

            mListSongQueues.clear();

            // Cleared separately because the local list is only a copy.
            if (AppController.getInstance().getPlaylist() != null && !AppController.getInstance().getPlaylist().isEmpty()) {
                AppController.getInstance().getPlaylist().clear();

            }
            ((MainActivity) self).onQueueCleared();
                // Order: MainActivity hears of the clear, the adapter refreshes, MainActivity
                // hears of the change, then onBackPressed leaves the screen.
                queueAdapter.notifyDataSetChanged();

                ((MainActivity) self).onQueueChanged();
                ((MainActivity) self).onBackPressed();


        }
    }
    /**
     * Same steps as the View overload, for callers without a click; the two bodies must be kept in
     * step.
     */
    public void processClearQueue() {
        if (!mListSongQueues.isEmpty()) {
            if (Mp3Service.isPlaying) {
                AppController.getInstance().sendMusicAction(self, 5, 0);
            }

            mListSongQueues.clear();

            if (AppController.getInstance().getPlaylist() != null && !AppController.getInstance().getPlaylist().isEmpty()) {
                AppController.getInstance().getPlaylist().clear();

            }
            ((MainActivity) self).onQueueCleared();
            queueAdapter.notifyDataSetChanged();

            ((MainActivity) self).onQueueChanged();
            ((MainActivity) self).onBackPressed();


        }
    }


    //queue from playlist
    public void processQueueFromPlaylist(View view){
        showDialogAddPlaylistToQueue();
     }

    //add To playlist
    public void processAddToPlaylist(View view){

        ((MainActivity)self).addSongsToPlaylist(mListSongQueues);
     }


    public QueueAdapter getAdapter() {
        return queueAdapter;
    }


    //show dialog to pick a playlist whose new songs are added to the queue
    private void showDialogAddPlaylistToQueue() {
        // Lists AppData's saved playlists; a click merges the chosen playlist into the queue and
        // dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(self);
        final View viewDialog = LayoutInflater.from(self).inflate(R.layout.layout_dialog_add_playlist_to_queue, null);
        builder.setView(viewDialog);
        final AlertDialog dialog = builder.create();
        final ArrayList<Playlist> playlists = AppData.getPlaylists();
        final PlaylistDialogAdapter playlistDialogAdapter = new PlaylistDialogAdapter(playlists);
        ((ListView) viewDialog.findViewById(R.id.lv_ListPlaylists)).setAdapter(playlistDialogAdapter);
        ((ListView) viewDialog.findViewById(R.id.lv_ListPlaylists)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Playlist playlist = playlists.get(position);
                ArrayList<Song> songNews = AppController.getInstance().filterNewSongs(playlist.mListSongs);

                // If filterNewSongs returns nothing, both lists and the adapter are left
                // unchanged, yet the dialog still closes.
                if (!songNews.isEmpty()) {
                    mListSongQueues.addAll(songNews);
                    AppController.getInstance().getPlaylist().addAll(songNews);
                    queueAdapter.notifyDataSetChanged();
                    // Here the playback listener, not MainActivity, is told the queue changed.
                    AppController.getInstance().getPlaybackListener().onQueueChanged();
                }
                dialog.dismiss();


            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
        }

    }

}
