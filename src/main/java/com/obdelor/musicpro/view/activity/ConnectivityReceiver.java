/*
 * Broadcast receiver that switches MainActivity between online and offline presentation each time
 * it fires. It checks availability through NetworkUtils rather than reading the intent, and it
 * shows or hides offlineBanner to match.
 */
package com.obdelor.musicpro.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.network.NetworkUtils;
import com.obdelor.musicpro.util.AppUtil;

class ConnectivityReceiver extends BroadcastReceiver {
    final MainActivity activity;

    ConnectivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable()) {
            activity.offlineBanner.setSelected(false);
            activity.offlineBanner.setVisibility(View.GONE);
            // A null or empty playlist skips the folder rescan; only a non-empty playlist has a
            // current song file to look up.
            if (!(AppController.getInstance().getPlaylist() == null
                    || AppController.getInstance().getPlaylist().isEmpty())) {
                AppUtil.getSongsInFolder(activity.appContext,
                        AppController.getInstance().getCurrentSongFile());
            }
            // Online mode is shown after any rescan has been requested, whether or not a rescan
            // was needed.
            activity.showOnlineMode();
        } else {
            // Offline: mark and show the banner, then switch the activity to offline mode.
            activity.offlineBanner.setSelected(true);
            activity.offlineBanner.setVisibility(View.VISIBLE);
            activity.showOfflineMode();
        }
    }
}
