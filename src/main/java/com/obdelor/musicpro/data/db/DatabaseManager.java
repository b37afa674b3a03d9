/*
 * Stores cached network responses, playlists and song lists in the bundled SQLite file. Each
 * public method opens the file, copying it from assets the first time, does one query or write,
 * then closes the helper, so no connection stays open between calls. Playlist and song lists are
 * kept as JSON strings and turned into model objects by Playlist.parseJsonListSong when read. Only
 * saveCachedResponse locks on this instance.
 */
package com.obdelor.musicpro.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.model.Song;

import java.util.ArrayList;
import java.util.Collections;

public class DatabaseManager {
    private DatabaseHelper helper;
    private Context context;

    public DatabaseManager(Context context) {
        this.context = context;
        helper = new DatabaseHelper(this.context, "db.sqlite");

    }

    /**
     * createDatabase must run before openDatabase so that the file exists when it is opened
     * read-write.
     */
    private void openWritableDatabase() {
        helper.createDatabase();
        helper.openDatabase();
    }

    private void closeDatabase() {
        helper.close();
    }

    public String getCachedResponse(String request) {
        openWritableDatabase();
        // sqlEscapeString wraps the value in single quotes and doubles any quote inside, so it can
        // be formatted straight into the SQL; String.valueOf turns a null request into the text
        // null.
        Cursor cursor = helper.rawQuery(String.format("SELECT * FROM caching WHERE request = %s ",
                DatabaseUtils.sqlEscapeString(String.valueOf(request))));
        // An empty string, not null, is returned when no row matches; only the third column of the
        // first match is read.
        String response = "";
        if (cursor.moveToFirst()) {
            response = cursor.getString(2);
        }
        cursor.close();
        closeDatabase();
        return response;
    }

    public boolean saveCachedResponse(String request, String response, String updated) {
        synchronized (this) {
            openWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("request", request);
            values.put("response", response);
            values.put("time_updated", updated);
            // insertWithOnConflict returns -1 on failure, which becomes false; with
            // CONFLICT_REPLACE a row that clashes with a table constraint replaces the old row
            // instead of being rejected.
            long result = helper.getDatabase().insertWithOnConflict("caching", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            closeDatabase();
            return result >= 0;
        }
    }

    //playlist
    public boolean insertPlaylist(String name, String image, String listSongs) {
        openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("image", image);
        values.put("list_songs", listSongs);
        long result = helper.getDatabase().insertWithOnConflict("playlist", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        closeDatabase();
        return result >= 0;
    }

    public ArrayList<Playlist> getPlaylists() {
        openWritableDatabase();
        ArrayList<Playlist> playlists = new ArrayList<>();
        Cursor cursor = helper.rawQuery("SELECT * FROM playlist");
        // Columns are read by position 0 to 3, so reordering the table's columns changes which
        // values reach the Playlist constructor; column 3 holds the JSON song list.
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
            Playlist playlist = new Playlist(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    Playlist.parseJsonListSong(cursor.getString(3)));
            playlist.setType("item");
            playlists.add(playlist);
        }
        cursor.close();
        closeDatabase();
        return playlists;
    }

    public boolean updatePlaylistSongs(String id, String listSongs) {
        openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("list_songs", listSongs);
        long update = helper.getDatabase().updateWithOnConflict("playlist", values, "id=?", new String[]{id}, SQLiteDatabase.CONFLICT_REPLACE);
        closeDatabase();
        return update >= 0;
    }

    public void deletePlaylists(ArrayList<String> listPlaylistId) {
        openWritableDatabase();
        // One ? is made for each id, so three ids give ?, ?, ?, which execSQL binds in order from
        // the array.
        String placeholders = TextUtils.join(", ", Collections.nCopies(listPlaylistId.size(), "?"));
        helper.getDatabase().execSQL(String.format("DELETE FROM playlist WHERE id IN (%s);", placeholders), listPlaylistId.toArray());
        closeDatabase();
    }

    public boolean insertSongs(String listSong) {
        openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("list_songs", listSong);
        long result = helper.getDatabase().insertWithOnConflict("listsongs", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        closeDatabase();
        return result >= 0;
    }

    public ArrayList<Song> getSongs() {
        ArrayList<Song> listSongs = new ArrayList<>();
        openWritableDatabase();
        Cursor cursor = helper.rawQuery("SELECT * FROM listsongs");
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                // The second column of each row holds a JSON list, and the lists from all rows are
                // joined in row order into one result.
                listSongs.addAll(Playlist.parseJsonListSong(cursor.getString(1)));
                cursor.moveToNext();
            }
        }
        cursor.close();
        closeDatabase();
        return listSongs;
    }

    public void clearSongs(){
        openWritableDatabase();
        // A null where clause deletes every row in listsongs.
        helper.getDatabase().delete("listsongs", null, null);
        closeDatabase();
    }

}
