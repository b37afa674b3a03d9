/*
 * Presents a song's name, singer and image URL for the header of a playlist drawer. It extends
 * BasePresenter, not the item view model, so it has no setData and keeps the song given at
 * construction; its destroy and getData overrides do nothing.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;

import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Song;

public class PlaylistDrawerHeaderVM extends BasePresenter {
    private Song song;

    public String getNameSong() {
        return song.name;
    }

    public String getNameSinger() {
        return song.nameSinger;
    }

    public String getImage() {
        return ApiUrls.getSongFileUrl(self, song.image);
    }


    public PlaylistDrawerHeaderVM(Context context, Song song) {
        super(context);
        this.song = song;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getData(int page) {

    }
}
