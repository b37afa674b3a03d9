/*
 * Holds the lists of albums, songs, artists, categories and moods that Gson reads from JSON, plus
 * one CategoryTop. Fields without @SerializedName are matched by their own names, so renaming such
 * a field changes which JSON key fills it. Most getters replace a missing list with an empty one,
 * which lets callers iterate without null checks. getMusic_artist_top, getCategory_playlist and
 * getListMoods return the field as it is, which may be null. Setters store the caller's list
 * itself.
 */
package com.obdelor.musicpro.model;

import com.google.gson.annotations.SerializedName;
import com.obdelor.musicpro.base.model.BaseModel;

import java.util.ArrayList;

public class Home extends BaseModel {
    ArrayList<Album> music_playlist_top;
    ArrayList<Album> music_playlist_new;
    ArrayList<Album> music_playlist_hot;
    ArrayList<Song> music_song;
    ArrayList<Artist> music_artist;
    ArrayList<Artist> music_artist_top;
    ArrayList<Song> music_artist_top_song;

    /**
     * The JSON key music_category fills listCategorys, so this field can be renamed without
     * changing the key it reads.
     */
    @SerializedName("music_category")
    ArrayList<Category> listCategorys;

    public ArrayList<Album> getMusic_playlist_top() {
        // An empty list created here is stored in the field, so later calls return that same list
        // and items added to it are kept.
        if (music_playlist_top == null) music_playlist_top = new ArrayList<>();
        return music_playlist_top;
    }

    public void setMusic_playlist_top(ArrayList<Album> music_playlist_top) {
        this.music_playlist_top = music_playlist_top;
    }

    public ArrayList<Album> getMusic_playlist_new() {
        if (music_playlist_new == null) music_playlist_new = new ArrayList<>();
        return music_playlist_new;
    }

    public void setMusic_playlist_new(ArrayList<Album> music_playlist_new) {
        this.music_playlist_new = music_playlist_new;
    }

    public ArrayList<Album> getMusic_playlist_hot() {
        if (music_playlist_hot == null) music_playlist_hot = new ArrayList<>();
        return music_playlist_hot;
    }

    public void setMusic_playlist_hot(ArrayList<Album> music_playlist_hot) {
        this.music_playlist_hot = music_playlist_hot;
    }

    public ArrayList<Song> getMusic_song() {
        if (music_song == null) {
            music_song = new ArrayList<>();
        }
        return music_song;
    }

    public void setMusic_song(ArrayList<Song> music_song) {
        this.music_song = music_song;
    }

    public ArrayList<Artist> getMusic_artist() {
        if (music_artist == null) music_artist = new ArrayList<>();
        return music_artist;
    }

    public void setMusic_artist(ArrayList<Artist> music_artist) {
        this.music_artist = music_artist;
    }

    /**
     * Unlike most getters here, this one returns null when the list was never set.
     */
    public ArrayList<Artist> getMusic_artist_top() {
        return music_artist_top;
    }

    public void setMusic_artist_top(ArrayList<Artist> music_artist_top) {
        this.music_artist_top = music_artist_top;
    }

    public ArrayList<Song> getMusic_artist_top_song() {
        if (music_artist_top_song == null) music_artist_top_song = new ArrayList<>();
        return music_artist_top_song;
    }

    public void setMusic_artist_top_song(ArrayList<Song> music_artist_top_song) {
        this.music_artist_top_song = music_artist_top_song;
    }

    ArrayList<Album> category_playlist;

    public ArrayList<Album> getCategory_playlist() {
        return category_playlist;
    }

    public void setCategory_playlist(ArrayList<Album> category_playlist) {
        this.category_playlist = category_playlist;
    }

    @SerializedName("moods")
    ArrayList<Mood> listMoods;

    public ArrayList<Mood> getListMoods() {
        return listMoods;
    }

    public void setListMoods(ArrayList<Mood> listMoods) {
        this.listMoods = listMoods;
    }

    CategoryTop category_top;

    public CategoryTop getCategory_top() {
        // When no category_top was set, a new one named "Indian Pop" is created and stored, so
        // every later call returns that same object until the setter replaces it.
        if (category_top == null){
            category_top = new CategoryTop();
            category_top.setName("Indian Pop");
        }
        return category_top;
    }

    public void setCategory_top(CategoryTop category_top) {
        this.category_top = category_top;
    }

    public ArrayList<Category> getListCategorys() {
        if (listCategorys == null) listCategorys = new ArrayList<>();
        return listCategorys;
    }

    public void setListCategorys(ArrayList<Category> listCategorys) {
        this.listCategorys = listCategorys;
    }
}
