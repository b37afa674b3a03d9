/*
 * Scans the device's MediaStore for music files and turns each row into a Song marked as local.
 * scanSdcard queries the external audio table for rows flagged as music, sorted by title, then
 * runs one extra album query per song to find its art path. Any exception stops the scan and
 * returns the songs gathered so far; the main cursor is closed in the finally block.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.model.Song;

import java.util.ArrayList;

public class FragmentSearchVM extends BasePresenter{


    public FragmentSearchVM(Context self) {
        super(self);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getData(int page) {

    }


    public ArrayList<Song> scanSdcard(){
        ArrayList<Song> mListSdCard = new ArrayList<>();

        // Column order matters: the loop reads values by these positions, 0 to 8, not by name.
        String [] proj = {
                MediaStore.Audio.Media.TITLE,     //0
                MediaStore.Audio.Media.ARTIST,    //1
                MediaStore.Audio.Media.DATA,      //2
                MediaStore.Audio.Media.DISPLAY_NAME, //3
                MediaStore.Audio.Media.DURATION,  //4
                MediaStore.Audio.Media.ALBUM,     //5
                MediaStore.Audio.Media.COMPOSER,  //6
                MediaStore.Audio.Media.ALBUM_ID,  //7
                MediaStore.Audio.Media._ID,       //8
        };// Album id to get Art


        Cursor cursor = null;


        try {
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            // The IS_MUSIC filter keeps only rows MediaStore flags as music.
            cursor = self.getContentResolver().query(
                    uri,
                    proj, MediaStore.Audio.Media.IS_MUSIC + " != 0", null,
                    MediaStore.Audio.Media.TITLE + " COLLATE LOCALIZED ASC");

            if (cursor != null) {
                 // On an empty result isAfterLast is already true, so the loop body never runs.
                 cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Song song = new Song();
                    String song_name = cursor.getString(0);
                    String artist_name = cursor.getString(1);
                    String song_file = cursor.getString(2);
                    String display_name = cursor.getString(3);
                    String songDuration = cursor.getString(4);
                    String Album_name = cursor.getString(5);
                    String song_composer = cursor.getString(6);
                    String song_album_id = cursor.getString(7);
                    String song_ID = cursor.getString(8);

                    // One query per song against the albums table, matched on the song's album id,
                    // yields the album art path.
                    Cursor albumCursor = self.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                            new String[] {MediaStore.Audio.Albums._ID, MediaStore.Audio.AlbumColumns.ALBUM_ART},
                            MediaStore.Audio.Albums._ID + "=?",
                            new String[] {song_album_id}, // Album id
                            null);



                    // If no album row matches, the song keeps no image or thumbnail.
                    if (albumCursor.moveToFirst()) {

                        int dataIndex = albumCursor.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ART);
                        String albumArtPath = albumCursor.getString(dataIndex);
                        song.setImage(albumArtPath);
                        // The same path serves as both full image and thumbnail.
                        song.setThumbnail(albumArtPath);
                    }
                    albumCursor.close();

                    song.setId(song_ID);
                    song.setName(song_name);
                    song.setNameSinger(artist_name);
                    song.setNameAlbum(Album_name);
                    song.setSong_file(song_file);
                    song.setType("normal");
                    song.setSongLocal(true);

                    mListSdCard.add(song);

                    // Moving past the last row makes isAfterLast true, which ends the loop.
                    cursor.moveToNext();
                    Log.e("EEEEEEEE","SIZE SONG: "+ display_name +"Artist: "+ song.getId());

                }
                Log.e("EEEEEEEE","SIZE SONG: "+ mListSdCard.size());
            }
        } catch (Exception e) {
            // The error is swallowed here, so a failure part-way returns a partial list rather
            // than throwing.
            Log.e("TAG", "e");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return mListSdCard;
    }

}
