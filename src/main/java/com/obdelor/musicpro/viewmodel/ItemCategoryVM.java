/*
 * Binds a home-screen category to its section header and routes the see-all tap to a grid or
 * playlist screen chosen by the category's type string. The header is hidden for the type
 * "feature". The constructor casts its context to MainActivity, so the row must be built from one.
 * The activity then shows each chosen fragment, with the category in a Bundle under KEY_CATEGORY.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Category;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.AlbumGridFragment;
import com.obdelor.musicpro.view.fragment.ArtistGridFragment;
import com.obdelor.musicpro.view.fragment.MoodGridFragment;
import com.obdelor.musicpro.view.fragment.PlaylistFragment;

public class ItemCategoryVM extends BaseItemViewModel {

  public static final String KEY_CATEGORY = "key category";
  private Category           category;
  private MainActivity       activity;

  public String getName() {
    return category.name;
  }

  public String getType() {
    return category.type;
  }

  public ItemCategoryVM(Context context, Category category) {
    super(context);
    this.category = category;
    activity = (MainActivity) context;

  }

  @Override public void setData(Object object) {
    category = (Category) object;
    this.notifyChange();
  }

  public int getVisibilityHeader() {
      return (category.getType().equals("feature")) ? View.GONE : View.VISIBLE;
  }

  public void onClickSeeAll(View view) {
      switchScreenFullAlbum();
  }

  /**
   * Chooses the screen by type: "single" opens the artist grid, "song" a playlist for one artist,
   * "moods" the mood grid, and any other type the album grid.
   */
  private void switchScreenFullAlbum() {
      Bundle bundle = new Bundle();
      bundle.putParcelable(KEY_CATEGORY, category);

      if (category.getType().equals("single")) {
          activity.showFragment(ArtistGridFragment.newInstance(bundle), ArtistGridFragment.TAG);
      } else if (category.getType().equals("song")) {
          // Takes the artist id from the first item, so a "song" category needs at least one item,
          // and that item must be a Song.
          Song song = (Song) category.getmListData().get(0);
          bundle.putString("get artist", song.id_artist);
          activity.showFragment(PlaylistFragment.newInstance(bundle), PlaylistFragment.TAG);
      } else if (category.getType().equals("moods")) {
          activity.showFragment(MoodGridFragment.newInstance(bundle), MoodGridFragment.TAG);
      } else {
        activity.showFragment(AlbumGridFragment.newInstance(bundle), AlbumGridFragment.TAG);
      }
  }
}
