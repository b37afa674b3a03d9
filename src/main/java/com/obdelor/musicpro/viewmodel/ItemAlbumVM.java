/*
 * Binds one album to a list row and, on tap, opens a PlaylistFragment for it. setData swaps the
 * album and calls notifyChange. onItemClicked stores the current album in a Bundle under the key
 * "album" and asks the hosting MainActivity to show the fragment.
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

public class ItemAlbumVM extends BaseItemViewModel {
  public static final String TAG  = "Playlist";
  private Album              album;
  /**
   * Filled only when the constructing context is a MainActivity, and used by onItemClicked to
   * switch screens.
   */
  private MainActivity       activity;

  public String getName() {
    return album.name;
  }

  public String getImage() {
      return ApiUrls.getPlaylistImageUrl(self, album.thumbnail);
  }

  public int getSongCount() {
    return album.songs_count;
  }

  public String getNameSong() {
    return album.nameSong;
  }

  public String getNameSinger() {
    return album.nameSinger;
  }

  public String getTitle() {
    return album.title;
  }

  public ItemAlbumVM(Context context, Album album) {
    super(context);
    this.album = album;
      if (context instanceof MainActivity) {
          activity = (MainActivity) context;
      }
  }

  @Override public void setData(Object object) {
    album = (Album) object;
    this.notifyChange();
  }

  public void onItemClicked(View view) {
      Bundle bundle = new Bundle();
      // A literal key, matching the KEY_ALBUM constant in the grid album row; the fragment finds
      // the album only under this exact string.
      bundle.putParcelable("album", album);
      activity.showFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
  }
}
