/*
 * Holds app-wide playback state as a singleton: a playlist of Song objects, the index of the
 * current song and a listener that is told when songs are added. enqueueSongs and playSong add
 * only songs whose id is not yet queued, then start Mp3Service with an action code and a playlist
 * position. showNotification builds an ongoing notification whose buttons broadcast action codes
 * to Mp3Receiver. getInstance returns null until onCreate has run. enqueueSongs and playSong need
 * setPlaybackListener called first and a MainActivity as their context, because they call the
 * listener and cast the context without checks.
 */
package com.obdelor.musicpro;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.network.NetworkConfig;
import com.obdelor.musicpro.network.RequestQueueHolder;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.service.Mp3Receiver;
import com.obdelor.musicpro.service.Mp3Service;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.widgets.textview.FontManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;

public class AppController extends Application {
    private static AppController ourInstance;
    /**
     * Position in the playlist read by getCurrentSong and getCurrentSongFile. It must lie within 0
     * to size minus 1 for those calls to succeed, and moveToNext and moveToPrevious only add or
     * subtract one.
     */
    private int currentIndex;
    private String lastPath;
    private ImageLoader imageLoader;
    private ArrayList<Song> playlist;
    private PlaybackListener playbackListener;
    /**
     * Set by containsSong, as a side effect, to the index of the matching song, and read by
     * playSong right after that call returns true.
     */
    private int duplicateIndex;
    /**
     * Counts sendMusicAction calls since the last reset.
     */
    private int startCount;

    public static AppController getInstance() {
        return ourInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls so that getInstance returns this application from here on.
        ourInstance = this;
        // init data
        AppData.init(getApplicationContext());
        RequestQueueHolder.init(getApplicationContext());
        NetworkConfig.init();
        FontManager.getInstance().loadFonts(getApplicationContext());
    }

    public void setLastPath(String path){
        lastPath = path;
    }

    //region Playlist manager
    public void setPlaybackListener(PlaybackListener playbackListener){
        this.playbackListener = playbackListener;
    }

    public PlaybackListener getPlaybackListener() {
        return playbackListener;
    }

    public ArrayList<Song> getPlaylist() {
        // Created lazily so that callers always receive a list, never null.
        if(playlist == null){
            playlist = new ArrayList<>();
        }

        return playlist;
    }

