package com.obdelor.musicpro.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.obdelor.musicpro.AppController;

import java.io.IOException;

/**
 * Every intent is handled one at a time on the IntentService worker thread. The player and the
 * playback flags are static, so they are shared by every instance of this service.
 */
public class Mp3Service extends IntentService implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener {
    private static final String tag = Mp3Service.class.getSimpleName();
    public static MediaPlayer mediaPlayer;

    public static int duration;
    public static boolean wantsPlayback = false;
    public static boolean isPlaying = false;
    public static boolean isRepeatOne = false;
    public static boolean skipDisabled = false;

    private int lastAction = -1;
    boolean pausedByCall = false;
    // Shared by every instance, so a new progress loop can replace the one an earlier instance
    // started.
    private static Handler progressHandler = new Handler(Looper.getMainLooper());
    private Runnable progressRunnable = new ProgressTask(this);
    private static ProgressCallback progressCallback;
    private static PhoneCallListener phoneCallListener;

    public Mp3Service() {
        super(tag);
        // A player left over from an earlier instance is reused instead of being replaced.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            if (bundle.containsKey("musicAction")) {
                // The last action is kept on the instance. An intent without "musicAction" repeats
                // it, and the starting value -1 matches no action.
                lastAction = bundle.getInt("musicAction");
            }
            if (bundle.containsKey("songPosition")) {
                // The index is set before the action runs, so play, next and previous read the new
                // position.
                AppController.getInstance().setCurrentIndex(bundle.getInt("songPosition"));
            }

            handleAction(lastAction);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();


        registerPhoneListener();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The duration is read once the source is prepared; the time text shown in the UI comes
        // from it.
        Mp3Service.duration = mediaPlayer.getDuration();
        mp.start();
        AppController.getInstance().getPlaybackListener().onPlayerStart(mp);
        isPlaying = true;
        AppController.broadcastAction(this, 7);
        AppController.getInstance().showNotification(this);
        // Starts the once-per-second progress loop in place of any earlier one.
        progressHandler.removeCallbacksAndMessages(null);
        updateProgress();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        AppController.getInstance().getPlaybackListener().onPlayerProgress(mp, percent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onPlaybackComplete();
        AppController.getInstance().getPlaybackListener().onPlayerStop(mp);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Nothing plays any more: the screen shows the play button, which prepares the song
        // again. Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        isPlaying = false;
        wantsPlayback = false;
        AppController.getInstance().getPlaybackListener().onPlayerReset();
        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    private void stopPlayback() {
        if (mediaPlayer != null) {
            // This only acts while audio is playing. It releases the static player and sets it to
            // null, so a paused player is left untouched.
            if (mediaPlayer.isPlaying()) {
                wantsPlayback = false;
                isPlaying = false;
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
                stopSelf();
                AppController.getInstance().cancelNotification(this);
            }
        }
    }

    /**
     * Registers this service for the player's prepared, error, completion and buffering events.
     */
    public void registerListeners() {
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }


    /**
     * Method used to handle the action to perform on the audio.
     *
     * @param action The action to perform.
     */
    private void handleAction(int action) {
        // Codes 0–6 match the codes Mp3Receiver sends. Any other value does nothing.
        if (action == 0) { // starts playback
            play();
        } else if (action == 2) { // skip to next audio
            playNext();
        } else if (action == 3) { // skip to previous audio
            playPrevious();
        } else if (action == 1) { // pause
            pauseForCall();
        } else if (action == 4) { // resume
            resume();
        } else if (action == 5) { // stop
            stopPlayback();
        } else if (action == 6) { // pause and drop the notification
            pausePlayback();
        }
    }

    private void pausePlayback() {
        if (mediaPlayer != null) {
            isPlaying = false;
            wantsPlayback = false;
            // The notification is cancelled at the end whether or not anything was playing.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                AppController.broadcastAction(this, 1);
            }
            AppController.getInstance().cancelNotification(this);
        }
    }

