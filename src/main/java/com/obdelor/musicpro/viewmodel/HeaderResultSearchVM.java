/*
 * Supplies the section heading for a search-result row, choosing a string resource by the runtime
 * type and flags of whatever model the row is bound to. The model arrives through the constructor
 * or setData, and setData calls notifyChange so the bound views read getHeader again.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.util.Log;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.model.Song;

public class HeaderResultSearchVM extends BaseItemViewModel {
  private BaseModel model;

  public HeaderResultSearchVM(Context context, BaseModel model) {
    super(context);
    this.model = model;
  }

  /**
   * Checks Song, then Album, then Artist; any other model, including null, yields an empty
   * heading.
   */
  public String getHeader() {
    Log.e("HEEEE", "HEADER");
    if (model instanceof Song) {
      return ((Song) model).isSongLocal ? self.getString(R.string.header_song_local)
          : self.getString(R.string.header_song_online);
    } else if (model instanceof Album) {
      return ((Album) model).isPlaylist ? self.getString(R.string.header_playlist)
          : self.getString(R.string.header_album);
    } else if (model instanceof Artist) {
      return self.getString(R.string.header_artist);
    } else {
      return "";
    }
  }

  @Override public void setData(Object object) {
    this.model = (BaseModel) object;
    this.notifyChange();
  }
}
