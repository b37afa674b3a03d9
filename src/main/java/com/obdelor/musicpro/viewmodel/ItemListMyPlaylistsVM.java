/*
 * Binds one row of the user's playlists and drives that list's multi-select mode. Both click
 * handlers change shared state on the MyPlaylistsFragment found by tag in the constructor: its
 * selection-mode flag, its selected count, its lists of selected ids and playlists, its delete and
 * search items and its title. A long click turns selection mode on and toggles the row. A plain
 * click toggles the row while selection mode is on and otherwise opens the playlist's songs.
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.MyPlaylistSongsFragment;
import com.obdelor.musicpro.view.fragment.MyPlaylistsFragment;

public class ItemListMyPlaylistsVM extends BaseItemViewModel {
  private Playlist playlist;
  private MyPlaylistsFragment listMyPlayListsFragment;

  public String getName() {
    return playlist.name;
  }

  public String getImage() {
    return playlist.image;
  }

  public boolean getSelected() {
    return playlist.isSelected;
  }

  public String getTotalSongs() {
    int totalSongs = playlist.mListSongs.size();
    // Exactly one song uses the singular format string, while 0 or 2 and more use the plural one;
    // e.g. 3 songs formats 3 into total_songs.
    if (totalSongs == 1) {
      return String.format(self.getString(R.string.total_songs_emtry), totalSongs);
    } else {
      return String.format(self.getString(R.string.total_songs), totalSongs);
    }
  }

  public ItemListMyPlaylistsVM(Context context, Playlist playlist) {
    super(context);
    this.playlist = playlist;
    // The context must be a MainActivity and this fragment must already be attached, since every
    // handler below uses it without a null check.
    listMyPlayListsFragment = (MyPlaylistsFragment) ((MainActivity) context).getSupportFragmentManager()
        .findFragmentByTag(MyPlaylistsFragment.TAG);
  }

  @Override public void setData(Object data) {
    this.playlist = (Playlist) data;
    notifyChange();
  }

  public void onItemClicked(View view) {
    if (listMyPlayListsFragment.isSelectionMode()) {
      if (playlist.isSelected) {
        playlist.setSelected(false);
        // Restores the theme's default background by resolving selectableItemBackground to a
        // resource id.
        TypedValue typedValue = new TypedValue();
        self.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        view.setBackgroundResource(typedValue.resourceId);
        listMyPlayListsFragment.decrementSelected();
        listMyPlayListsFragment.getSelectedNames().remove(playlist.getId());
        listMyPlayListsFragment.getSelectedPlaylists().remove(playlist);
        // When the last selected row is deselected, selection mode ends: the delete item is
        // hidden, search is shown again and both selection lists are emptied.
        if (listMyPlayListsFragment.getSelectedCount() == 0) {
          listMyPlayListsFragment.hideDeleteItem();
          listMyPlayListsFragment.setSelectionMode(false);
          listMyPlayListsFragment.showSearchItem();
          listMyPlayListsFragment.getSelectedNames().clear();
          listMyPlayListsFragment.getSelectedPlaylists().clear();
        }
      } else {
        playlist.setSelected(true);
        listMyPlayListsFragment.getSelectedNames().add(playlist.getId());
        listMyPlayListsFragment.getSelectedPlaylists().add(playlist);
        listMyPlayListsFragment.incrementSelected();
        view.setBackgroundResource(R.color.dividerColor);
      }
    } else {
      Bundle bundle = new Bundle();
      bundle.putParcelable("playlist", playlist);
      ((MainActivity) self).addFragment(MyPlaylistSongsFragment.newInstance(bundle), MyPlaylistSongsFragment.TAG);
    }
    // Runs after either branch so the title reflects the current selection count or mode.
    listMyPlayListsFragment.updateTitle();
  }

  /**
   * Applies the same two backgrounds the click handlers use: the divider color when selected,
   * otherwise the theme's selectableItemBackground resolved through the view's own context.
   */
  public static void setBackGroundItem(View v, boolean isSelected) {
    if (isSelected) {
      v.setBackgroundResource(R.color.dividerColor);
    } else {
      TypedValue typedValue = new TypedValue();
      v.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
      v.setBackgroundResource(typedValue.resourceId);
    }
  }

  public boolean onLongClickItem(View view) {
    // A long click always switches selection mode on first, even when it then deselects the row.
    listMyPlayListsFragment.setSelectionMode(true);
    if (!playlist.isSelected()) {
      view.setBackgroundResource(R.color.dividerColor);
      listMyPlayListsFragment.showDeleteItem();
      listMyPlayListsFragment.hideSearchItem();
      playlist.setSelected(true);
      listMyPlayListsFragment.incrementSelected();
      listMyPlayListsFragment.updateTitle();
      listMyPlayListsFragment.getSelectedNames().add(playlist.getId());
      listMyPlayListsFragment.getSelectedPlaylists().add(playlist);
    } else {
      playlist.setSelected(false);
      TypedValue typedValue = new TypedValue();
      self.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
      view.setBackgroundResource(typedValue.resourceId);
      listMyPlayListsFragment.decrementSelected();
      // As in onItemClicked, reaching zero selected leaves selection mode, and the removals that
      // follow then run on the already emptied lists.
      if (listMyPlayListsFragment.getSelectedCount() == 0) {
        listMyPlayListsFragment.hideDeleteItem();
        listMyPlayListsFragment.setSelectionMode(false);
        listMyPlayListsFragment.showSearchItem();
        listMyPlayListsFragment.getSelectedNames().clear();
        listMyPlayListsFragment.getSelectedPlaylists().clear();
      }
      listMyPlayListsFragment.getSelectedNames().remove(playlist.getId());
      listMyPlayListsFragment.getSelectedPlaylists().remove(playlist);
      listMyPlayListsFragment.updateTitle();
    }
    return true;
  }
}
