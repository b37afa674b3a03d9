/*
 * Robolectric tests that drive MainActivity and Mp3Service together through queueing, playback
 * controls, the notification, the queue screen, phone calls, stream errors, connectivity and a
 * quit-and-restart. setUp builds the activity, then fetches two server playlists and gives every
 * song a fake 185000 ms decoder. Each test asks AppController to queue or play songs, and
 * runService then hands every started service intent to a new Mp3Service and settles the activity.
 * Assertions read the static Mp3Service fields, AppController's index and the views, so tearDown
 * clears those statics after destroying the activity and resetting the database.
 */
package com.obdelor.musicpro.view.activity;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.TestUtil;
import com.obdelor.musicpro.binding.FragmentQueueBinding;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;
import com.obdelor.musicpro.service.Mp3Service;
import com.obdelor.musicpro.view.fragment.HomeFragment;
import com.obdelor.musicpro.view.fragment.QueueFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The player, its service (run as the system runs it), notification and queue. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Gives the system services and Robolectric's queues of started services and activities that
     * the helpers read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Filled in setUp from the server playlists "p1" and "p3". The tests index into them:
     * album1.get(0) plays as "Sunrise Drive" and album1.get(1) as "Paper Planes"; album3 holds s3
     * "Thunder Road" and s4 "Cold Iron".
     */
    private ArrayList<Song> album1;
    private ArrayList<Song> album3;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Resets local broadcasts before the activity registers its receivers, so nothing from an
        // earlier test still receives this test's broadcasts.
        TestUtil.resetLocalBroadcasts();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // album() uses the activity as its request context, so both fetches must come after the
        // activity exists.
        album1 = album("p1");
        album3 = album("p3");
    }

    @After
    public void tearDown() {
        // LocalBroadcastManager outlives the test: the activity must let go of its receiver.
        controller.pause().stop().destroy();
        // Resets the database here because quitSavesQueueAndNextStartShowsIt saves a queue that
        // would otherwise show at the next test's start.
        TestUtil.resetDatabase();
        // Static fields keep their values from one test to the next unless they are cleared here;
        // assertPlaying and the stream-error test read them directly.
        Mp3Service.mediaPlayer = null;
        Mp3Service.isPlaying = false;
        Mp3Service.wantsPlayback = false;
    }

    @Test
    public void playSongShowsPanelAndNotification() {
        assertEquals(PanelState.HIDDEN, activity.slidingPanel.getPanelState());
        // A single played song becomes the whole queue, so it plays at index 0.
        player().playSong(activity, album1.get(1), 0);
        runService();
        assertPlaying(0, "Paper Planes");
        assertEquals(PanelState.COLLAPSED, activity.slidingPanel.getPanelState());
        // Only the first two shown texts are checked: the title, then the artist.
        assertEquals(Arrays.asList("Paper Planes", "Nova Lane"), TestUtil.shownTexts(activity.miniPlayer).subList(0, 2));
        // The footer's loading bar is hidden once the 200 ms preparation is over and playback has
        // started.
        assertEquals(View.GONE, activity.findViewById(R.id.prbar_play_song_footer).getVisibility());
        assertEquals(R.drawable.player_pause, icon(activity.findViewById(R.id.btnPlayFooter)));

        // The pause icon in the notification means it shows the playing state.
        assertEquals(Arrays.asList("Paper Planes", "Nova Lane"), TestUtil.shownTexts(notification(R.drawable.player_pause)));
    }

    @Test
    public void controlsFromPanelAndNotification() {
        player().enqueueSongs(activity, album1, 0, 0);
        runService();
        // The first click pauses the song that enqueueSongs started at index 0.
        click(R.id.img_play_music_player);
        assertFalse(Mp3Service.mediaPlayer.isPlaying());
        assertEquals(R.drawable.player_play, icon(activity.findViewById(R.id.img_play_music_player)));
        click(R.id.btnPlayFooter);
        assertPlaying(0, "Sunrise Drive");
        // Previous from index 0 wraps round to the last song, index 1, in this two-song queue;
        // next from index 1 then wraps back to 0.
        click(R.id.img_prev_music_player);
        assertPlaying(1, "Paper Planes");
        click(R.id.img_next_music_player);
        assertPlaying(0, "Sunrise Drive");

        tapNotification(R.drawable.player_pause, R.id.img_next_notificationbar_layout);
        assertPlaying(1, "Paper Planes");
        tapNotification(R.drawable.player_pause, R.id.img_previous_notificationbar_layout);
        assertPlaying(0, "Sunrise Drive");
        expand();
        // A swipe of 0.6 of the pager's width to the left goes to the next song, and the same
        // swipe to the right goes back.
        swipe(-0.6f);
        assertPlaying(1, "Paper Planes");
        swipe(0.6f);
        assertPlaying(0, "Sunrise Drive");
        // After all these songs, one progress loop runs: one update a second.
        int[] updates = new int[1];
        // Swaps in a counting callback for one second. The count stays at 1 only if the earlier
        // song changes left no extra progress loops running. The real ProgressUpdater is put back
        // before the seek-bar checks.
        Mp3Service.setProgressCallback((dura, duration, currentTime, progress) -> updates[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, updates[0]);
        Mp3Service.setProgressCallback(new ProgressUpdater(activity));
        tapNotification(R.drawable.player_pause, R.id.img_play_notificationbar_layout);
        assertFalse(Mp3Service.mediaPlayer.isPlaying());

        // Paused, a tap in the middle of the seek bar moves there; the times follow.
        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBar_music_player);
        // A DOWN then an UP at the bar's centre seek to about half of 185000 ms, roughly 92500 ms,
        // which the range check below allows for.
        touch(seekBar, MotionEvent.ACTION_DOWN);
        touch(seekBar, MotionEvent.ACTION_UP);
        idle();
        int position = Mp3Service.mediaPlayer.getCurrentPosition();
        assertTrue(position > 60000 && position < 120000);
        // One more second lets the progress loop write the new position into both time labels.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(time(position), text(R.id.txt_start_time_music_player));
        assertEquals(time(position), text(R.id.txt_start_time_footer_layout));
        // The end time is the 185000 ms decoder length: 185000 / 60000 = 3 minutes and 185 % 60 =
        // 5 seconds.
        assertEquals("03:05", text(R.id.txt_end_time_music_player));

        tapNotification(R.drawable.player_play, R.id.img_play_notificationbar_layout);
        assertPlaying(0, "Sunrise Drive");
        // Progress more than a second past the paused position shows that playback went on from
        // the seek point and did not start again from zero.
        assertTrue(seekBar.getProgress() > position + 1000);
        assertEquals(time(seekBar.getProgress()), text(R.id.txt_start_time_music_player));

        tapNotification(R.drawable.player_pause, R.id.img_remove_notificationbar_layout);
        assertFalse(Mp3Service.mediaPlayer.isPlaying());
        // Waits for the queued image tasks before reading the notification list, so no task is
        // still pending when it is checked.
        finishImageTasks();
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void playListAddsOnlyNewSongsAndStartsAtFirstNew() {
        // "Sunrise Drive" (s1) is queued first, and then the list s1, s3, s4 is enqueued.
        player().playSong(activity, album1.get(0), 0);
        runService();
        ArrayList<Song> list = new ArrayList<>(album3);
        list.add(0, album1.get(0));
        player().enqueueSongs(activity, list, 0, 0);
        runService();
        // s1 was already queued, so only s3 and s4 are appended, and playback starts at the first
        // appended song, index 1.
        assertEquals(Arrays.asList("s1", "s3", "s4"), ids());
        assertPlaying(1, "Thunder Road");
        assertEquals("3", activity.queueBadge.getText().toString());
        expand();
        assertEquals(View.VISIBLE, activity.queueBadge.getVisibility());

        // Nothing new: it plays the queued copy of the list's first song.
        player().enqueueSongs(activity, new ArrayList<>(album3.subList(1, 2)), 0, 0);
        runService();
        assertEquals(3, ids().size());
        assertPlaying(2, "Cold Iron");
        assertEquals("3", activity.queueBadge.getText().toString());

        // A finished song goes on with the next one, here the first again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(186));
        runService();
        assertPlaying(0, "Sunrise Drive");
    }

    @Test
    public void queueScreenPlaysAndClears() {
        // openQueue leaves s3 and s4 queued with index 0 playing.
        RecyclerView list = openQueue();
        // Each row shows a title and an artist.
        assertEquals(Arrays.asList("Thunder Road", "Iron Sparrow", "Cold Iron", "Iron Sparrow"), TestUtil.shownTexts(list));
        // The first child of a row's title group is visible only on the row that is playing.
        assertEquals(View.VISIBLE, gifIcon(list.getChildAt(0)));
        assertEquals(View.GONE, gifIcon(list.getChildAt(1)));

        // Tapping a row plays that queue entry; the queue keeps its two songs.
        list.getChildAt(1).performClick();
        runService();
        assertPlaying(1, "Cold Iron");
        assertEquals(2, ids().size());

        // Lets the image tasks finish before the queue is cleared.
        finishImageTasks();
        FragmentQueueBinding screen = DataBindingUtil.getBinding(activity.currentFragment.getView());
        screen.queueContent.btnClearQueue.performClick();
        runService();
        // Clearing stops playback, releases the player, hides the panel, returns to HomeFragment
        // and removes the notification.
        assertFalse(Mp3Service.isPlaying);
        assertNull(Mp3Service.mediaPlayer);
        assertTrue(ids().isEmpty());
        assertEquals(PanelState.HIDDEN, activity.slidingPanel.getPanelState());
        assertTrue(activity.currentFragment instanceof HomeFragment);
        assertTrue(notifications().getAllNotifications().isEmpty());
        // Without a player the progress loop ends: nothing is left to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A next scheduled task time of zero means no task is left on the main looper.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void clearAllFromTheMenuAsksFirst() {
        openQueue();
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_clear_all, 0);
        // The negative button cancels, so the queue keeps both songs.
        confirm(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, ids().size());
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_clear_all, 0);
        // Only the positive button clears the queue, which then needs runService for the service
        // side.
        confirm(AlertDialog.BUTTON_POSITIVE);
        runService();
        assertTrue(ids().isEmpty());
        assertEquals(PanelState.HIDDEN, activity.slidingPanel.getPanelState());
    }

    @Test
    public void ringingOrAnsweredCallPauses() throws ReflectiveOperationException {
        player().playSong(activity, album1.get(0), 0);
        runService();
        TelephonyManager phone = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing call pauses playback without any click.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        idle();
        assertFalse(Mp3Service.mediaPlayer.isPlaying());
        // Playing again starts the service a second time.
        click(R.id.btnPlayFooter);
        assertPlaying(0, "Sunrise Drive");
        // Once the call is answered (off-hook), playback is paused again.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertFalse(Mp3Service.mediaPlayer.isPlaying());

        // The service ran twice, and only the newest one listens to the phone.
        Method listeners = ShadowTelephonyManager.class.getDeclaredMethod("getListenersForFlags", int.class);
        listeners.setAccessible(true);
        int count = 0;
        for (Object listener : (Iterable<?>) listeners.invoke(shadowOf(phone), PhoneStateListener.LISTEN_CALL_STATE)) {
            count++;
        }
        assertEquals(1, count);
    }

    @Test
    public void streamErrorStopsAndPlayStartsTheSongAgain() {
        Song song = album1.get(1);
        // Same 185000 ms length and 200 ms preparation as album() gives, but an IO error is
        // scheduled 5000 ms into playback.
        ShadowMediaPlayer.MediaInfo broken = new ShadowMediaPlayer.MediaInfo(185000, 200);
        broken.scheduleErrorAtOffset(5000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        // Registered under the song's data source, replacing the error-free info that album() gave
        // it, and before playSong so the player picks it up.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getSong_file(app)), broken);
        player().playSong(activity, song, 0);
        runService();
        assertPlaying(0, "Paper Planes");

        // Five seconds reach the scheduled error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After the error the service is not playing, and the footer shows the play icon.
        assertFalse(Mp3Service.isPlaying);
        assertEquals(R.drawable.player_play, icon(activity.findViewById(R.id.btnPlayFooter)));
        // Play starts the same song again at the same index.
        click(R.id.btnPlayFooter);
        assertPlaying(0, "Paper Planes");
    }

    @Test
    public void offlineBannerFollowsConnectivity() {
        View banner = activity.findViewById(R.id.tv_offline_banner);
        assertEquals(View.GONE, banner.getVisibility());
        // setOnline only changes the reported network state; the broadcast is what makes the
        // activity look at it again.
        TestUtil.setOnline(false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        TestUtil.setOnline(true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void quitSavesQueueAndNextStartShowsIt() {
        player().enqueueSongs(activity, album3, 0, 0);
        runService();
        // Moves to index 1, "Cold Iron", so the saved index differs from the default 0.
        click(R.id.img_next_music_player);
        activity.onBackPressed();
        // Back asks before quitting, and the positive button finishes the activity.
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();

        // The next start is a new process: no queue in memory, no player.
        player().setPlaylist(null);
        player().setCurrentIndex(0);
        Mp3Service.mediaPlayer = null;
        Mp3Service.isPlaying = Mp3Service.wantsPlayback = false;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestUtil.settle(activity);
        // The saved queue and index come back: the panel is collapsed and the mini player shows
        // the saved song.
        assertEquals(PanelState.COLLAPSED, activity.slidingPanel.getPanelState());
        assertEquals(Arrays.asList("Cold Iron", "Iron Sparrow"), TestUtil.shownTexts(activity.miniPlayer));
        assertEquals(Arrays.asList("s3", "s4"), ids());
        // Play resumes at the saved index 1, not at 0.
        click(R.id.btnPlayFooter);
        assertPlaying(1, "Cold Iron");
    }

    /** Runs the services started so far as the system would, until none is left. */
    private void runService() {
        // Runs posted main-thread work first, since that may be what starts the service.
        idle();
        Intent intent;
        // getNextStartedService takes each intent once. Handling one intent can start another, so
        // the loop runs until the queue is empty.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildIntentService(Mp3Service.class, intent).create().handleIntent();
            idle();
        }
        // Settles the activity so its views reflect the service's new state before anything is
        // asserted.
        TestUtil.settle(activity);
    }

    private static AppController player() {
        return AppController.getInstance();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void expand() {
        activity.slidingPanel.setPanelState(PanelState.EXPANDED);
        TestUtil.settle(activity);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        runService();
    }

    /**
     * The controller's index, the player, both title labels and the pager's page all have to
     * agree.
     */
    private void assertPlaying(int index, String name) {
        assertEquals(index, player().getCurrentIndex());
        assertTrue(Mp3Service.mediaPlayer.isPlaying());
        assertEquals(name, text(R.id.txt_song_name_footer));
        assertEquals(name, text(R.id.txt_song_title_music_player));
        assertEquals(index, activity.pager.getCurrentItem());
    }

    /** Album s3, s4 queued and playing, and the queue screen opened from the expanded player. */
    private RecyclerView openQueue() {
        player().enqueueSongs(activity, album3, 0, 0);
        runService();
        expand();
        // Opening the queue tab replaces the screen with QueueFragment and hides the panel.
        activity.getQueueTab().performClick();
        TestUtil.settle(activity);
        assertTrue(activity.currentFragment instanceof QueueFragment);
        assertEquals(PanelState.HIDDEN, activity.slidingPanel.getPanelState());
        return (RecyclerView) activity.currentFragment.getView().findViewById(R.id.queue_list);
    }

    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The notification as the system draws it, once it shows the given play/pause icon. */
    private View notification(int playIcon) {
        // Carries the view out of the lambda, which cannot assign a local variable.
        View[] shown = new View[1];
        TestUtil.waitFor(() -> {
            if (notifications().getAllNotifications().isEmpty()) {
                return false;
            }
            // apply inflates the notification's RemoteViews into real views, so their buttons can
            // be clicked. The notification is rebuilt after state changes, so waitFor retries
            // until it shows the expected icon.
            shown[0] = notifications().getAllNotifications().get(0).contentView.apply(app, null);
            return icon(shown[0].findViewById(R.id.img_play_notificationbar_layout)) == playIcon;
        });
        return shown[0];
    }

    private void tapNotification(int playIcon, int button) {
        notification(playIcon).findViewById(button).performClick();
        runService();
    }

    /** The notification's images load one after another; this waits for all of them. */
    private static void finishImageTasks() {
        boolean[] done = new boolean[1];
        // The serial executor runs tasks in submission order, so when this marker task runs, every
        // task submitted before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done[0] = true);
        TestUtil.waitFor(() -> done[0]);
    }

    private ArrayList<Song> album(String id) {
        ArrayList<Song> songs = new ArrayList<>();
        // The callback fills the list. An error response fails the test by throwing AssertionError
        // from the callback.
        MusicApi.fetchPlaylistDetail(activity, "playlist", id, new ActivityStack.ResponseCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                songs.addAll(response.parseObject(Album.class).getmListSongs());
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        // The request answers asynchronously, so this waits until the songs have arrived.
        TestUtil.waitFor(() -> !songs.isEmpty());
        for (Song song : songs) {
            // The host's decoder: 3:05 long, ready 0.2 s after the request.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getSong_file(app)),
                    new ShadowMediaPlayer.MediaInfo(185000, 200));
        }
        return songs;
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (Song song : player().getPlaylist()) {
            ids.add(song.getId());
        }
        return ids;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(View view) {
        // Robolectric records which resource a drawable was created from, so icons are compared by
        // resource id.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static String time(int ms) {
        // Minutes and seconds, each with two digits: for example 92500 ms gives 92500 / 60000 = 1
        // and 92500 / 1000 % 60 = 32, so "01:32".
        return String.format("%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    private static int gifIcon(View row) {
        return ((ViewGroup) row.findViewById(R.id.linear_song_title)).getChildAt(0).getVisibility();
    }

    /** A swipe across the player's pager by the given part of its width (negative: to the left). */
    private void swipe(float part) {
        // A negative distance drags the pages left, which the tests use as a swipe to the next
        // song.
        activity.pager.beginFakeDrag();
        activity.pager.fakeDragBy(activity.pager.getWidth() * part);
        activity.pager.endFakeDrag();
        runService();
    }

    private static void touch(View view, int action) {
        // One timestamp serves as both the down time and the event time, and the touch lands at
        // the view's centre.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0));
    }
}
