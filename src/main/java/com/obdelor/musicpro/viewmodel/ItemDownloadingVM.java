package com.obdelor.musicpro.viewmodel;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.databinding.ObservableInt;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseModel2;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.model.QueueDownload;

/**
 * Row for an active download; DownloadTracker pushes progress, and the total size is read once
 * from DownloadManager.
 */
public class ItemDownloadingVM extends BaseModel2 implements DownloadTracker.ProgressListener {
  public  QueueDownload item;
  public ObservableInt  progress;
  public  int           totalSize;
  private Cursor        cursor;

  public String getName() {
    return item.name;
  }

  public String getStatus() {
    return item.status;
  }

  public String getTotal() {
    return item.total;
  }

  public ItemDownloadingVM(Context context, Object object) {
    super(context);

    // object must be a QueueDownload whose id parses as a long, or the cast or parseLong throws.
    item = (QueueDownload) object;
    progress = new ObservableInt();
    // The query must run before getTotalSize, which reads its cursor.
    initQuery();
    getTotalSize();
    DownloadTracker.getInstance(context).addProgressListener(this);
  }

  private void getTotalSize() {
    // If no row matches the id, totalSize stays 0.
    if (cursor.moveToFirst()) {
      int sizeIndex = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
      totalSize = cursor.getInt(sizeIndex);
    }
  }

  public int getMaxSize() {
    return totalSize;
  }

  private void initQuery() {
    DownloadManager.Query query = new DownloadManager.Query();
    query.setFilterById(Long.parseLong(item.getId()));
    DownloadManager manager = (DownloadManager) self.getSystemService(Context.DOWNLOAD_SERVICE);
    cursor = manager.query(query);
  }

  public void onClickRemove(View view) {
    DownloadTracker.getInstance(self).finishDownload(Long.parseLong(item.getId()));
  }

  /**
   * Only item is replaced; progress and totalSize keep the values set at construction.
   */
  @Override public void setData(Object object) {
    item = (QueueDownload) object;
    notifyChange();
  }

  @Override public void onDownloading(String id, int percentage, int total) {
    // Events for other downloads are ignored, and the percentage goes straight into progress.
    if (id.equals(item.getId())) {
      progress.set(percentage);
    }
  }
}
