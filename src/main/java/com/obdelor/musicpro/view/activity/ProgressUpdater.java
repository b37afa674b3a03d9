package com.obdelor.musicpro.view.activity;

import com.obdelor.musicpro.service.ProgressCallback;

/**
 * Pushes playback progress from the service into the main activity's mini player, full player and
 * progress bar.
 */
class ProgressUpdater implements ProgressCallback {
    final MainActivity activity;

    ProgressUpdater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int progress, String singName, String songName, int bitrate) {
        activity.miniTitleView.setText(songName);

        activity.titleView.setText(songName);

        activity.artistView.setText(singName);

        activity. progressBar.setMax(progress);

        activity. progressBar.setProgress(bitrate);
    }
}
