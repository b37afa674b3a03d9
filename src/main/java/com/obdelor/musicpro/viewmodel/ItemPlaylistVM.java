/*
 * Binds one song row in a playlist or a search result and builds its image URL with
 * ApiUrls.getSongFileUrl. Given a MainActivity, the constructor finds PlaylistFragment and
 * FullResultSearchFragment by tag. openDrawer forwards the song to the first of those fragments
 * that was found. The download action queues the song on DownloadTracker, and a click plays it
 * through AppController.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.view.View;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.FullResultSearchFragment;
import com.obdelor.musicpro.view.fragment.PlaylistFragment;

public class ItemPlaylistVM extends BaseItemViewModel {
  private Song song;
  private PlaylistFragment mPlaylistFragment;
  private MainActivity mainActivity;
  private FullResultSearchFragment fullResultSearchSongsFragment;

  public String getNameSinger() {
    return song.getNameSinger();
  }

  public String getImage() {
    return ApiUrls.getSongFileUrl(self, song.image);
  }

  public String getNameSong() {
    return song.name;
  }

  public ItemPlaylistVM(Context context, Song song) {
    super(context);
    this.song = song;
    // Any other context type leaves both fragment fields null, which makes openDrawer do nothing.
    if (context instanceof MainActivity) {
      mainActivity = (MainActivity) context;
      mPlaylistFragment =
          (PlaylistFragment) mainActivity.getSupportFragmentManager().findFragmentByTag(PlaylistFragment.TAG);
      fullResultSearchSongsFragment = (FullResultSearchFragment) mainActivity.getSupportFragmentManager()
          .findFragmentByTag(FullResultSearchFragment.TAG);
    }
  }

  public void openDrawer(View view) {
    // When both fragments are attached, only PlaylistFragment shows the drawer; when neither is
    // attached, nothing happens.
    if (mPlaylistFragment != null) {
      mPlaylistFragment.showDrawer(song);
    } else if (fullResultSearchSongsFragment != null) {
      fullResultSearchSongsFragment.openSongDrawer(song);
    }
  }

  public void onClickDownload(View v) {
    DownloadTracker.getInstance(self).enqueue(song);
  }

  @Override public void setData(Object data) {
    this.song = (Song) data;
    notifyChange();
  }

  public void onItemClicked(View view) {
    AppController.getInstance().playSong(self, song, 0);
  }
}
