/*
 * Binds one page of a main-screen pager to a BaseModel, which may be an Album or another model
 * type. It also serves as the page's click listener. Only Album models react to a click, opening a
 * PlaylistFragment with the album parceled under "album".
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.PlaylistFragment;

public class ItemPagerAlbumMainVM extends BaseItemViewModel implements View.OnClickListener {
  private BaseModel model;

  public String getName() {
    return model.name;
  }

  /**
   * Only an Album gets an image URL, built by ApiUrls.getPlaylistImageUrl; an Artist or any other
   * model falls through to an empty string.
   */
  public String getImage() {
    if (model instanceof Album) {
      Album album = (Album) model;
      return ApiUrls.getPlaylistImageUrl(self, album.image);
    } else if (model instanceof Artist) {
    }
    return "";
  }

  public ItemPagerAlbumMainVM(Context context, BaseModel model) {
    super(context);
    this.model = model;
  }

  @Override public void setData(Object data) {
    this.model = (BaseModel) data;
    notifyChange();
  }

  @Override public void onClick(View v) {
    if (model instanceof Album) {
      Album album = (Album) model;
      Bundle bundle = new Bundle();
      bundle.putParcelable("album", album);
      ((MainActivity) self).addFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
    }
  }
}
