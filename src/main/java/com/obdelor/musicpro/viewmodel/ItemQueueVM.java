/*
 * Binds one song row of the play queue: name, singer, a thumbnail resolved through
 * ApiUrls.getPlaylistImageUrl, and a music icon shown only for the song flagged as playing. The
 * row can play the song, queue it for download, or open its details through the QueueFragment
 * found by tag in the constructor.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.view.View;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.QueueFragment;

public class ItemQueueVM extends BaseItemViewModel {
    private Song song;
    private QueueFragment queueFragment;

    public String getName() {
        return song.name;
    }

    public String getNameSinger() {
        return song.getNameSinger();
    }

    public String getImage() {
        return ApiUrls.getPlaylistImageUrl(self, song.thumbnail);
    }

    /**
     * Maps song.isPlaying to VISIBLE and anything else to GONE for the bound icon's visibility.
     */
    public int getHideIconMusic() {
        if (song.isPlaying) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public ItemQueueVM(Context context, Song song) {
        super(context);
        this.song = song;
        // The context must be a MainActivity, and openDrawerLayout relies on QueueFragment being
        // attached at this point.
        queueFragment = (QueueFragment) ((MainActivity) context).getSupportFragmentManager()
                .findFragmentByTag(QueueFragment.TAG);
    }

    @Override
    public void setData(Object data) {
        this.song = (Song) data;
        notifyChange();
    }

    public void onItemClicked(View view) {
        AppController.getInstance().playSong(self, song, 0);
    }

    public void openDrawerLayout(View view) {
        queueFragment.showSong(song);
    }

    public void downLoadSong(View view) {
        DownloadTracker.getInstance(self).enqueue(song);
    }
}
