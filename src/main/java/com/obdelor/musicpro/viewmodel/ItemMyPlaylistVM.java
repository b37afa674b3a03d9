/*
 * Binds one user playlist's name and image for display; setData swaps the Playlist and notifies
 * bound views.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Playlist;

public class ItemMyPlaylistVM extends BaseItemViewModel {
  private Playlist mPlaylist;

  public String getNamePlaylist() {
    return mPlaylist.name;
  }

  public String getImage() {
    return mPlaylist.image;
  }

  public ItemMyPlaylistVM(Context context, Playlist mPlaylist) {
    super(context);
    this.mPlaylist = mPlaylist;
  }

  /**
   * notifyChange makes the bound name and image getters be read again for the new playlist.
   */
  @Override public void setData(Object data) {
    this.mPlaylist = (Playlist) data;
    notifyChange();
  }

  public void onItemClicked(View view) {

  }
}