    public void setPlaylist(ArrayList<Song> playlist) {
        // Keeps the caller's list itself, so later additions in enqueueSongs and playSong go into
        // that same list.
        this.playlist = playlist;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
    //endregion

    //region Music manager
    public void moveToPrevious(){
        currentIndex--;
    }

    public void moveToLast(){
        // On an empty playlist this sets -1.
        currentIndex  = playlist.size() - 1;
    }

    public void moveToFirst(){
        currentIndex = 0;
    }

    public void moveToNext(){
        currentIndex++;
    }

    public void moveToRandom(){
        Random random = new Random();
        // Picks a value from 0 to size minus 1, e.g. 0..4 for five songs; Random.nextInt throws
        // IllegalArgumentException when the playlist is empty.
        currentIndex = random.nextInt(playlist.size());
    }

    public void setCurrentIndex(int currentIndex){
        this.currentIndex = currentIndex;
    }

    public int getLastSongIndex(){
        return playlist.size() - 1;
    }

    public Song getCurrentSong(){
        return playlist.get(currentIndex);
    }

    public String getCurrentSongFile(){
        return playlist.get(currentIndex).getSong_file(getApplicationContext());
    }

    /**
     * Starts Mp3Service with the action code as extra "musicAction" and the playlist position as
     * extra "songPosition".
     */
    public void sendMusicAction(Context context, int action, int position){
        // send action to play music
        Intent intent = new Intent(context, Mp3Service.class);
        intent.putExtra("musicAction", action);
        intent.putExtra("songPosition",position);
        context.startService(intent);

        startCount++;
        // On every second call made with a MainActivity context, this calls onPlayCountReached and
        // resets the counter; with any other context the counter is not reset here.
        if (startCount == 2) {
            if(context instanceof MainActivity) {
                ((MainActivity) context).onPlayCountReached();
                startCount = 0;
            }
        }

        Log.e("EEEEE","PPPPPP: " + startCount);
    }


    /**
     * Appends the input songs whose id is not already queued, then plays from a chosen position.
     * Example: playlist [A,B,C] and input [B,D] give newList [D] and insertPos 3, so D plays;
     * input [B] gives an empty newList and insertPos 1, the index of the existing B; an empty
     * input leaves insertPos at 0.
     */
    public void enqueueSongs(Context context, ArrayList<Song> input, int action, int position){
        if(playlist == null){
            playlist = new ArrayList<>();
        }

        int insertPos = 0;
        ArrayList<Song> newList = filterNewSongs(input);
        if (!newList.isEmpty()) {
            // With an empty playlist the first new song lands at 0, which insertPos already holds.
            if (!playlist.isEmpty())
                insertPos = playlist.size();

            getPlaylist().addAll(newList);
            // Both calls run unchecked: playbackListener must be set and context must be a
            // MainActivity, or this throws.
            playbackListener.onSongsAdded();
            ((MainActivity) context).notifySongsAdded(newList.size());
        } else if (!input.isEmpty()) {
            // Only the first input song is searched for, by id, to choose where playback starts.
            for (Song song : getPlaylist()) {
                if (input.get(0).getId().equals(song.getId())){
                    insertPos = getPlaylist().indexOf(song);
                    break;
                }
            }
        }

        // Nothing is sent while the playlist is still empty, e.g. after an empty input on an empty
        // playlist.
        if(!getPlaylist().isEmpty()) {
            sendMusicAction(context, action, insertPos);
        }
    }
    //endregion

    //region "Play click" manager
    public void playSong(Context context, Song song, int action){
        // Adds a single song unless one with the same id is already queued. A new song plays at
        // its index after the append, and a duplicate plays at the existing song's index that
        // containsSong recorded.
        if(playlist == null){
            playlist = new ArrayList<>();
        }

        if(!containsSong(song)) {
            getPlaylist().add(song);
            playbackListener.onSongsAdded();
            ((MainActivity) context).notifySongsAdded(1);
            // The index is looked up with ArrayList.indexOf after the append.
            sendMusicAction(context, action, getPlaylist().indexOf(song));
        }else{
            sendMusicAction(context,action,duplicateIndex);
        }
    }

    /**
     * Matches by id, not by object, and records the index of the first match in duplicateIndex. On
     * no match it returns false and leaves duplicateIndex untouched, which is safe only because
     * playSong reads the field solely after a true result.
     */
    private boolean containsSong(Song input){
        for(Song song : getPlaylist()){
            if(input.getId().equals(song.getId())){
                duplicateIndex = getPlaylist().indexOf(song);
                return true;
            }
        }

        return false;
    }
    //endregion

    public ArrayList<Song> filterNewSongs(ArrayList<Song> input){
        // With an empty playlist the input list object itself is returned. Otherwise a new list
        // holds, in input order, the input songs whose id matches no playlist song: playlist ids
        // [1,2] and input ids [2,3,3] give [3,3], since repeats inside the input are kept.
        // playlist must be non-null here.
        if(!playlist.isEmpty()){
            ArrayList<Song> output = new ArrayList<>();
            for(Song newSong : input){
                boolean containsNewSong = false;
                for(Song song : playlist){
                    if(newSong.getId().equals(song.getId())){
                        containsNewSong = true;
                        break;
                    }else{
                        containsNewSong = false;
                    }
                }

                if(!containsNewSong) output.add(newSong);
            }
            return output;
        }

        return input;
    }

    //region Notification manager
    public void showNotification(Context context) {
        // The request code comes from the clock cast to int, so calls made at different
        // milliseconds get different codes for the content PendingIntent.
        int rqCode = (int) System.currentTimeMillis();
        // Throws if currentIndex is outside the playlist.
        Song song = getCurrentSong();

        // Prepare Notification Builder
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher);

        // Prepare intent which is triggered if the
        // notification is selected
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction(Intent.ACTION_MAIN); // A string containing the action name
        intent.putExtra("notificationd",true);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already at the top of its task and
        // delivers the intent to it instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(context, rqCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Build notification
        builder.setContentIntent(pIntent);
        // The notification is ongoing and not auto-cancelled, so it stays until it is cancelled or
        // reposted; the delete intent is the same PendingIntent as the content intent.
        builder
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setDeleteIntent(pIntent);

        // retrieve and layout
        RemoteViews statusView = new RemoteViews(context.getPackageName(),R.layout.layout_small_notification);

        builder.setContent(statusView);

        // change state button
        statusView.setOnClickPendingIntent(R.id.img_previous_notificationbar_layout, createActionPendingIntent(context,3));
        statusView.setOnClickPendingIntent(R.id.img_next_notificationbar_layout, createActionPendingIntent(context,2));
        // Reads the service's static flag when the notification is built: while playing, the
        // button shows the pause image and sends 1, otherwise it shows the play image and sends 4.
        // The icon changes only when showNotification runs again.
        if (Mp3Service.isPlaying) {
            statusView.setInt(R.id.img_play_notificationbar_layout, "setImageResource", R.drawable.player_pause);
            statusView.setOnClickPendingIntent(R.id.img_play_notificationbar_layout, createActionPendingIntent(context,1));
        } else {
            statusView.setInt(R.id.img_play_notificationbar_layout, "setImageResource", R.drawable.player_play);
            statusView.setOnClickPendingIntent(R.id.img_play_notificationbar_layout, createActionPendingIntent(context,4));
        }
        statusView.setOnClickPendingIntent(R.id.img_remove_notificationbar_layout, createActionPendingIntent(context,6));


        statusView.setTextViewText(R.id.txt_songname_notificationbar_layout, song.getName());
        statusView.setTextViewText(R.id.txt_singername_notificationbar_layout, song.getNameSinger());
        // Every branch posts under id 3241234, so each call replaces the same notification. A
        // missing or empty image shows the placeholder.
        if(song.getImage() == null || song.getImage().isEmpty()) {
            statusView.setImageViewResource(R.id.img_album_notificationbar_layout ,R.drawable.placeholder);
            notificationManager.notify(3241234, builder.build());
        }else if (song.getImage().startsWith("http://")) {
            new NotificationImageTask(
                    notificationManager,
                    builder.build(),
                    statusView,
                    R.id.img_album_notificationbar_layout
            ).execute(song.getImage());
        } else if(!song.getImage().isEmpty()){
            // Any other non-empty value is read as a local file path and decoded on the calling
            // thread.
            statusView.setImageViewBitmap(R.id.img_album_notificationbar_layout, BitmapFactory.decodeFile(song.getImage()));
            notificationManager.notify(3241234, builder.build());
        }

    }

