/*
 * Binds one song to a list row and starts playing it when the row is tapped. The song comes from
 * the constructor or setData, which calls notifyChange so the name, singer, title and thumbnail
 * URL getters are read again. The click hands self and the current song to AppController.playSong,
 * with a third argument of 0.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.view.View;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;

public class ItemAlbumSongsVM extends BaseItemViewModel {
  public static final String TAG  = "Playlist";
  private Song              song;
  private MainActivity      activity;

  public String getName() {
    return song.name;
  }

  public String getImage() {
      return ApiUrls.getPlaylistImageUrl(self, song.thumbnail);
  }

  public String getNameSong() {
    return song.name;
  }

  public String getNameSinger() {
    return song.nameSinger;
  }

  public String getTitle() {
    return song.title;
  }

  public ItemAlbumSongsVM(Context context, Song song) {
    super(context);
    this.song = song;
      if (context instanceof MainActivity) {
          activity = (MainActivity) context;
      }
  }

  @Override public void setData(Object object) {
    song = (Song) object;
    this.notifyChange();
  }

  public void onItemClicked(View view) {
      AppController.getInstance().playSong(self, song, 0);
  }
}
