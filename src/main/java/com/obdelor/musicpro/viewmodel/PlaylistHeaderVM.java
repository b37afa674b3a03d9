/*
 * Drives the header of a song collection whose model is an Album, an Artist or a Mood, kept both
 * as a BaseModel and in one matching typed field. Getters branch on the model's type to pick the
 * image, title, count and album details; playAllSongs enqueues the collection's songs when there
 * are any, and getInfo opens AlbumInfoFragment for albums only.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.model.Mood;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.AlbumInfoFragment;

public class PlaylistHeaderVM extends BaseItemViewModel {
    public static final String TAG = "fragment info";
    /**
     * At most one of album, artist and mood is non-null, and it is the same object as model.
     */
    private Album album;
    private Artist artist;
    private Mood mood;
    private MainActivity activity;
    private BaseModel model;


    /**
     * Moods take their icon through the object setting URL builder; every other model uses its
     * image field with the playlist URL builder.
     */
    public String getImage() {
        if (model instanceof Mood) {
            return ApiUrls.getObjectSettingUrl(self, mood.icon);
        } else
            return ApiUrls.getPlaylistImageUrl(self, model.image);
    }

    public String getNameAlbum() {
        if (model instanceof Mood) {
            return ((Mood) model).value;
        }
        return model.name;
    }


    /**
     * Only albums and artists carry a count; for a Mood the line is an empty string.
     */
    public String getTotalSong() {
        if (model instanceof Album) {
            return String.format(self.getString(R.string.detail_total_songs), String.valueOf(album.songs_count));
        } else if (model instanceof Artist) {
            return String.format(self.getString(R.string.detail_total_songs), String.valueOf(artist.songs_count));
        }
        return "";
    }


    /**
     * Category and release date show only for an album whose field is set; otherwise each is an
     * empty string.
     */
    public String getNameCategory() {
        return (album != null && album.nameCategory != null) ? String.format(self.getString(R.string.detail_name_category), album.nameCategory) : "";
    }

    public String getReleaseDate() {
        return (album != null && album.release_date != null) ? String.format(self.getString(R.string.detail_release_date), album.release_date) : "";
    }

    public PlaylistHeaderVM(Context context, BaseModel model) {
        super(context);
        this.model = model;
        if (model instanceof Album) {
            album = (Album) model;
        } else if (model instanceof Artist) {
            artist = (Artist) model;
        } else if (model instanceof Mood) {
            mood = (Mood) model;
        }
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
        }
    }

    /**
     * Each branch skips an empty song list, so a collection with no songs makes no call to
     * AppController.
     */
    public void playAllSongs(View view) {
        if (model instanceof Album) {
            if (!album.getmListSongs().isEmpty()) {
                AppController.getInstance().enqueueSongs(self, album.mListSongs, 0, 0);
            }
        } else if (model instanceof Artist) {
            if (!artist.getListSongs().isEmpty()) {
                AppController.getInstance().enqueueSongs(self, artist.listSongs, 0, 0);
            }
        } else if (model instanceof Mood) {
            if (!mood.getListSongs().isEmpty()) {
                AppController.getInstance().enqueueSongs(self, mood.listSongs, 0, 0);
            }
        }

    }

    public void getInfo(View view) {
        if (model instanceof Album) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("album", album);
            activity.showFragment(AlbumInfoFragment.newInstance(bundle), AlbumInfoFragment.TAG);
        }
    }

    /**
     * The info button shows only for albums, matching getInfo, which acts only on albums.
     */
    public int getHideButtonInfo() {
        return model instanceof Album ? View.VISIBLE : View.GONE;
    }


    @Override
    public void setData(Object data) {
        model = (BaseModel) data;
        // Clearing the typed fields first stops a previous Album, Artist or Mood from lingering
        // when the new data is of another type.
        album = null;
        artist = null;
        mood = null;
        if (data instanceof Album) {
            album = (Album) data;
        } else if (data instanceof Artist) {
            artist = (Artist) data;
        } else if (data instanceof Mood) {
            mood = (Mood) data;
        }
        notifyChange();
    }
}
