/*
 * Builds the rows of the My Music screen: it scans the device's media store for music, lists songs
 * in the app's download folder and reads saved playlists from AppData, wrapping each group in a
 * MyMusicObject with a name, a type string and a count description. getData assembles the rows in
 * one pass and hands them to addListData. Row views and LocalSongHeaderVM tell the groups apart by
 * the type strings set here.
 */
package com.obdelor.musicpro.viewmodel;

import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.ListScreenFragment;
import com.obdelor.musicpro.base.mvp.BaseListViewModel;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.model.MyMusicObject;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.util.AppUtil;

import java.util.ArrayList;

public class MyMusicVM extends BaseListViewModel {

    /**
     * Rows are appended here by getData and the whole list is then passed to addListData.
     */
    private ArrayList<MyMusicObject> mListMyMusicObject = new ArrayList();


    public MyMusicVM(ListScreenFragment fragment) {
        super(fragment);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(self);
    }

    @Override
    public void getData(int page) {

        MyMusicObject localObject = new MyMusicObject();
        localObject.setName(self.getString(R.string.header_list_songs_local));
        localObject.setType("local song");
        ArrayList<Song> localSongs = scanSdcard();
        localObject.setmListSongs(localSongs);
        int localCount = localSongs.size();
        // Counts 0 and 1 use the singular format and anything larger the plural; for example 5
        // local songs give the plural text with 5.
        if ((localSongs.isEmpty()) || (localCount == 1)) {
            localObject.setDescriptions(String.format(self.getString(R.string.total_songs_emtry), localCount));
        } else {
            localObject.setDescriptions(String.format(self.getString(R.string.total_songs), localCount));
        }

        MyMusicObject downloadObject = new MyMusicObject();
        // Downloaded songs are read from the folder path AppData gives for this context.
        ArrayList<Song> downloadSongs = AppUtil.getSongsInFolder(self, AppData.getPathDir(self));
        downloadObject.setName(self.getString(R.string.header_all_songs_download));
        int downloadCount = downloadSongs.size();
        if ((downloadSongs.isEmpty()) || (downloadCount == 1)) {
            downloadObject.setDescriptions(String.format(self.getString(R.string.total_songs_emtry), downloadCount));
        } else {
            downloadObject.setDescriptions(String.format(self.getString(R.string.total_songs), downloadCount));
        }
        downloadObject.setType("down load song");
        downloadObject.setmListSongs(downloadSongs);

        MyMusicObject directoryObject = new MyMusicObject();
        directoryObject.setName("My Directory Songs");
        directoryObject.setDescriptions("");
        directoryObject.setType("directory song");
        // The directory row reuses the songs already scanned rather than querying the media store
        // again, and has an empty description.
        directoryObject.setmListSongs(localSongs);

        MyMusicObject playlistObject = new MyMusicObject();
        playlistObject.setName(self.getString(R.string.header_list_playlists));
        playlistObject.setType("playlist song");
        // The returned list always starts with a synthetic header entry, so its size is at least
        // 1, and size 1 means no saved playlists. As with songs, 0 and 1 use the singular format.
        ArrayList<Playlist> playlists = getListPlaylists();
        // Worked example: 3 saved playlists make a list of 4 with the header, so the plural format
        // gets 3; no saved playlists make a list of 1 and the singular format gets 0.
        if (playlists.size() <= 2) {
            playlistObject.setDescriptions(String.format(self.getString(R.string.total_playlist), playlists.size() - 1));
        } else {
            // the first entry is the header row, not a playlist
            int playlistCount = playlists.size() - 1;
            playlistObject.setDescriptions(String.format(self.getString(R.string.total_playlists), playlistCount));
        }

        playlistObject.setmListPlaylists(playlists);
        // Display order: the local songs row first, then the folders row, then the playlists row.
        mListMyMusicObject.add(localObject);
        mListMyMusicObject.add(directoryObject);
        mListMyMusicObject.add(playlistObject);


        addListData(mListMyMusicObject);

    }


    /**
     * Returns the saved playlists with a header entry at index 0: an empty Playlist when none are
     * saved, otherwise a clone of the first playlist so the header carries its fields, with its
     * type set to "header". The header is added to the list AppData returned.
     */
    private ArrayList<Playlist> getListPlaylists() {
        ArrayList<Playlist> list = AppData.getPlaylists();
        if (list.isEmpty()) {
            Playlist header = new Playlist();
            header.setType("header");
            list.add(header);
        } else {
            Playlist first = list.get(0);
            Playlist header = first.clone(first);
            header.setType("header");
            list.add(0, header);
        }
        return list;
    }

    /**
     * Queries the external media store for audio marked as music, sorted by title in locale order,
     * and builds one local Song per row. Any exception is logged and the songs read so far are
     * returned; the main cursor is closed in every case.
     */
    private ArrayList<Song> scanSdcard() {
        ArrayList<Song> mList = new ArrayList();

        Cursor cursor = null;
        try {
            String[] projection = {"title", "artist", "_data", "_display_name", "duration", "album", "composer", "album_id", "_id"};
            Uri uri;
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            cursor = self.getContentResolver().query(uri, projection, "is_music != 0", null, "title COLLATE LOCALIZED ASC");
            if (cursor != null) {
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    Song song = new Song();
                    // Column indexes 0 to 8 follow the projection order, so the projection and
                    // these reads must change together.
                    String titlesong = cursor.getString(0);
                    String artist = cursor.getString(1);
                    String path = cursor.getString(2);
                    String display_name = cursor.getString(3);
                    String duration = cursor.getString(4);
                    String album = cursor.getString(5);
                    String composer = cursor.getString(6);
                    String albumId = cursor.getString(7);
                    String id = cursor.getString(8);
                    String img = "";
                    // Album art comes from a second query on the albums table by this row's album
                    // id; when no album row matches, image and thumbnail stay unset.
                    Cursor cursorAlbum = self.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[]{BaseColumns._ID, MediaStore.Audio.AlbumColumns.ALBUM_ART}, "_id=?", new String[]{albumId}, null);
                    if (cursorAlbum.moveToFirst()) {
                        img = cursorAlbum.getString(cursorAlbum.getColumnIndex(MediaStore.Audio.AlbumColumns.ALBUM_ART));
                        song.setImage(img);
                        song.setThumbnail(img);
                    }
                    cursorAlbum.close();
                    song.setId(id);
                    song.setName(titlesong);
                    song.setNameSinger(artist);
                    song.setNameAlbum(album);
                    song.setSong_file(path);
                    song.setSongLocal(true);
                    mList.add(song);
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            Log.e("TAG", "e", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mList;
    }


}
