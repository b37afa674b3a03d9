/*
 * Backs the header of one playlist's song list, giving its name, image URL, a song count and a
 * play-all action that enqueues every song from index 0. setData replaces the playlist for
 * rebinding.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.view.View;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Playlist;

public class MyPlaylistSongsHeaderVM extends BaseItemViewModel {
    private boolean isExistedHeader;
    private Playlist playlist;


    public String getName() {
        return playlist.name;
    }

    public String getImage() {
        return ApiUrls.getPlaylistImageUrl(self, playlist.image);
    }

    public String totalSongs() {
        int count = playlist.mListSongs.size();
        // 0 and 1 share the singular string and 2 or more use the plural, e.g. 4 songs give the
        // plural text with 4.
        if (count <= 1) {
            return String.format(self.getString(R.string.total_songs_emtry), count);
        } else {
            return String.format(self.getString(R.string.total_songs), count);
        }
    }


    public MyPlaylistSongsHeaderVM(Context context, Playlist playlist) {
        super(context);
        this.playlist = playlist;
        isExistedHeader = true;
    }

    public void getPlayAllSongs(View view) {
        AppController.getInstance().enqueueSongs(self, playlist.mListSongs, 0, 0);
    }


    @Override
    public void setData(Object data) {
        playlist = (Playlist) data;
        notifyChange();

    }
}
