/*
 * Binds one local song row, exposing its name, thumbnail and album name. When the context is a
 * MainActivity, the constructor looks up three fragments by tag. The detail action forwards the
 * song to every one of those fragments that was found, while a plain click starts playback through
 * AppController.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.view.View;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.FullResultSearchFragment;
import com.obdelor.musicpro.view.fragment.LocalSongsFragment;
import com.obdelor.musicpro.view.fragment.TreeDirectorySongsFragment;

public class ItemLocalSongsVM extends BaseItemViewModel {
    private MainActivity activity;
    private Song song;
    private LocalSongsFragment mLocalSongsFragment;
    private FullResultSearchFragment mFullResultSearchSongsFragment;
    private TreeDirectorySongsFragment treeDirectorySongsFragment;

    public String getNameSong() {
        return song.name;
    }

    public String getImage() {
        return song.thumbnail;
    }

    public String getNameAlbum() {
        return song.nameAlbum;
    }

    public ItemLocalSongsVM(Context context, Song song) {
        super(context);
        // With any other context all three fragment fields stay null, and onShowDetailSong does
        // nothing.
        if (context instanceof MainActivity) {
            activity = (MainActivity) context;
            mLocalSongsFragment = (LocalSongsFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(LocalSongsFragment.TAG);
            mFullResultSearchSongsFragment = (FullResultSearchFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(FullResultSearchFragment.TAG);
            treeDirectorySongsFragment = (TreeDirectorySongsFragment) activity.getSupportFragmentManager().findFragmentByTag(
                    TreeDirectorySongsFragment.TAG);
        }
        this.song = song;
    }

    @Override
    public void setData(Object data) {
        this.song = (Song) data;
        // Replacing the song and calling notifyChange makes bound views read the getters again for
        // the new song.
        notifyChange();
    }

    public void onShowDetailSong(View view) {
        // The checks are independent rather than else-if, so if more than one of these fragments
        // is attached, each opens its own drawer for the song.
        if (mLocalSongsFragment != null) {
            mLocalSongsFragment.showDrawerForSong(song);
        }
        if (mFullResultSearchSongsFragment != null) {
            mFullResultSearchSongsFragment.openSongDrawer(song);
        }
        if (treeDirectorySongsFragment != null) {
            treeDirectorySongsFragment.openPlaylistDrawer(song);
        }
    }

    public void onItemClicked(View view) {
        AppController.getInstance().playSong(self, song, 0);
    }
}
