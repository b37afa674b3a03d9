/*
 * Backs the header above a song list built from a MyMusicObject: it shows the first song's image,
 * a title chosen by the object's type, a song count and a play-all action that enqueues every song
 * from index 0.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.view.View;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.MyMusicObject;
import com.obdelor.musicpro.model.Song;

import java.util.ArrayList;

public class LocalSongHeaderVM extends BaseItemViewModel {
    private ArrayList<Song> mListSongs;
    private int totalSongs;
    private MyMusicObject myMusicObject;

    public LocalSongHeaderVM(Context context, MyMusicObject myMusicObject) {
        super(context);
        this.myMusicObject = myMusicObject;
        // The songs are copied into a new list, so later changes to the object's own list do not
        // reach this header; setData can still replace it.
        mListSongs = new ArrayList(myMusicObject.getmListSongs());
    }

    public ArrayList<Song> getListSongs() {
        return mListSongs;
    }

    public String getImage() {
        if (!mListSongs.isEmpty()) {
            return mListSongs.get(0).getImage();
        } else {
            return "";
        }
    }

    public String getHeader() {
        // "local song" is the type MyMusicVM gives its local songs row; any other type gets the
        // downloaded-songs header.
        if (myMusicObject.getType().equals("local song")) {
            return self.getString(R.string.local_mp3_songs);
        }
        return self.getString(R.string.header_song_downloaded);
    }

    public String getTotalSongs() {
        totalSongs = mListSongs.size();
        // Counts 0 and 1 use the singular string and anything larger the plural, so 1 song gives
        // the singular text and 3 the plural.
        if ((totalSongs != 0) && (totalSongs != 1)) {
            return String.format(self.getString(R.string.total_songs), totalSongs);
        }
        return String.format(self.getString(R.string.total_songs_emtry), totalSongs);
    }


    @Override
    public void setData(Object data) {
        mListSongs = (ArrayList) data;
        notifyChange();
    }

    public void getPlayAllSongs(View view) {
        AppController.getInstance().enqueueSongs(self, mListSongs, 0, 0);
    }


}
