package com.obdelor.musicpro.model;

import com.google.a.a.c;

import java.util.ArrayList;

/**
 * Search response split by kind. Each getter returns null when its key is missing from the
 * response.
 */
public class ObjectResultSearch {
    @c(a = "music_albumn")
    private ArrayList<Album> listAlbums;
    @c(a = "music_song")
    private ArrayList<Song> listSongs;
    @c(a = "music_artist")
    private ArrayList<Artist> listArtists;
    /**
     * Playlists are held as Album objects, the same type Home uses for its playlist lists.
     */
    @c(a = "music_playlist")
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
