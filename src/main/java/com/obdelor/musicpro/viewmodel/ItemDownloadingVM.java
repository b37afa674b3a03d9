package com.obdelor.musicpro.viewmodel;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.databinding.ObservableInt;
import android.view.View;

import com.obdelor.musicpro.base.mvp.BaseItemViewModel;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.model.QueueDownload;

/**
 * Row for an active download; the total size is read from DownloadManager when the row is bound,
 * and DownloadTracker then pushes progress and total.
 */
public class ItemDownloadingVM extends BaseItemViewModel implements DownloadTracker.ProgressListener {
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
    cursor.close();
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
   * A recycled row starts over for the new download, as a new row does.
   */
  @Override public void setData(Object object) {
    item = (QueueDownload) object;
    progress.set(0);
    initQuery();
    getTotalSize();
    notifyChange();
  }

  @Override public void onDownloading(String id, int bytesDownloaded, int total) {
    // Events for other downloads are ignored. Progress and maximum are both in bytes; the total
    // is taken from each event, since it is unknown when the row is made for a waiting download.
    if (id.equals(item.getId())) {
      totalSize = total;
      notifyChange();
      progress.set(bytesDownloaded);
    }
  }
}
