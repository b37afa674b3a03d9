/*
 * Carries a value, an icon and a song list, and can be sent in an Android Parcel. The Parcel
 * constructor reads the BaseModel part first, then value, icon and songs, in the order
 * writeToParcel writes them. Changing one order without the other misreads the fields.
 * getListSongs creates and keeps an empty list when none is set.
 */
package com.obdelor.musicpro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdelor.musicpro.base.model.BaseModel;

import java.util.ArrayList;

public class Mood extends BaseModel {
    public String icon;
    public String value;
    public ArrayList<Song> listSongs;
    public static final String KEY_MOOD = "key mood";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Mood(Parcel in){
        super(in);
        value = in.readString();
        icon = in.readString();
        // A null list written by writeTypedList comes back as null here, so the field may be null
        // until getListSongs fills it.
        listSongs = in.createTypedArrayList(Song.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(value);
        dest.writeString(icon);
        dest.writeTypedList(listSongs);
    }

    public static final Parcelable.Creator<Mood> CREATOR = new Parcelable.Creator<Mood>() {
        public Mood createFromParcel(Parcel in) {
            return new Mood(in);
        }

        public Mood[] newArray(int size) {
            return new Mood[size];
        }
    };

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public ArrayList<Song> getListSongs() {
        if (listSongs == null){
            listSongs = new ArrayList<>();
        }
        return listSongs;
    }

    public void setListSongs(ArrayList<Song> listSongs) {
        this.listSongs = listSongs;
    }
}
