/*
 * Binds one album to a grid cell, exposing its name and thumbnail URL, and opens a
 * PlaylistFragment for it on tap. setData replaces the album and calls notifyChange. The click
 * puts the current album into a Bundle under KEY_ALBUM and asks the hosting MainActivity to show
 * the fragment.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.PlaylistFragment;

public class ItemGridAlbumVM extends BaseItemViewModel {
  private static final String KEY_ALBUM = "album" ;
  private Album               album;
  /**
   * Null unless the context given to the constructor is a MainActivity.
   */
  private MainActivity        activity;

  public String getName() {
    return album.name;
  }

  public String getImage() {
      return ApiUrls.getPlaylistImageUrl(self, album.thumbnail);
  }

  @Override public void setData(Object object) {
    album = (Album) object;
    this.notifyChange();
  }

  public ItemGridAlbumVM(Context context, Album album) {
    super(context);
    this.album = album;
    if (context instanceof MainActivity){
       activity = (MainActivity) context;
    }
    
  }

  public void onItemClicked(View view){
    Bundle bundle = new Bundle();
    bundle.putParcelable(KEY_ALBUM, album);
    activity.showFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
  }
}
