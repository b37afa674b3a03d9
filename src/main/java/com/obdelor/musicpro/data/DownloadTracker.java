/*
 * Keeps one process-wide tracker for song downloads made through the system DownloadManager.
 * enqueue starts a download at once when fewer than three are running; otherwise it stores the
 * download in the shared queue as waiting. The download-complete receiver registered by the
 * constructor later starts waiting entries and removes finished ones. register attaches a content
 * observer that turns changes to download rows into progress callbacks, and unregister detaches
 * it. The tracker must come from getInstance, because only that method sets the download manager
 * and progress query that the other methods use.
 */
package com.obdelor.musicpro.data;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.model.QueueDownload;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.network.NetworkUtils;
import com.obdelor.musicpro.util.DownloadQuery;
import com.obdelor.musicpro.util.TextUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadTracker {

    /**
     * Set only on the first getInstance call, and later calls return it whatever context they
     * pass.
     */
    public static DownloadTracker instance;
    static final String TAG = DownloadTracker.class.getName();
    private DownloadQuery progressQuery;
    private List<ProgressListener> progressListeners;
    private Context context;
    private DownloadObserver observer;
    private Handler handler;
    /**
     * Shared with DownloadCompleteReceiver. A waiting entry has id "0" and status "Queue". A
     * started entry has its DownloadManager id and status "Downloading".
     */
    List<QueueDownload> queue;
    /**
     * Field initializers run before the constructor body, so the receiver already exists when the
     * constructor registers it.
     */
    private BroadcastReceiver receiver = new DownloadCompleteReceiver(this);
    IdListener idListener;

    DownloadManager downloadManager;

    public static DownloadTracker getInstance(Context context){
        if(instance == null){
            instance = new DownloadTracker(context);
            // Set here rather than in the constructor, so a tracker built directly with new has no
            // download manager and enqueue would fail on it.
            instance.downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            instance.progressQuery = new DownloadQuery(instance.downloadManager);
        }
        return instance;
    }


    public DownloadTracker(Context context) {
        this.context = context;
        this.queue = new ArrayList<>();
        context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Returns 0 when the file already exists, when there is no network, or when the download is
     * only queued; otherwise it returns the DownloadManager id.
     */
    public long enqueue(Song song){
        if(NetworkUtils.isNetworkAvailable()) {
            if (isSongDownloaded(song)) {
                AppUtil.showToast(context, context.getString(R.string.msg_song_downloaded));
                return 0;
            }

            ensureDownloadDir();

            // create the download request
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(song.getSong_file(context)));

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setTitle(song.name);
            request.setDescription("Downloading...");
            request.allowScanningByMediaScanner();
            // The destination is the same directory and song.name + ".mp3" path that
            // isSongDownloaded checks, so once a song finishes, later calls for that name stop at
            // the existence check.
            request.setDestinationUri(Uri.withAppendedPath(Uri.fromFile(new File(AppData.getPathDir(context))), song.name + ".mp3"));

            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterByStatus(DownloadManager.STATUS_RUNNING);
            Cursor c = downloadManager.query(query);
            long id = 0L;
            // For example, with 2 downloads running the request starts now; with 3 or more it
            // waits in the queue with id "0" until a completion broadcast starts it.
            if (c.getCount() < 3) {
                id = downloadManager.enqueue(request);
                QueueDownload queueDownload = new QueueDownload("" + id, song.name, "Downloading", request);
                queueDownload.setSong(song);
                queue.add(queueDownload);
            } else {
                QueueDownload queueDownload = new QueueDownload(0 + "", song.name, "Queue", request);
                queueDownload.setSong(song);
                queue.add(queueDownload);
            }
            c.close();
            return id;
        }else{
            AppUtil.showToastResource(context,R.string.msg_connection_network_error);
        }
        return 0L;
    }

    private void ensureDownloadDir(){
        File dir = new File(AppData.getPathDir(context));
        if(!dir.exists()){
            dir.mkdirs();
        }
    }

    private boolean isSongDownloaded(Song song){
        String path = AppData.getPathDir(context) + "/" + song.name + ".mp3";
        File musicFile = new File(path);
        return musicFile.exists();
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, such as the main thread.
     */
    public void register(){
        handler = new Handler();
        observer = new DownloadObserver();
        context.getContentResolver().registerContentObserver(DownloadQuery.CONTENT_URI, true, observer);
    }

    public void unregister(){
        context.getContentResolver().unregisterContentObserver(observer);
    }

    /**
     * Only the first entry with a matching id triggers the song-detail request. A finished
     * download with no queue entry sends nothing.
     */
    final void updateCount(Context context, String id){
        for(QueueDownload download : queue){
            if (download.getId().equals(id)) {
                MusicApi.fetchSongDetail(context, download.song.getId(), new UpdateCountCallback(this));
                return;
            }
        }
    }

    /**
     * Removes only entries whose isDownloading() is true. Breaking right after the removal
     * stops the for-each from advancing its iterator over the changed list, which would throw
     * ConcurrentModificationException.
     */
    void removeFromQueue(long id){
        for(QueueDownload download : queue){
           if(download.isDownloading() && download.getId().equals(""+id)){
               queue.remove(download);
               break;
           }
        }
    }

    /**
     * The list is created on first use, so adding a listener before register() also works.
     */
    public List<ProgressListener> getProgressListeners(){
        if(progressListeners == null){
            progressListeners = new ArrayList<>();
        }
        return progressListeners;
    }

    // Reports the progress of changed downloads to the progress listeners.
    class DownloadObserver extends ContentObserver{
        public DownloadObserver() {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            String uriString = uri.toString();
            // Takes the text after the last slash of the changed URI. Only a numeric value is
            // treated as a download id, so a change to the base URI is skipped.
            String index = uriString.substring(uriString.lastIndexOf("/")+1, uriString.length());
            Log.e("DownloadChangeObserver", " onChange ");
            if(TextUtil.isInteger(index)){
                Log.e("DownloadChangeObserver", "uri: " + uri + " id: " + index);
                // progress[0] is passed as bytes downloaded and progress[1] as bytes total,
                // matching the parameter order of ProgressListener.
                int[] progress = progressQuery.queryProgress(Long.parseLong(index));
                for (ProgressListener progressListener : getProgressListeners()){
                    progressListener.onDownloading(index, progress[0], progress[1]);
                }
            }
        }
    }

    public void addProgressListener(ProgressListener progressListener){
        getProgressListeners().add(progressListener);
    }
    public interface ProgressListener{
        void onDownloading(String id, int bytesDownloaded, int bytesTotal);
    }

    /**
     * Closes the shared progress query before dropping the entry and notifying the id listener,
     * if one is set.
     */
    public void finishDownload(long id) {
        progressQuery.close();
        removeFromQueue(id);
        if (idListener != null) {
            idListener.onDownloadId(String.valueOf(id));
        }
    }
    /**
     * Returns the live list, so callers see the receiver's changes and their own changes affect
     * the tracker.
     */
    public List<QueueDownload> getQueue(){
        return queue;
    }

    public void setIdListener(IdListener idListener) {
        this.idListener = idListener;
    }

    public void clearIdListener(){
        this.idListener = null;
    }
    public interface IdListener{
        void onDownloadId(String id);
    }
}
