/*
 * Describes a device folder with its File, two flags and its songs, and parcels it with the File
 * carried as its path string. The parcel constructor and writeToParcel must keep the same field
 * order, base fields first.
 */
package com.obdelor.musicpro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obdelor.musicpro.base.model.BaseModel;

import java.io.File;
import java.util.ArrayList;

/**
 * A folder on the device. The root entry carries every local song; the parent entry stands for
 * external storage itself.
 */
public class Directory extends BaseModel {
    public File file;
    public String descriptions;
    /**
     * Same text as descriptions; setDescriptions fills both.
     */
    public String description;
    private boolean isRoot;
    private boolean isParent;
    private ArrayList<Song> listSongs;

    public Directory() {
    }

    protected Directory(Parcel in) {
        super(in);
        // The File is rebuilt from its path. A null written for a missing file stays null instead
        // of reaching new File(null), which would throw NullPointerException.
        String path = in.readString();
        file = path == null ? null : new File(path);
        descriptions = in.readString();
        description = in.readString();
        isRoot = in.readByte() != 0;
        isParent = in.readByte() != 0;
        listSongs = in.createTypedArrayList(Song.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(file == null ? null : file.getPath());
        dest.writeString(descriptions);
        dest.writeString(description);
        // Each boolean goes as one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte((byte) (isRoot ? 1 : 0));
        dest.writeByte((byte) (isParent ? 1 : 0));
        dest.writeTypedList(listSongs);
    }

    public static final Parcelable.Creator<Directory> CREATOR = new Parcelable.Creator<Directory>() {
        @Override
        public Directory createFromParcel(Parcel in) {
            return new Directory(in);
        }

        @Override
        public Directory[] newArray(int size) {
            return new Directory[size];
        }
    };

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Returns "" when no file is set, so callers can use the path in strings or comparisons
     * without a null check.
     */
    public String getPath() {
        return file == null ? "" : file.getPath();
    }

    public boolean isRoot() {
        return isRoot;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    /**
     * Stores the empty list, so songs added through it stay with this folder and a later parcel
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

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
        this.description = descriptions;
    }
}
