/*
 * Binds a folder entry in the local-music browser. On tap it builds the next level's list of
 * folders and songs and opens that list in a new TreeDirectorySongsFragment. The Directory's flags
 * choose how the list is built: a root entry becomes a single entry for external storage, a parent
 * entry is grouped by the songs found under it, and any other folder lists its subfolders and then
 * its songs. The list goes in the Bundle under "directory".
 */
package com.obdelor.musicpro.viewmodel;

import android.content.Context;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.model.Directory;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.TreeDirectorySongsFragment;

import java.io.File;
import java.util.ArrayList;

public class ItemDirectoryMusicVM extends BaseItemViewModel {
  private Directory                 directory;
  public static final String        KEY_LIST_SONGS         = "list songs";
  public static final int           REQUEST_READWRITE_STORAGE = 123;
  public static final String        TAG                       = "Fragment List Local Songs";
  public  ObservableInt             isDescription;
  private TreeDirectorySongsFragment treeDirectorySongsFragment;
  /**
   * Assigned only when the context is a MainActivity; processOnClickItem uses it to show the next
   * screen.
   */
  private MainActivity              activity;

  public ItemDirectoryMusicVM(Context context, Directory directory) {
    super(context);
    this.directory = directory;

    if (context instanceof MainActivity) {
      this.activity = (MainActivity) context;
       treeDirectorySongsFragment = (TreeDirectorySongsFragment) activity.getSupportFragmentManager().findFragmentByTag(TreeDirectorySongsFragment.TAG);
    }
  }

  @Override public void setData(Object object) {
    this.directory = (Directory) object;
    notifyChange();
  }

  public String getName() {
    return directory.file.getName();
  }

  public String getDescriptions() {
    return directory.descriptions;
  }

  public void onItemClicked(View view) {
    processOnClickItem();
  }

  public void processOnClickItem() {
    Bundle bundle = new Bundle();
    // Mixed list of Directory and Song items
    ArrayList objects = new ArrayList<>();
    // Listing of this folder, which the parent and plain-folder branches read to find subfolders.
    File[] files = directory.file.listFiles();
   // A root entry leads to one entry for external storage, marked as parent and carrying the
   // root's song list, with that list's size as its description.
   if (directory.isRoot()){
      File file = Environment.getExternalStorageDirectory();
      Directory directoryParent = new Directory();
      directoryParent.setParent(true);
      directoryParent.setFile(file);
      directoryParent.setListSongs(directory.getListSongs());
      directoryParent.setDescriptions(String.valueOf(directory.getListSongs().size()));
      objects.add(directoryParent);
   }else if (directory.isParent()) {

      String path = directory.file.getPath();
      // Songs under this folder, as returned by AppUtil; each song's file path must start with
      // this path plus a slash for the substring below to work.
      ArrayList<Song> songs = AppUtil.getSongsInFolder(self, path);

      for (Song song : songs) {
        // The song's path below this folder: for "/storage/emulated/0/Music/a.mp3" under
        // "/storage/emulated/0" it is "Music/a.mp3", so title becomes "Music".
        String relativePath = song.getSong_file(self).substring(path.length() + 1);

        // A slash in the relative path means the song sits in a subfolder; only the first path
        // segment counts, so "Rock/Live/b.mp3" marks the folder "Rock".
        if (relativePath.contains("/")) {

          int slashIndex = relativePath.indexOf("/");
          String title = relativePath.substring(0, slashIndex);
          String pathChild = path + "/" + title;

          for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (file.isDirectory()){
              if (file.getPath().equals(pathChild)) {
                Directory directoryChild = new Directory();
                directoryChild.setFile(file);
                // Several songs can share a subfolder: for "Rock/a.mp3" and "Rock/b.mp3", the
                // first adds the Rock entry and the second finds that path already in the list.
                boolean alreadyListed = false;
                for (Object object : objects) {
                  if (object instanceof Directory) {
                    if (((Directory) object).file.getPath().equals(file.getPath())) {
                      alreadyListed = true;
                    }
                  }
                }
                if (!alreadyListed) {
                  directoryChild.setDescriptions(String.valueOf(AppUtil.countSongsInFolder(self, directoryChild.file.getPath())));
                  objects.add(directoryChild);
                }
              }
            }
          }
        }
      }

      // Second pass: songs whose parent folder is exactly this path are placed after all the
      // subfolder entries.
      for (Song song : songs) {
        String parent = new File(song.getSong_file(self)).getParent();
        if (parent.equals(path)) {
          objects.add(song);
        }
      }
    } else {

      String path = directory.file.getPath();
      ArrayList<Song> songs = AppUtil.getSongsInFolder(self, path);

      // Each subdirectory in the listing becomes an entry, with its song count as the description;
      // plain files are skipped here.
      for (int i = 0; i < files.length; i++) {
        File file = files[i];
        if (file.isDirectory()){
          String filePath = directory.file.getPath() + "/" + file.getName();
          if (file.getPath().equals(filePath)) {
            Directory directoryChild = new Directory();
            directoryChild.setFile(file);
            directoryChild.setDescriptions(String.valueOf(AppUtil.countSongsInFolder(self, directoryChild.file.getPath())));
            objects.add(directoryChild);
          }
        }
      }

      // All songs that AppUtil returns for the folder follow the subfolders.
      objects.addAll(songs);
    }
    bundle.putParcelableArrayList("directory", objects);
    activity.showFragment(TreeDirectorySongsFragment.newInstance(bundle), TreeDirectorySongsFragment.TAG);
  }

}
