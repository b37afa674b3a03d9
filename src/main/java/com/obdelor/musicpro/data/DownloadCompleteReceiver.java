/*
 * Handles the system's download-complete broadcast for the tracker it was built with. It asks the
 * server to update the finished song's count, removes the finished entry from the tracker's queue,
 * starts the first waiting entry, and then passes the finished id to the tracker's id listener.
 */
package com.obdelor.musicpro.data;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obdelor.musicpro.model.QueueDownload;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadTracker tracker;

    DownloadCompleteReceiver(DownloadTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The id is -1 when the broadcast carries none, and it is still passed to the id listener.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

        tracker.updateCount(context, String.valueOf(id));
        tracker.removeFromQueue(id);
        if (tracker.queue.size() > 0) {
            for (QueueDownload queueDownload : tracker.queue) {
                if (queueDownload.isQueue()) {
                    // Only one waiting entry starts per completion, which keeps the number running
                    // from growing.
                    queueDownload.setId("" + tracker.downloadManager.enqueue(queueDownload.getRequest()));
                    queueDownload.setStatus("Downloading");
                    break;
                }
            }
        }

        if (tracker.idListener != null) {
            tracker.idListener.onDownloadId("" + id);
        }
    }
}
