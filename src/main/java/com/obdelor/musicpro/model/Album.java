package com.obdelor.musicpro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdelor.musicpro.base.model.BaseModel;

import java.util.ArrayList;

/**
 * A playlist or album from the server; genre rows are parsed into it too. mListSongs and
 * listCategory come only with the detail reply.
 */
public class Album extends BaseModel {
    public String thumbnail;
    public String nameSong;
    public String nameSinger;
    public String title;
    public String language;
    /**
     * Set by the app from the first category of the detail reply.
     */
    public String nameCategory;
    public String release_date;
    public int songs_count;
    /**
     * Set by the app: true for a search row from the playlist section.
     */
    public boolean isPlaylist;
    public ArrayList<Song> mListSongs;
    public ArrayList<Category> listCategory;

    public Album() {
    }

    protected Album(Parcel in) {
        super(in);
        thumbnail = in.readString();
        nameSong = in.readString();
        nameSinger = in.readString();
        title = in.readString();
        language = in.readString();
        nameCategory = in.readString();
        release_date = in.readString();
        songs_count = in.readInt();
        isPlaylist = in.readByte() != 0;
        mListSongs = in.createTypedArrayList(Song.CREATOR);
        listCategory = in.createTypedArrayList(Category.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thumbnail);
        dest.writeString(nameSong);
        dest.writeString(nameSinger);
        dest.writeString(title);
        dest.writeString(language);
        dest.writeString(nameCategory);
        dest.writeString(release_date);
        dest.writeInt(songs_count);
        dest.writeByte((byte) (isPlaylist ? 1 : 0));
        dest.writeTypedList(mListSongs);
        dest.writeTypedList(listCategory);
    }

    public static final Parcelable.Creator<Album> CREATOR = new Parcelable.Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    public ArrayList<Song> getmListSongs() {
        // The empty list is stored, so songs a caller adds to it stay in this Album.
        if (mListSongs == null) {
            mListSongs = new ArrayList<>();
        }
        return mListSongs;
    }

    public void setmListSongs(ArrayList<Song> mListSongs) {
        this.mListSongs = mListSongs;
    }

    public void setSongs_count(int songs_count) {
        this.songs_count = songs_count;
    }

    public void setNameCategory(String nameCategory) {
        this.nameCategory = nameCategory;
    }

    public void setPlaylist(boolean playlist) {
        isPlaylist = playlist;
    }
}