    /**
     * Method used to start the playback.
     */
    private void play() {
        // With an empty path, or one the player cannot take, the listener has already been told
        // and wantsPlayback is already true, but nothing is prepared or broadcast.
        AppController.getInstance().getPlaybackListener().onPlaylistChanged();
        wantsPlayback = true;
        String path = AppController.getInstance().getCurrentSongFile();
        if (!path.isEmpty() && prepareSource(path)) {
            AppController.broadcastAction(this, 0);
            AppController.getInstance().showNotification(this);
        }
    }

    /**
     * Returns false when the song could not be set, so nothing is announced as playing.
     */
    public boolean prepareSource(String path) {

        try {
            // A playing player is stopped before reset; the data source can only be set after a
            // reset.
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                registerListeners();
            } else {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                registerListeners();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Method used to skip to next song.
     */
    private void playNext() {
        // With repeat-one on, the next track is picked by moveToRandom. With skipDisabled, the
        // index stays put and the current song reloads.
        if (isRepeatOne) {
            AppController.getInstance().moveToRandom();
        } else if (!skipDisabled) {
            if (AppController.getInstance().getCurrentIndex() < AppController.getInstance().getLastSongIndex()) {
                AppController.getInstance().moveToNext();
            } else {
                AppController.getInstance().moveToFirst();
            }
        }
        String path = AppController.getInstance().getCurrentSongFile();
        if (!path.isEmpty() && prepareSource(path)) {
            AppController.broadcastAction(this, 2);
            AppController.getInstance().showNotification(this);
        }
    }

    /**
     * Method used to move back to the previous song.
     */
    public void playPrevious() {
        if (isRepeatOne) {
            AppController.getInstance().moveToRandom();
        } else if (!skipDisabled) {
            if (AppController.getInstance().getCurrentIndex() > 0) {
                AppController.getInstance().moveToPrevious();
            } else {
                AppController.getInstance().moveToLast();
            }
        }
        String path = AppController.getInstance().getCurrentSongFile();
        if (!path.isEmpty() && prepareSource(path)) {
            AppController.broadcastAction(this, 3);
            AppController.getInstance().showNotification(this);
        }
    }

    /**
     * Pauses the playback if the player is playing.
     */
    final void pauseForCall() {
        // The pause is skipped when nothing is playing. wantsPlayback is left unchanged.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPlaying = false;
            AppController.getInstance().showNotification(this);
            AppController.broadcastAction(this, 1);
        }
    }

    /**
     * Resumes the playback.
     */
    private void resume() {
        if (mediaPlayer != null) {
            // Start is called on any non-null player, whether or not it is paused.
            mediaPlayer.start();
            isPlaying = true;
            AppController.getInstance().showNotification(this);
            AppController.broadcastAction(this, 4);
        }
    }

    private void registerPhoneListener() {
        PhoneCallListener previous = phoneCallListener;
        phoneCallListener = new PhoneCallListener(this);
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Without a TelephonyManager, calls do not pause playback. Only the newest instance
        // listens; the listener of the one before is taken off.
        if (manager != null) {
            if (previous != null) {
                manager.listen(previous, PhoneStateListener.LISTEN_NONE);
            }
            manager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void onPlaybackComplete() {

    }

    public static String getDurationText() {
        return formatTime(duration);
    }

    private static String formatTime(int pTime) {
        // Values are in milliseconds, and minutes are not capped. For example, 185000 gives
        // "03:05" and 3725000 gives "62:05".
        long minute = (pTime / 1000) / 60;
        long second = (pTime / 1000) % 60;

        return String.format("%02d:%02d", minute, second);
    }

    public static void setProgressCallback(ProgressCallback callback) {
        progressCallback = callback;
    }

    final void updateProgress() {
        // An unset callback or an unusable player throws here.
        try {
            progressCallback.onProgress(duration, getDurationText(), formatTime(mediaPlayer.getCurrentPosition()), mediaPlayer.getCurrentPosition());
            progressHandler.postDelayed(progressRunnable, 1000);
        } catch (Exception e) {
            // The loop ends here, for instance once stop has released the player; the next
            // prepared song starts it again.
        }
    }
}
