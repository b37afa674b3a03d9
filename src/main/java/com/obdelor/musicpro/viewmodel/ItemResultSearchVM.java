/*
 * Binds one search result row whose model may be a Song, Album, Artist or another BaseModel. Each
 * getter branches on the model's runtime type to pick the image URL builder, the singer text and
 * which of two buttons shows. A click plays a song, opens the detail drawer on the SearchFragment
 * found at construction, or opens PlaylistFragment for an album or artist; setData swaps the model
 * so a reused row can be rebound.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.PlaylistFragment;
import com.obdelor.musicpro.view.fragment.SearchFragment;

public class ItemResultSearchVM extends BaseItemViewModel {
    private BaseModel model;
    private SearchFragment mSearchFragment;

    public String getName() {
        return model.name;
    }

    /**
     * Each model type has its own URL builder for its thumbnail; any other BaseModel falls back to
     * its raw image field as is.
     */
    public String getImage() {
        if (model instanceof Song) {
            Song song = (Song) model;
            return ApiUrls.getSongFileUrl(self, song.thumbnail);
        } else if (model instanceof Album) {
            Album album = (Album) model;
            return ApiUrls.getPlaylistImageUrl(self, album.thumbnail);
        } else if (model instanceof Artist) {
            Artist artist = (Artist) model;
            return ApiUrls.getArtistImageUrl(self, artist.thumbnail);
        } else {
            return model.image;
        }
    }

    public String getNameSinger() {
        if (model instanceof Song) {
            Song song = (Song) model;
            return song.nameSinger;
        } else {
            return "";
        }
    }

    public ItemResultSearchVM(Context context, BaseModel model) {
        super(context);
        this.model = model;
        // The context must be a MainActivity, since it is cast to reach the fragment manager; the
        // search fragment is looked up once by its tag and kept for the drawer action.
        mSearchFragment = (SearchFragment) ((MainActivity) context).getSupportFragmentManager()
                .findFragmentByTag(SearchFragment.TAG);
    }

    @Override
    public void setData(Object data) {
        model = (BaseModel) data;
        notifyChange();
    }

    /**
     * For any model exactly one of this and getControlButtonListSongAlbum returns VISIBLE: songs
     * get the detail button, everything else the list button.
     */
    public int getControlButtonDetailSong() {
        return model instanceof Song ? View.VISIBLE : View.GONE;

    }

    public int getControlButtonListSongAlbum() {
        return model instanceof Song ? View.GONE : View.VISIBLE;
    }

    public void openDrawerDetailSong(View view) {
        if (model instanceof Song) {
            Song song = (Song) model;
            mSearchFragment.showSongDrawer(song);
        }
    }

    /**
     * Songs start playing at position 0; albums and artists open the same PlaylistFragment, told
     * apart only by the bundle key they are stored under.
     */
    public void onItemClicked(View view) {
        if (model instanceof Song) {
            Song song = (Song) model;
            AppController.getInstance().playSong(self, song, 0);

        } else if (model instanceof Album) {
            Album album = (Album) model;
            Bundle bundle = new Bundle();
            bundle.putParcelable("album", album);
            ((MainActivity) self).showFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
        } else if (model instanceof Artist) {
            Artist artist = (Artist) model;
            Bundle bundle = new Bundle();
            bundle.putParcelable(Artist.KEY_ARTIST, artist);
            ((MainActivity) self).showFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
        }
    }
}
