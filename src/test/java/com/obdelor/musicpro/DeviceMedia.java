/*
 * Backs a ContentProvider with an in-memory SQLite database and registers it under MediaStore's
 * authority, so the app's resolver queries on the media URIs land here. register must run before
 * addSong, since addSong inserts through the content resolver. table sends the albums URI to the
 * albums table and every other URI to audio. query hands the app's projection, selection and order
 * straight to SQLite, so any column the app asks for must exist in the CREATE TABLE statements in
 * onCreate.
 */
package com.obdelor.musicpro;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The device's media provider, as a device holds it: its audio and album tables, which the app
 * queries with its own projection, selection and order. A test registers it and adds the rows.
 */
public class DeviceMedia extends ContentProvider {
    private SQLiteDatabase db;

    public static void register() {
        // Robolectric creates the provider and calls onCreate here, which builds the empty tables.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    /** A row of the audio table; albums have no art. */
    public static void addSong(String id, String title, String artist, String album, String path, int isMusic) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media._ID, id);
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.ARTIST, artist);
        row.put(MediaStore.Audio.Media.DATA, path);
        // The display name is the path's last segment, e.g. "/music/Cold Iron.mp3" gives "Cold
        // Iron.mp3".
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, new File(path).getName());
        row.put(MediaStore.Audio.Media.DURATION, 1000);
        row.put(MediaStore.Audio.Media.ALBUM, album);
        row.put(MediaStore.Audio.Media.COMPOSER, "");
        // Every song gets album id "1", and nothing here writes the albums table, so it stays
        // empty.
        row.put(MediaStore.Audio.Media.ALBUM_ID, "1");
        row.put(MediaStore.Audio.Media.IS_MUSIC, isMusic);
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Override
    public boolean onCreate() {
        // create(null) opens a database held in memory only, so its rows go away with this
        // provider instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id TEXT, title TEXT, artist TEXT, _data TEXT, _display_name TEXT,"
                + " duration INTEGER, album TEXT, composer TEXT, album_id TEXT, is_music INTEGER)");
        db.execSQL("CREATE TABLE albums (_id TEXT, album_art TEXT)");
        return true;
    }

    private static String table(Uri uri) {
        // Only an exact match with the albums URI picks albums; a URI with an id appended still
        // goes to audio.
        return uri.equals(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI) ? "albums" : "audio";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // No grouping or having clause; a selection naming a column missing from the table makes
        // SQLite throw.
        return db.query(table(uri), projection, selection, args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The URI passed in is returned unchanged, with no row id appended; the insert's row id is
        // dropped.
        db.insert(table(uri), null, values);
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
