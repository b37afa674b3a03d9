/*
 * Binds one mood to a grid cell and opens a playlist for it on tap. Its label is the mood's value.
 * Its image URL is built from the icon through ApiUrls.getObjectSettingUrl, not the playlist image
 * helper that the other grid cells use. The click puts the mood in a Bundle under "key mood" for a
 * new PlaylistFragment, which the hosting MainActivity shows.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.links.ApiUrls;
import com.obdelor.musicpro.model.Mood;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.PlaylistFragment;

public class ItemGridMoodVM extends BaseItemViewModel {
  private Mood mood;
  private MainActivity activity;

  public String getName() {
    return mood.value;
  }

  public String getImage() {
      return ApiUrls.getObjectSettingUrl(self, mood.icon);
  }

  public ItemGridMoodVM(Context context, Mood mood) {
    super(context);
    this.mood = mood;
    if (context instanceof MainActivity) {
      activity = (MainActivity) context;
    }
  }

  @Override public void setData(Object object) {
    this.mood = (Mood) object;
    this.notifyChange();
  }

  public void onItemClicked(View view) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("key mood", mood);
    activity.showFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
  }
}
