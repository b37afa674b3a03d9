/*
 * Quit confirmation handler that finishes MainActivity and saves the current playlist and index
 * through AppData.
 */
package com.obdelor.musicpro.view.activity;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.util.DialogUtil;

class QuitCallback implements DialogUtil.ConfirmListener {
    final MainActivity activity;

    QuitCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
        // Saved songs are cleared first, so an empty playlist leaves nothing stored. finish only
        // requests closing, so these lines still run.
        AppData.clearSongs();
        if (!AppController.getInstance().getPlaylist().isEmpty()) {
            AppData.setPosition(AppController.getInstance().getCurrentIndex());
            AppData.insertSongs(new com.google.gson.Gson().toJson(AppController.getInstance().getPlaylist()));
        }
    }
}
