/*
 * Static shortcuts over the AppStore singleton: playlist and song calls go to its DatabaseManager,
 * and settings go to its AppPreferences under fixed keys. AppStore.init must have run first,
 * because getInstance throws IllegalStateException otherwise. Unset settings read back as the
 * AppPreferences defaults: an empty string, 0 or false.
 */
package com.obdelor.musicpro.data2;

import android.content.Context;
import android.os.Environment;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.model.Song;

import java.util.ArrayList;

public class AppData extends AppStore {

    public static String getUserToken() {
        return getInstance().preferences.getString("PREF_TOKEN_USER");
    }


    public static void insertPlaylist(String name, String image, String listSong) {
        // Returns nothing; DatabaseManager.insertPlaylist writes the row, opening and closing the
        // database for this single call.
        getInstance().database.insertPlaylist(name, image, listSong);
    }

    public static ArrayList<Playlist>  getPlaylists(){
       return getInstance().database.getPlaylists();
    }

    public static void updatePlaylistSongs(String playlistId, String listSongs){
        getInstance().database.updatePlaylistSongs(playlistId, listSongs);
    }

    public static void deletePlaylists(ArrayList<String> listPlaylistId){
        getInstance().database.deletePlaylists(listPlaylistId);
    }

    public static void setPathDir(String path){
        getInstance().preferences.putString("path dir", path);
    }

    public static String getPathDir(Context context){
        // An empty stored value means no folder was chosen, and the default is the external
        // storage root, a slash, then the dir_download string resource. Storing an empty string
        // therefore brings the default back.
        return getInstance().preferences.getString("path dir").isEmpty()
                ? Environment.getExternalStorageDirectory().getPath()
                + "/" + context.getString(R.string.dir_download)
                : getInstance().preferences.getString("path dir");
    }

    public static void setRegion(String region){
        getInstance().preferences.putString("region", region);
    }

    public static String getRegion(){
        return getInstance().preferences.getString("region");
    }

    /**
     * Kept under a different key from setRegion, so the two regions are stored independently.
     */
    public static void setSelectedRegion(String region){
        getInstance().preferences.putString("region selected", region);
    }

    public static String getSelectedRegion(){
        return getInstance().preferences.getString("region selected");
    }

    public static ArrayList<Song> getSongs(){
        return getInstance().database.getSongs();
    }

    public static void insertSongs(String listSong){
        getInstance().database.insertSongs(listSong);
    }

    public static void clearSongs(){
        getInstance().database.clearSongs();
    }

    /**
     * Stored as an int whose default is 0, so getPosition gives the same result for an unset
     * position and for position 0.
     */
    public static void setPosition(int position){
        getInstance().preferences.putInt("pos", position);
    }

    public static int getPosition(){
        return getInstance().preferences.getInt("pos");
    }

    public static void setTitle(String title){
        getInstance().preferences.putString("title", title);
    }

    public static String getTitle(){
        return getInstance().preferences.getString("title");
    }

    public static boolean isNotificationEnabled(){
        return getInstance().preferences.getBoolean("switch notifi");
    }

    public static void setNotificationEnabled(boolean isEnable){
        getInstance().preferences.putBoolean("switch notifi", isEnable);
    }

}
