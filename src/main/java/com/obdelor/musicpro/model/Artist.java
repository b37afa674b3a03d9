/*
 * Holds one artist row and passes it between screens as a Parcelable; the parcel constructor reads
 * the same fields, in the same order, that writeToParcel writes, with the base fields first.
 */
package com.obdelor.musicpro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdelor.musicpro.base.model.BaseModel;

import java.util.ArrayList;

/**
 * An artist from the server. listSongs comes only with the detail reply.
 */
public class Artist extends BaseModel {
    public static final String KEY_ARTIST = "key artist";

    public String thumbnail;
    public String title;
    public int songs_count;
    public ArrayList<Song> listSongs;

    public Artist() {
    }

    /**
     * This order must mirror writeToParcel field for field; a field inserted in one and not the
     * other shifts every later read.
     */
    protected Artist(Parcel in) {
        super(in);
        thumbnail = in.readString();
        title = in.readString();
        songs_count = in.readInt();
        listSongs = in.createTypedArrayList(Song.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thumbnail);
        dest.writeString(title);
        dest.writeInt(songs_count);
        dest.writeTypedList(listSongs);
    }

    public static final Parcelable.Creator<Artist> CREATOR = new Parcelable.Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    /**
     * Stores the new empty list, so songs a caller adds stay in this Artist and a later parcel
     * carries them.
     */
    public ArrayList<Song> getListSongs() {
        if (listSongs == null) {
            listSongs = new ArrayList<>();
        }
        return listSongs;
    }

    public void setListSongs(ArrayList<Song> listSongs) {
        this.listSongs = listSongs;
    }

    public void setSongs_count(int songs_count) {
        this.songs_count = songs_count;
    }
}
