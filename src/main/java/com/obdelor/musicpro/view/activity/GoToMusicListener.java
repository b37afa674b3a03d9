/*
 * Splash-screen button handler that opens MainActivity with a marker extra and finishes the
 * splash, so back does not return to it.
 */
package com.obdelor.musicpro.view.activity;

import android.os.Bundle;
import android.view.View;

import com.obdelor.musicpro.util.AppUtil;

class GoToMusicListener implements View.OnClickListener {
    final SplashActivity activity;

    GoToMusicListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The key and the value are the same literal.
        bundle.putString("go to my music", "go to my music");
        AppUtil.startActivityWithExtras(activity, MainActivity.class, bundle);
        activity.finish();
    }
}
