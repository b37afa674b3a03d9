/*
 * Binds one artist to a list row and opens that artist's playlist screen when the row is tapped.
 * The artist is set by the constructor or replaced through setData, which calls notifyChange.
 * onItemClicked packs the current artist into a Bundle under Artist.KEY_ARTIST and asks the
 * hosting MainActivity to show a PlaylistFragment.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.PlaylistFragment;

public class ItemAlbumArtistVM extends BaseItemViewModel {
  public static final String TAG  = "Playlist";
  private Artist             artist;
  /**
   * Set only when the constructor's context is a MainActivity; onItemClicked relies on it.
   */
  private MainActivity       activity;

  public String getName() {
    return artist.name;
  }

  public String getImage() {
      return ApiUrls.getPlaylistImageUrl(self, artist.thumbnail);
  }

  public int getSongCount() {
      return artist.songs_count;
  }

  public String getNameSinger() {
    return artist.name;
  }

  public String getTitle() {
    return artist.title;
  }

  public ItemAlbumArtistVM(Context context, Artist artist) {
    super(context);
    this.artist = artist;
      if (context instanceof MainActivity) {
          activity = (MainActivity) context;
      }
  }

  @Override public void setData(Object object) {
    artist = (Artist) object;
    this.notifyChange();
  }

  public void onItemClicked(View view) {
      Bundle bundle = new Bundle();
      bundle.putParcelable(Artist.KEY_ARTIST, artist);
      activity.showFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
  }
}
