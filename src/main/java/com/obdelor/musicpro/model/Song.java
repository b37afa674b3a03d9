/*
 * Carries one song between the server reply, the device folder scan, Parcel hand-offs between
 * screens, and Gson-saved playlists. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them, after BaseModel's own fields. Otherwise every later field
 * shifts into the wrong slot. getSong_file turns the stored file value into something playable:
 * device paths pass through unchanged, and server file names become upload URLs. The getters and
 * setters only read and write the fields, with no checks.
 */
package com.obdelor.musicpro.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.links.ApiUrls;

/**
 * A song from the server or from the device. Saved playlists store songs as Gson JSON, so every
 * field except isPlaying survives that round trip.
 */
public class Song extends BaseModel {
    public String thumbnail;
    public String nameSinger;
    public String nameAlbum;
    public String title;
    private String song_file;
    private String album_id;
    public String id_artist;
    private int count_download;
    /**
     * Set only in the song detail reply, as nested objects.
     */
    public Album album;
    public Artist artist;
    private String size;
    private String units;
    public boolean isSongLocal;
    /**
     * Marks the queue row now playing; not saved with a playlist.
     */
    public transient boolean isPlaying;

    public Song() {
    }

    protected Song(Parcel in) {
        super(in);
        // The read order from here on mirrors writeToParcel line for line, so a field added to one
        // method must be added to the other in the same position.
        thumbnail = in.readString();
        nameSinger = in.readString();
        nameAlbum = in.readString();
        title = in.readString();
        song_file = in.readString();
        album_id = in.readString();
        id_artist = in.readString();
        count_download = in.readInt();
        size = in.readString();
        units = in.readString();
        isSongLocal = in.readByte() != 0;
        // isPlaying does travel through a Parcel, even though Gson skips it as a transient field,
        // so a parceled queue keeps its now-playing mark.
        isPlaying = in.readByte() != 0;
        // album and artist may be null: writeParcelable writes a null marker that reads back as
        // null. The class loader lets readParcelable rebuild the right subclass.
        album = in.readParcelable(Album.class.getClassLoader());
        artist = in.readParcelable(Artist.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(thumbnail);
        dest.writeString(nameSinger);
        dest.writeString(nameAlbum);
        dest.writeString(title);
        dest.writeString(song_file);
        dest.writeString(album_id);
        dest.writeString(id_artist);
        dest.writeInt(count_download);
        dest.writeString(size);
        dest.writeString(units);
        // Each boolean takes one byte, 1 for true and 0 for false, and the constructor treats any
        // nonzero byte as true.
        dest.writeByte((byte) (isSongLocal ? 1 : 0));
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeParcelable(album, flags);
        dest.writeParcelable(artist, flags);
    }

    public static final Parcelable.Creator<Song> CREATOR = new Parcelable.Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getNameSinger() {
        return nameSinger;
    }

    public void setNameSinger(String nameSinger) {
        this.nameSinger = nameSinger;
    }

    public String getNameAlbum() {
        return nameAlbum;
    }

    public void setNameAlbum(String nameAlbum) {
        this.nameAlbum = nameAlbum;
    }

    /**
     * Where to play or download the song from: a device path as it is, a server file name as its
     * upload URL. Null gives "".
     */
    public String getSong_file(Context context) {
        // A missing file gives an empty string rather than null, so string calls on the result
        // need no null check.
        if (song_file == null) {
            return "";
        }
        // A leading slash counts as a device path even when isSongLocal is false. For example,
        // "/storage/x.mp3" comes back unchanged, while "abc.mp3" goes through
        // ApiUrls.getSongFileUrl.
        if (isSongLocal || song_file.startsWith("/")) {
            return song_file;
        }
        return ApiUrls.getSongFileUrl(context, song_file);
    }

    public void setSong_file(String song_file) {
        this.song_file = song_file;
    }

    public String getAlbum_id() {
        return album_id;
    }

    /**
     * 0 unless a server reply, a Parcel or setCount_download supplied a value.
     */
    public int getCount_download() {
        return count_download;
    }

    public void setCount_download(int count_download) {
        this.count_download = count_download;
    }

    public boolean isSongLocal() {
        return isSongLocal;
    }

    public void setSongLocal(boolean songLocal) {
        isSongLocal = songLocal;
    }

    /**
     * For songs from a device folder this is a number with two decimals, such as "3.45", to be
     * read with getUnits.
     */
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * "kb" or "mb", the unit of getSize.
     */
    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
