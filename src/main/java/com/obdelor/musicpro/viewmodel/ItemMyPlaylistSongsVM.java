/*
 * Binds one song row inside a user playlist, exposing its name, thumbnail and singer. The
 * constructor looks up MyPlaylistSongsFragment by tag from the MainActivity context. The drawer
 * action shows the song in that fragment, the download action queues it on DownloadTracker, and a
 * click plays it through AppController.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.view.View;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.MyPlaylistSongsFragment;

public class ItemMyPlaylistSongsVM extends BaseItemViewModel {
  private Song song;
  private MyPlaylistSongsFragment myPlaylistSongsFragment;

  public String getName() {
    return song.name;
  }

  public String getImage() {
    return song.thumbnail;
  }

  public String getNameSinger() {
    return song.getNameSinger();
  }

  public ItemMyPlaylistSongsVM(Context context, Song song) {
    super(context);
    this.song = song;
    // Needs a MainActivity context, and openDrawer needs this fragment to be attached when the
    // view model is built.
    myPlaylistSongsFragment =
        (MyPlaylistSongsFragment) ((MainActivity) context).getSupportFragmentManager()
            .findFragmentByTag(MyPlaylistSongsFragment.TAG);
  }

  @Override public void setData(Object data) {
    this.song = (Song) data;
    notifyChange();
  }

  public void openDrawer(View view) {
    myPlaylistSongsFragment.showDrawer(song);
  }

  public void onClickDownload(View v) {
    DownloadTracker.getInstance(self).enqueue(song);
  }

  public void onItemClicked(View view) {
    AppController.getInstance().playSong(self, song, 0);
  }
}
