/*
 * Backs one label/value row of a song's info list, exposing the InfoSong's title and value for
 * binding. onClickItem compares the row title with the localized album and singer titles. When the
 * matching album or artist is present, it opens a PlaylistFragment with a bundle describing it.
 * setData swaps the InfoSong and notifies bindings.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.model.InfoSong;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.PlaylistFragment;

public class ItemInfoSongVM extends BaseItemViewModel {
  private InfoSong infoSong;

  public String getValue() {
    return infoSong.value;
  }

  public String getTitle() {
    return infoSong.title;
  }

  public ItemInfoSongVM(Context context, InfoSong infoSong) {
    super(context);
    this.infoSong = infoSong;
  }

  @Override public void setData(Object data) {
    infoSong = (InfoSong) data;
    notifyChange();
  }

  public void onClickItem(View v) {
    // Matching uses the current locale's strings, so a row whose title equals neither resource
    // does nothing on click.
    if (infoSong.title.equals(self.getString(R.string.title_album))) {
      if (infoSong.album != null) {
        Bundle bundle = new Bundle();
        bundle.putString("album detail", infoSong.album.getId());
        ((MainActivity) self).addFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
      }
    } else if (infoSong.title.equals(self.getString(R.string.title_singer))) {
      if (infoSong.artist != null) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(Artist.KEY_ARTIST, infoSong.artist);
        ((MainActivity) self).addFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
      }
    }
  }
}
