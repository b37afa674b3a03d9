package com.obdelor.musicpro.util;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the progress of single downloads from the DownloadManager.
 */
public class DownloadQuery {

    /**
     * The DownloadManager rows of this app. A change to one row is reported with the row id as the
     * last path segment.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

    private final DownloadManager downloadManager;
    private Cursor cursor;

    public DownloadQuery(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /**
     * Returns {bytes downloaded so far, total bytes} of the download, {0, 0} when there is no such
     * download and 0 for a total not known yet.
     */
    public int[] queryProgress(long id) {
        int[] progress = new int[]{0, 0};
        close();
        try {
            cursor = downloadManager.query(new DownloadManager.Query().setFilterById(id));
            if (cursor != null && cursor.moveToFirst()) {
                progress[0] = (int) Math.max(0, cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)));
                progress[1] = (int) Math.max(0, cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
            }
        } finally {
            close();
        }
        return progress;
    }

    /**
     * Releases the cursor of a query still open. Later queries work as before.
     */
    public void close() {
        if (cursor != null) {
            if (!cursor.isClosed()) {
                cursor.close();
            }
            cursor = null;
        }
    }
}
