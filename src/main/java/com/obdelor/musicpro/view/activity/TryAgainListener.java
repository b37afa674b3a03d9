/*
 * Retry button handler that opens MainActivity and closes the splash only if the network is now
 * available.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

import com.obdelor.musicpro.network.NetworkUtils;
import com.obdelor.musicpro.util.AppUtil;

class TryAgainListener implements View.OnClickListener {
    final SplashActivity activity;

    TryAgainListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // If still offline, nothing changes and the offline panel stays up.
        if (NetworkUtils.isNetworkAvailable()) {
            AppUtil.startActivity(activity, MainActivity.class);
            activity.finish();
        }
    }
}
