/*
 * Binds a featured song row: name, singer and thumbnail come from the held Song, and a click
 * starts that song through AppController at position 0. setData swaps the song when the row is
 * reused.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.view.View;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;

public class ItemSongFeatureVM extends BaseItemViewModel {
    public static final String TAG = "Playlist";
    private Song song;
    private MainActivity activity;

    public String getName() {
        return song.name;
    }

    public String getImage() {
        // The song thumbnail goes through the playlist image URL builder, not the song file one.
        return ApiUrls.getPlaylistImageUrl(self, song.thumbnail);
    }

    public String getNameSinger() {
        // A null or empty singer both become an empty string, so the bound text never receives
        // null.
        return (song.nameSinger != null && !song.nameSinger.isEmpty()) ? song.nameSinger : "";
    }

    public String getTitle() {
        return "Feature Album";
    }

    public ItemSongFeatureVM(Context context, Song song) {
        super(context);
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
        this.song = song;
    }

    @Override
    public void setData(Object data) {
        this.song = (Song) data;
        notifyChange();
    }

    public void onItemClicked(View view) {
        AppController.getInstance().playSong(self, song, 0);

    }
}
