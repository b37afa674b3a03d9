/*
 * Binds one entry of the "my music" menu and routes its click by the entry's type string. Local
 * and downloaded entries open LocalSongsFragment with the whole MyMusicObject, and the playlist
 * entry opens MyPlaylistsFragment with the object's playlists. The directory entry builds a single
 * root Directory holding all the object's songs and opens TreeDirectorySongsFragment on it.
 * getHideDescription hides the description line only for the directory entry.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Directory;
import com.obdelor.musicpro.model.MyMusicObject;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.LocalSongsFragment;
import com.obdelor.musicpro.view.fragment.MyPlaylistsFragment;
import com.obdelor.musicpro.view.fragment.TreeDirectorySongsFragment;

import java.io.File;
import java.util.ArrayList;

public class ItemMyMusicVM extends BaseItemViewModel {
  public static final String TAG = "Fragment List Local Songs";
  public static final String KEY_LIST_SONGS = "list songs";
  private MyMusicObject myMusicObject;
  private MainActivity activity;
  public ObservableInt isDescription;

  public String getName() {
    return myMusicObject.name;
  }

  public String getDescriptions() {
    return myMusicObject.descriptions;
  }

  public ItemMyMusicVM(Context context, MyMusicObject myMusicObject) {
    super(context);
    this.myMusicObject = myMusicObject;
    if (context instanceof MainActivity) {
      activity = (MainActivity) context;
    }
  }

  @Override public void setData(Object data) {
    this.myMusicObject = (MyMusicObject) data;
    notifyChange();
  }

  /**
   * Returns a View visibility constant for binding: GONE for "directory song" and VISIBLE for
   * every other type.
   */
  public int getHideDescription() {
    if (myMusicObject.getType().equals("directory song")) {
      return View.GONE;
    } else {
      return View.VISIBLE;
    }
  }

  /**
   * Types other than the four strings compared below are ignored. getType must not return null,
   * since equals is called on its result.
   */
  public void onItemClicked(View view) {
    if (myMusicObject.getType().equals("local song")) {
      Bundle bundle = new Bundle();
      bundle.putParcelable(KEY_LIST_SONGS, myMusicObject);
      activity.addFragment(LocalSongsFragment.newInstance(bundle), LocalSongsFragment.TAG);
    } else if (myMusicObject.getType().equals("directory song")) {
      Bundle bundle = new Bundle();
      ArrayList<Directory> listDirectory = new ArrayList<>();
      // The tree starts at the parent of the external storage directory, marked as root, with the
      // song count as its description; e.g. 42 songs give the description "42".
      File file = Environment.getExternalStorageDirectory().getParentFile();
      Directory directory = new Directory();
      directory.setFile(file);
      directory.setRoot(true);
      directory.setListSongs(myMusicObject.getmListSongs());
      directory.setDescriptions(String.valueOf(myMusicObject.getmListSongs().size()));
      listDirectory.add(directory);
      bundle.putParcelableArrayList("directory", listDirectory);
      activity.addFragment(TreeDirectorySongsFragment.newInstance(bundle), TreeDirectorySongsFragment.TAG);
    } else if (myMusicObject.getType().equals("playlist song")) {
      Bundle bundle = new Bundle();
      bundle.putParcelableArrayList("list playlists", myMusicObject.getmListPlaylists());
      activity.addFragment(MyPlaylistsFragment.newInstance(bundle), MyPlaylistsFragment.TAG);
    } else if (myMusicObject.getType().equals("down load song")) {
      Bundle bundle = new Bundle();
      bundle.putParcelable(KEY_LIST_SONGS, myMusicObject);
      activity.addFragment(LocalSongsFragment.newInstance(bundle), LocalSongsFragment.TAG);
    }
  }
}
