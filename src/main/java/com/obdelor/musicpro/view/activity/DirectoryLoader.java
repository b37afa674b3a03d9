/*
 * Fills the activity's shared directories list with the subfolders of one folder, skipping plain
 * files, and puts a ".." entry for the parent at the front. It then posts a DirectoryListUpdater
 * to the UI thread so the list and title are redrawn.
 */
package com.obdelor.musicpro.view.activity;

import com.obdelor.musicpro.model.Directory;

import java.io.File;

class DirectoryLoader implements Runnable {
    final ScanDirectoryActivity activity;
    final File directory;

    DirectoryLoader(ScanDirectoryActivity activity, File dir) {
        this.activity = activity;
        this.directory = dir;
    }

    @Override
    public void run() {
        if (directory != null) {
            activity.directories.clear();
            // listFiles returns null when the path is not a readable directory, and the null check
            // then leaves only the ".." entry in the list.
            File[] contents = directory.listFiles();
            if (contents != null && contents.length > 0) {
                for (File file : contents) {
                    if (file.isDirectory()) {
                        Directory dir = new Directory();
                        dir.setFile(file);
                        dir.setName(file.getName());
                        activity.directories.add(dir);
                    }
                }
            }
            // Go back folder.
            Directory parent = new Directory();
            // For a root folder getParentFile returns null, so the ".." entry then holds a null
            // file.
            parent.setFile(directory.getParentFile());
            parent.setName("..");
            // Index 0 keeps the parent entry above every listed subfolder.
            activity.directories.add(0, parent);

            // Update on UI Thread.
            activity.runOnUiThread(new DirectoryListUpdater(this));
        }
    }
}
