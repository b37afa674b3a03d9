/*
 * Receives playback progress reports and writes them into MainActivity's mini and full player
 * views: both current-time labels, the duration label and the progress bar.
 */
package com.obdelor.musicpro.view.activity;

import com.obdelor.musicpro.service.ProgressCallback;

class ProgressUpdater implements ProgressCallback {
    final MainActivity activity;

    ProgressUpdater(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int duration, String durationText, String currentTimeText, int position) {
        activity.miniCurrentTimeView.setText(currentTimeText);

        activity.currentTimeView.setText(currentTimeText);

        activity.durationView.setText(durationText);

        // Max is set before progress because the bar clamps progress to its max, so the position
        // is measured against this track's duration.
        activity.progressBar.setMax(duration);

        activity.progressBar.setProgress(position);
    }
}
