/*
 * Groups a description with a list of songs and a list of playlists, and can be sent in an Android
 * Parcel. After BaseModel's part, the Parcel constructor reads the description, songs and
 * playlists in the order writeToParcel writes them. Unlike Mood, the getters return the stored
 * lists as they are, so either list may be null. That is the case, for instance, after the
 * no-argument constructor.
 */
package com.obdelor.musicpro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdelor.musicpro.base.model.BaseModel;

import java.util.ArrayList;

public class MyMusicObject extends BaseModel {
    public static final String TYPE_LOCAL_SONG = "local song";
    public static final String TYPE_DIRECTORY_SONG = "directory song";
    public static final String TYPE_PLAYLIST_SONG = "playlist song";
    public static final String TYPE_DOWNLOAD_SONG = "down load song";
    public String descriptions;
    public ArrayList<Song> mListSongs;
    public ArrayList<Song> getmListSongs() {
        return mListSongs;
    }

    /**
     * Outside the package and subclasses, instances are rebuilt from a Parcel only through
     * CREATOR.
     */
    protected MyMusicObject(Parcel in) {
        super(in);
        descriptions = in.readString();
        mListSongs = in.createTypedArrayList(Song.CREATOR);
        mListPlaylists = in.createTypedArrayList(Playlist.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(descriptions);
        dest.writeTypedList(mListSongs);
        dest.writeTypedList(mListPlaylists);
    }

    public static final Parcelable.Creator<MyMusicObject> CREATOR = new Parcelable.Creator<MyMusicObject>() {
        @Override
        public MyMusicObject createFromParcel(Parcel in) {
            return new MyMusicObject(in);
        }

        @Override
        public MyMusicObject[] newArray(int size) {
            return new MyMusicObject[size];
        }
    };

    public ArrayList<Playlist> getmListPlaylists() {
        return mListPlaylists;
    }

    public void setmListPlaylists(ArrayList<Playlist> mListPlaylists) {
        this.mListPlaylists = mListPlaylists;
    }

    /**
     * This field is declared after the Parcel constructor that uses it. Its place in the source
     * has no effect on the order in which that constructor reads it.
     */
    public ArrayList<Playlist> mListPlaylists;

    public MyMusicObject() {
    }

    public void setmListSongs(ArrayList<Song> mListSongs) {
        this.mListSongs = mListSongs;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }
}
