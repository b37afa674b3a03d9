/*
 * Reacts to playback broadcasts by revealing the hidden player panel of MainActivity, resyncing
 * the current song for some actions, and then refreshing the title, progress and controls.
 */
package com.obdelor.musicpro.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdelor.musicpro.AppController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class PlaybackReceiver extends BroadcastReceiver {
    final MainActivity activity;

    PlaybackReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final SlidingUpPanelLayout panel = activity.slidingPanel;
        if (panel.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            activity.showPlayerPanel();
        }
        // A missing "key action" extra reads as 0, so it is treated like actions 2 and 3 and
        // resyncs the current song from AppController.
        int action = intent.getIntExtra("key action", 0);
        switch (action) {
            case 0:
            case 2:
            case 3:
                AppController appCtrl = AppController.getInstance();
                activity.updateCurrentSong(appCtrl.getCurrentIndex());
                break;
        }
        activity.updateTitle();
        activity.updateProgress();
        activity.updateControls();
        // The pending-refresh flag is cleared only after the views above have been updated.
        if (activity.refreshPending) {
            activity.refreshPending = false;
        }
    }
}
