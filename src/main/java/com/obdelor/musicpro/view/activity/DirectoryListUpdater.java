/*
 * Runs on the UI thread after a DirectoryLoader pass, redrawing the list and showing the loaded
 * folder's path as the title.
 */
package com.obdelor.musicpro.view.activity;

class DirectoryListUpdater implements Runnable {
    final DirectoryLoader task;

    DirectoryListUpdater(DirectoryLoader task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.adapter.notifyDataSetChanged();
        task.activity.titleView.setText(task.directory.getPath());
    }
}
