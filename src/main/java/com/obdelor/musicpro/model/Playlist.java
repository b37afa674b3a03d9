package com.obdelor.musicpro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obdelor.musicpro.base.model.BaseModel;

import java.util.ArrayList;

/**
 * A playlist saved on the device (table playlist). Its songs are stored as the Gson JSON of an
 * ArrayList of Song.
 */
public class Playlist extends BaseModel {
    public ArrayList<Song> mListSongs;
    public boolean isSelected;

    public Playlist() {
        mListSongs = new ArrayList<>();
    }

    public Playlist(int id, String name, String image, ArrayList<Song> mListSongs) {
        this.id = String.valueOf(id);
        this.name = name;
        this.image = image;
        this.mListSongs = mListSongs;
    }

    protected Playlist(Parcel in) {
        super(in);
        mListSongs = in.createTypedArrayList(Song.CREATOR);
        isSelected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(mListSongs);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Parcelable.Creator<Playlist> CREATOR = new Parcelable.Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns a new Playlist with p's fields and its own copy of the song list, so changing the
     * copy leaves p as it was.
     */
    public Playlist clone(Playlist p) {
        Playlist copy = new Playlist();
        copy.id = p.id;
        copy.name = p.name;
        copy.image = p.image;
        copy.type = p.type;
        copy.isSelected = p.isSelected;
        copy.mListSongs = new ArrayList<>(p.mListSongs);
        return copy;
    }

    /**
     * Reads a stored song list. Never null: null, empty or unreadable JSON gives an empty list.
     */
    public static ArrayList<Song> parseJsonListSong(String json) {
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            ArrayList<Song> songs = new Gson().fromJson(json, new TypeToken<ArrayList<Song>>() {
            }.getType());
            return songs == null ? new ArrayList<Song>() : songs;
        } catch (JsonParseException e) {
            return new ArrayList<>();
        }
    }
}
