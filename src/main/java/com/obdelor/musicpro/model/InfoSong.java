/*
 * Holds the data for one entry: an int type taken from the TYPE_ constants, a value, a title, and
 * optionally an album, an artist or an image. Each constructor sets type, value and title. The
 * second constructor also sets album and the third also sets artist, leaving the other null. image
 * is set only through setImage.
 */
package com.obdelor.musicpro.model;

public class InfoSong {
    public static final int TYPE_ALBUM = 0;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_DOWNLOAD = 2;
    public static final int TYPE_NAME_SONG = 3;
    public static final int TYPE_HEADER = 4;
    public static final int TYPE_ITEM = 5;

    public int type;
    public String value;
    public String title;
    public Album album;
    public Artist artist;
    public String image;

    public InfoSong(int type, String value, String title) {
        this.type = type;
        this.value = value;
        this.title = title;
    }
    public InfoSong(int type, String value, String title,Album album) {
        this.type = type;
        this.value = value;
        this.title = title;
        this.album =album;
    }
    public InfoSong(int type, String value, String title, Artist artist) {
        this.type = type;
        this.value = value;
        this.title = title;
        this.artist =artist;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