    /**
     * Uses the action code as the request code, so each action keeps its own PendingIntent, and
     * FLAG_UPDATE_CURRENT refreshes its extras on repeat calls instead of creating duplicates.
     */
    public static PendingIntent createActionPendingIntent(Context context, int action){
        Intent actionIntent = new Intent(context, Mp3Receiver.class);
        actionIntent.putExtra("musicAction", action);
        int requestCode = action;
        return PendingIntent.getBroadcast(context.getApplicationContext(), requestCode, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void cancelNotification(Context context){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // cancelAll removes every notification this app has posted, not only the player's.
        notificationManager.cancelAll();
    }

    /**
     * Sends a local broadcast with action "change" and the code under the extra "key action"; only
     * receivers registered through LocalBroadcastManager in this process get it.
     */
    public static void broadcastAction(Context context, int action) {
        Intent intent = new Intent("change");
        intent.putExtra("key action", action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Downloads a notification image off the main thread. On success it sets the image into the
     * given RemoteViews and reposts the prebuilt notification under the same id.
     */
    private class NotificationImageTask extends AsyncTask<String, Void, Bitmap> {

        private RemoteViews views;
        private int imageViewId;
        private Notification notification;
        private NotificationManager notificationManager;

        public NotificationImageTask(NotificationManager manager, Notification notif, RemoteViews remoteViews, int imageViewId) {
            this.views = remoteViews;
            this.imageViewId = imageViewId;
            this.notificationManager = manager;
            this.notification = notif;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            reportProgress(values);
        }

        /**
         * Runs on a background thread, and only params[0] is used.
         */
        protected Bitmap doInBackground(String... params) {
            return downloadBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // onPostExecute runs on the main thread.
            showBitmap(result);
        }

        protected void showBitmap(Bitmap result) {
            // A null result from a failed connection or undecodable data leaves the notification
            // unposted.
            if (result != null) {
                Log.e("EEEEEEE", "Load image success");
                views.setImageViewBitmap(imageViewId, result);
                notificationManager.notify(3241234, notification);
            }
        }

        protected void reportProgress(Void... values) {
        }

        protected Bitmap downloadBitmap(String... params) {
            String uri = params[0];
            InputStream in = null;
            Bitmap bitmap = null;
            try {
                URL url = new URL(uri);
                URLConnection connection = url.openConnection();
                connection.connect();
                in = connection.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(in);
                // decodeStream returns null when the data is not an image.
                bitmap = BitmapFactory.decodeStream(bis);
                bis.close();
                in.close();
            } catch (IOException exc) {
                // MalformedURLException is a subclass of IOException, so a bad address also ends
                // here and yields null.
                Log.e("Error", "Error getting bitmap", exc);
            }
            return bitmap;

        }
    }
    //endregion

    //region Cache image
    public ImageLoader getImageLoader(){
        if (imageLoader == null){
            // Created once on first use, with its own Volley request queue and a memory cache of
            // one eighth of the maximum heap.
            imageLoader = new ImageLoader(Volley.newRequestQueue(getApplicationContext()), new BitmapLruCache());
        }
        return imageLoader;
    }

    //endregion
    public interface PlaybackListener{
        void onPlayerStart(MediaPlayer mediaPlayer);
        void onPlayerProgress(MediaPlayer mediaPlayer, int position);
        void onPlayerStop(MediaPlayer mediaPlayer);
        void onPlayerPause();
        void onPlaylistChanged();
        void onSongsAdded();
        void onPlayerReset();
        void onQueueChanged();
        void onNextRequested();
        void onPreviousRequested();
    }
}
