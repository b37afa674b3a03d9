/*
 * Delayed splash step that copies AppData's user token into AppController's last path, opens
 * MainActivity and finishes the splash.
 */
package com.obdelor.musicpro.view.activity;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.util.AppUtil;

class SplashLaunchRunnable implements Runnable {
    final SplashActivity activity;

    SplashLaunchRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String userToken = AppData.getUserToken();
        AppController.getInstance().setLastPath(userToken);
        // Finishing after the start means back from MainActivity does not reopen the splash.
        AppUtil.startActivity(activity, MainActivity.class);
        activity.finish();
    }
}
