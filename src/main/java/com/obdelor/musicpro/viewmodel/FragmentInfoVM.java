/*
 * Exposes the fields of the Album given at construction as getters for an info screen; every
 * getter reads the album directly, so a null album makes each of them throw.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;

import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Album;

public class FragmentInfoVM extends BasePresenter
{
    private Album album;
    public FragmentInfoVM(Context self, Album album) {

        super(self);
        this.album = album;
    }
    public String getNameAlbum() {
        return album.name;
    }


    /**
     * The URL is built by ApiUrls.getPlaylistImageUrl from the album's image field rather than
     * returned as stored.
     */
    public String getImage() {
        return ApiUrls.getPlaylistImageUrl(self, album.image);
    }


    public String getNameCategory() {
        return album.nameCategory;
    }



    public int getTotalSong() {
        return album.songs_count;
    }


    public String getLanguage() {
        return album.language;
    }



    @Override
    public void destroy() {

    }

    @Override
    public void getData(int page) {

    }

    public String getRelease() {
        return album.release_date;
    }
}
