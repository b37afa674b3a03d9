/*
 * Binds one album card in a genre listing, mapping Album fields to the getters its layout reads.
 * Both the image and the thumbnail resolve the album image through ApiUrls.getPlaylistImageUrl.
 * Clicking converts the album into a Category typed "is_top" and opens an AlbumGridFragment for
 * it.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Category;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.AlbumGridFragment;

public class ItemMusicGenreVM extends BaseItemViewModel {
  public static final String TAG = "Playlist";
  /**
   * Bundle key under which onItemClicked parcels the Category for AlbumGridFragment.
   */
  public static final String KEY_CATEGORY = "key category";
  private Album album;
  private MainActivity activity;

  public ItemMusicGenreVM(Context context, Album album) {
    super(context);
    if (context instanceof MainActivity) {
      activity = (MainActivity) context;
    }
    this.album = album;
  }

  public String getName() {
    return album.name;
  }

  public String getImage() {
    return ApiUrls.getPlaylistImageUrl(self, album.image);
  }

  public String getThumbnail() {
    return ApiUrls.getPlaylistImageUrl(self, album.image);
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

  @Override public void setData(Object data) {
    this.album = (Album) data;
    notifyChange();
  }

  public void onItemClicked(View view) {
    Bundle bundle = new Bundle();
    // Only the id, image and name are copied from the album, and the Category carries them to the
    // next screen together with the "is_top" type.
    Category category = new Category();
    category.setId(album.getId());
    category.setImage(album.getImage());
    category.setName(album.getName());
    category.setType("is_top");
    bundle.putParcelable(KEY_CATEGORY, category);
    // activity is null unless the constructor received a MainActivity.
    activity.addFragment(AlbumGridFragment.newInstance(bundle), AlbumGridFragment.TAG);
  }
}
