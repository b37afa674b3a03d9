/*
 * Holds search results that Gson fills from the JSON keys music_albumn, music_song, music_artist
 * and music_playlist. Playlists are read into Album objects, like the albums. Getters return the
 * stored lists as they are, so a key missing from the JSON leaves its getter returning null.
 */
package com.obdelor.musicpro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ObjectResultSearch {
    @SerializedName("music_albumn")
    private ArrayList<Album> listAlbums;
    @SerializedName("music_song")
    private ArrayList<Song> listSongs;
    @SerializedName("music_artist")
    private ArrayList<Artist> listArtists;
    @SerializedName("music_playlist")
    private ArrayList<Album> listPlaylists;

    public ArrayList<Album> getListAlbums() {
        return listAlbums;
    }

    public void setListAlbums(ArrayList<Album> listAlbums) {
        this.listAlbums = listAlbums;
    }

    public ArrayList<Song> getListSongs() {
        return listSongs;
    }

    public void setListSongs(ArrayList<Song> listSongs) {
        this.listSongs = listSongs;
    }

    public ArrayList<Artist> getListArtists() {
        return listArtists;
    }

    public void setListArtists(ArrayList<Artist> listArtists) {
        this.listArtists = listArtists;
    }

    public ArrayList<Album> getListPlaylists() {
        return listPlaylists;
    }

    public void setListPlaylists(ArrayList<Album> listPlaylists) {
        this.listPlaylists = listPlaylists;
    }
}
