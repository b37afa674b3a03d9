/*
 * Handles a tap on a directory row by taking the tapped entry from the activity's shared
 * directories list and asking the activity to scan that folder.
 */
package com.obdelor.musicpro.view.activity;

import com.obdelor.musicpro.view.adapter.ScanDirAdapter;

import java.io.File;

class DirectoryClickListener implements ScanDirAdapter.OnDirClickListener {
    final ScanDirectoryActivity activity;

    DirectoryClickListener(ScanDirectoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        File newDir = activity.directories.get(position).getFile();
        activity.scanDirectory(newDir);
    }
}
