/*
 * Receives the song-detail reply that DownloadTracker sends when a download completes. Both
 * success and error are only logged under the tracker's tag.
 */
package com.obdelor.musicpro.data;

import android.util.Log;

import com.obdelor.musicpro.network.ActivityStack.ResponseCallback;
import com.obdelor.musicpro.network.ApiResponse;

class UpdateCountCallback implements ResponseCallback {

    final DownloadTracker tracker;

    UpdateCountCallback(DownloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        Log.e(DownloadTracker.TAG, "Update count download success!");
    }

    @Override
    public void onError(String errorMessage) {
        Log.e(DownloadTracker.TAG, errorMessage);
    }
}
