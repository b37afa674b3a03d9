/*
 * Binds one artist to a grid cell, exposing its name and thumbnail URL, and opens that artist's
 * playlist on tap. The click passes the current artist in a Bundle under Artist.KEY_ARTIST to a
 * new PlaylistFragment, which the hosting MainActivity shows. setData swaps the artist and calls
 * notifyChange.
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

public class ItemGridArtistVM extends BaseItemViewModel {
  private Artist        artist;
  /**
   * Set only for a MainActivity context; the click handler depends on it.
   */
  private MainActivity  activity;

  public String getName() {
    return artist.name;
  }

  public String getImage() {
    return ApiUrls.getPlaylistImageUrl(self, artist.thumbnail);

  }

  @Override public void setData(Object object) {
    artist = (Artist) object;
    this.notifyChange();
  }

  public ItemGridArtistVM(Context context, Artist artist) {
    super(context);
    this.artist = artist;
    if (context instanceof MainActivity){
      activity = (MainActivity) context;
    }

  }

  public void onItemClicked(View view){
      Bundle bundle = new Bundle();
      bundle.putParcelable(Artist.KEY_ARTIST, artist);
      activity.showFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
  }
}
