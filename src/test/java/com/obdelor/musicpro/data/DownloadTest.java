/*
 * Each test builds MainActivity, waits for the home screen to show "Road Trip Mix", and then
 * drives the UI through helpers. openAlbum climbs from a title to its first clickable ancestor,
 * downloadNow taps a song's "Download Now" drawer row, openDownloads picks row 3 of the main
 * drawer, and page fetches one ViewPager page of the DownloadFragment. ShadowDownloadManager
 * records every enqueued request, so the test can set sizes, progress and status itself before
 * broadcasting completion. frame only runs the looper, while TestUtil.settle also draws, which
 * drawers need to finish moving.
 */
package com.obdelor.musicpro.data;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.TestUtil;
import com.obdelor.musicpro.binding.ItemDownloadedBinding;
import com.obdelor.musicpro.binding.ItemDownloadingBinding;
import com.obdelor.musicpro.binding.ItemPlaylistBinding;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.network.RequestQueueHolder;
import com.obdelor.musicpro.service.Mp3Service;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.fragment.DownloadFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads as a user runs them: "Download Now" in an album's song drawer, the downloading and
 * downloaded pages of the Download screen, against the stand-in server. The test plays the system:
 * it holds the DownloadManager rows, writes the finished file and sends ACTION_DOWNLOAD_COMPLETE.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    private MainActivity activity;
    private ShadowDownloadManager downloads;
    private File dir;

    @Before
    public void setUp() {
        // The tracker is one per process, and a test starts a new application.
        DownloadTracker.instance = null;
        // setup() resumes the activity, so its first requests to the server are already queued
        // when waitFor starts.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shadow records each enqueued request and lets the test set its sizes and status.
        downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // The folder songs are saved to, and the one the app checks for existing files; write puts
        // files here.
        dir = new File(AppData.getPathDir(activity));
        // The home list must be loaded before openAlbum can find an album by its title.
        TestUtil.waitFor(() -> TestUtil.findText(root(), "Road Trip Mix") != null);
    }

    @After
    public void tearDown() {
        // Deletes the database file, so rows the app wrote in one test don't carry into the next.
        TestUtil.resetDatabase();
    }

    @Test
    public void downloadNowRunsThreeQueuesTheRestAndFinishes() throws IOException {
        openAlbum("Road Trip Mix");
        downloadNow("Thunder Road");
        downloadNow("Sunrise Drive");
        downloadNow("Cold Iron");
        back();
        openAlbum("Morning Lights");
        downloadNow("Paper Planes");
        back();

        // Four songs were chosen, but only three reach DownloadManager; "Paper Planes" waits in
        // the tracker's queue for a free slot.
        assertEquals(3, downloads.getRequestCount());
        // Queue entries hold DownloadManager ids as strings; entry 0 is "Thunder Road", the first
        // one chosen.
        long first = Long.parseLong(DownloadTracker.getInstance(activity).getQueue().get(0).getId());
        DownloadManager.Request request = downloads.getRequest(first);
        // The request fetches the server's file under the upload domain, while the destination is
        // named after the song's title plus ".mp3".
        assertEquals(activity.getString(R.string.link_domain_upload) + "music-song/tone.wav",
                shadowOf(request).getUri().toString());
        assertEquals(new File(dir, "Thunder Road.mp3").getPath(), shadowOf(request).getDestination().getPath());

        // The system learns the size, then reports bytes as they come.
        shadowOf(request).setTotalSize(1000);
        // Opened only after the total is set, so the first row is built knowing the size of 1000
        // bytes.
        openDownloads();
        View downloading = page(0);
        // Running and waiting rows show together, in the order they were chosen.
        assertEquals(Arrays.asList("Thunder Road", "Sunrise Drive", "Cold Iron", "Paper Planes"),
                TestUtil.shownTexts(downloading));
        shadowOf(request).setBytesSoFar(400);
        // The page learns of new bytes only through a change notification on this download's URI,
        // which the test sends in place of the system.
        activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + first), null);
        frame();
        ItemDownloadingBinding row = DataBindingUtil.findBinding(TestUtil.findText(downloading, "Thunder Road"));
        // The view model keeps the raw byte count, 400 here, not a percentage.
        assertEquals(400, row.getViewModel().progress.get());
        assertBar(downloading, "Thunder Road", 400, 1000);

        // Read before completing, so the wait below can tell when the app has reported the
        // finished download to the server.
        int counted = serverCount("s3");
        shadowOf(request).setBytesSoFar(1000);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // The finished file is put where the request pointed, as DownloadManager would leave it.
        write(new File(dir, "Thunder Road.mp3"), 1000);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, first));
        // Completion is handled off the test thread's direct call, so this polls the server's
        // counter until it rises.
        TestUtil.waitFor(() -> serverCount("s3") > counted);

        // Freeing a slot enqueues the song that was waiting, making four requests in all.
        assertEquals(4, downloads.getRequestCount());
        // With "Thunder Road" gone, the queue is "Sunrise Drive", "Cold Iron", "Paper Planes", so
        // index 2 is the song that has just started.
        long next = Long.parseLong(DownloadTracker.getInstance(activity).getQueue().get(2).getId());
        assertEquals(new File(dir, "Paper Planes.mp3").getPath(), shadowOf(downloads.getRequest(next)).getDestination().getPath());
        frame();
        assertEquals(Arrays.asList("Sunrise Drive", "Cold Iron", "Paper Planes"), TestUtil.shownTexts(downloading));
        // The song that was waiting gets its bar from the size the system learns once it runs.
        shadowOf(downloads.getRequest(next)).setTotalSize(3000);
        // Half of the total, so the bar must show 1500 of 3000.
        shadowOf(downloads.getRequest(next)).setBytesSoFar(1500);
        activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + next), null);
        frame();
        assertBar(downloading, "Paper Planes", 1500, 3000);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        frame();
        // 1000 bytes / 1024 = 0.977 KB, shown to two places as "0.98 KB".
        assertEquals(Arrays.asList("Thunder Road", "0.98 KB"), TestUtil.shownTexts(page(1)));

        // With the screen left, no one listens; a download can still be finished.
        ((ListView) activity.findViewById(R.id.lv_drawer)).performItemClick(null, 0, 0);
        // Lets the drawer close and the new screen replace the Download screen before the tracker
        // is called.
        TestUtil.settle(activity);
        // Called directly with the running download's id, as the completion handling would; no
        // broadcast is sent.
        DownloadTracker.getInstance(activity).finishDownload(next);
        // The queue still drops from three entries to two with no page open.
        assertEquals(2, DownloadTracker.getInstance(activity).getQueue().size());
    }

    @Test
    public void songInTheFolderOrOfflineIsNotRequested() throws IOException {
        // Any file with the song's name counts, even one of 10 bytes.
        write(new File(dir, "Cold Iron.mp3"), 10);
        openAlbum("Road Trip Mix");
        downloadNow("Cold Iron");
        // No request is made; the toast says the song is already downloaded.
        assertEquals(activity.getString(R.string.msg_song_downloaded), ShadowToast.getTextOfLatestToast());

        // With no active network the app shows the connection error and enqueues nothing.
        TestUtil.setOnline(false);
        downloadNow("Sunrise Drive");
        assertEquals(activity.getString(R.string.msg_connection_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads.getRequestCount());
        // Neither refusal leaves anything in the tracker, and DownloadManager saw no request.
        assertTrue(DownloadTracker.getInstance(activity).getQueue().isEmpty());
    }

    @Test
    public void downloadedPagePlaysAndDeletesItsSongs() throws IOException {
        File small = new File(dir, "Alpha.mp3");
        // 2048 / 1024 = 2.00 KB, and 1536 * 1024 bytes = 1.50 MB, the sizes asserted below.
        write(small, 2048);
        write(new File(dir, "Beta.mp3"), 1536 * 1024);
        openDownloads();
        View downloaded = page(1);
        assertEquals(Arrays.asList("Alpha", "2.00 KB", "Beta", "1.50 MB"), TestUtil.shownTexts(downloaded));

        menu(downloaded, "Alpha", "Play");
        List<Song> queue = AppController.getInstance().getPlaylist();
        // Play appends the file to the app's playlist, so its last entry holds the file's absolute
        // path.
        assertEquals(small.getAbsolutePath(), queue.get(queue.size() - 1).getSong_file(activity));
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(Mp3Service.class.getName(), start.getComponent().getClassName());
        // The service is started at the index of that appended entry.
        assertEquals(queue.size() - 1, start.getIntExtra("songPosition", -1));

        menu(downloaded, "Alpha", "Delete");
        // Delete asks first; only the dialog's yes button removes the file and its row.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        frame();
        assertFalse(small.exists());
        assertEquals(Arrays.asList("Beta", "1.50 MB"), TestUtil.shownTexts(downloaded));
    }

    /** The progress bar of a downloading row: bytes so far of the total. */
    private static void assertBar(View list, String song, int progress, int max) {
        ItemDownloadingBinding row = DataBindingUtil.findBinding(TestUtil.findText(list, song));
        // Found by position: the row root's second child, then that child's second child, so a
        // change to the item layout moves it.
        ProgressBar bar = (ProgressBar) ((ViewGroup) ((ViewGroup) row.getRoot()).getChildAt(1)).getChildAt(1);
        // The song name is the failure message, so a mismatch tells which row was wrong.
        assertEquals(song, Arrays.asList(progress, max), Arrays.asList(bar.getProgress(), bar.getMax()));
    }

    /** Goes back, and lets the screen it shows again finish loading from the server. */
    private void back() {
        AtomicInteger open = new AtomicInteger();
        // Counts requests queued but not yet finished on the shared Volley queue.
        RequestQueue.RequestEventListener counter = (request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                open.incrementAndGet();
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                open.decrementAndGet();
            }
        };
        // Added before going back, so requests the returning screen queues at once are counted.
        RequestQueueHolder.getQueue().addRequestEventListener(counter);
        activity.onBackPressed();
        // Ends when every counted request has finished; if none was queued it ends after the first
        // idle.
        TestUtil.waitFor(() -> open.get() == 0);
        RequestQueueHolder.getQueue().removeRequestEventListener(counter);
    }

    private void openAlbum(String title) {
        TestUtil.waitFor(() -> shows(root(), title));
        View item = TestUtil.findText(root(), title);
        // The title's TextView is not itself clickable, so this climbs to the row that handles the
        // tap.
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** The song row's menu opens the drawer; its "Download Now" row hands the song on. */
    private void downloadNow(String song) {
        // shows runs a frame on each check, so the list gets laid out while the songs load.
        TestUtil.waitFor(() -> shows(activity.findViewById(R.id.lv_ListPlaylist), song));
        ItemPlaylistBinding row = DataBindingUtil.findBinding(TestUtil.findText(activity.findViewById(R.id.lv_ListPlaylist), song));
        // The row's menu button opens the drawer of actions for that song.
        row.imgMenu.performClick();
        TestUtil.settle(activity);
        ListView drawer = activity.findViewById(R.id.lv_ListItemDrawers);
        for (int i = 0; i < drawer.getCount(); i++) {
            if (TestUtil.findText(drawer.getChildAt(i), "Download Now") != null) {
                // The child index is used as the position, which matches only while the drawer
                // list is scrolled to its top.
                drawer.performItemClick(drawer.getChildAt(i), i, i);
            }
        }
        TestUtil.settle(activity);
    }

    private void openDownloads() {
        ListView drawer = activity.findViewById(R.id.lv_drawer);
        // Position 3 of the main drawer opens the Download screen; performItemClick takes a null
        // view.
        drawer.performItemClick(null, 3, 3);
        TestUtil.settle(activity);
    }

    private View page(int index) {
        Fragment screen = activity.getSupportFragmentManager().findFragmentByTag(DownloadFragment.class.getName());
        // FragmentPagerAdapter tags each page "android:switcher:" + pager id + ":" + index, so
        // this finds a page only once the pager has created it.
        return screen.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index).getView();
    }

    /** Taps a downloaded row's menu button, then the popup's item. */
    private void menu(View list, String song, String item) {
        ItemDownloadedBinding row = DataBindingUtil.findBinding(TestUtil.findText(list, song));
        row.downloadButton.performClick();
        frame();
        // The popup is the window added last, on top of the activity's own.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        View popup = windows.get(windows.size() - 1);
        ListView items = findList(popup);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (TestUtil.findText(items.getChildAt(i), item) != null) {
                // Clicked by child index, the same way downloadNow picks a drawer row.
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
        frame();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /** Whether the view shows the text, after the next frame is laid out. */
    private static boolean shows(View view, String text) {
        frame();
        return TestUtil.findText(view, text) != null;
    }

    /** Runs what is posted and lays out the next frame. */
    private static void frame() {
        // Twenty milliseconds of looper time, enough to run posted work but not to draw; drawers
        // need settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }


    private static ListView findList(View view) {
        // Depth first, the first ListView found wins; null when the tree holds none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void write(File file, int bytes) throws IOException {
        // The folder may not exist yet in a fresh run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Zero bytes of the given length; only the file's size and name matter to the app.
            out.write(new byte[bytes]);
        }
    }

    /** The server's download counter for a song. */
    private static int serverCount(String songId) {
        try (InputStream in = new URL("http://localhost:8089/stub/downloads").openStream()) {
            // The "\\A" delimiter reads the whole reply as one token; the pattern takes the number
            // after the song's quoted id, and 0 is returned when the id is absent.
            Matcher m = Pattern.compile("\"" + songId + "\":(\\d+)").matcher(new Scanner(in).useDelimiter("\\A").next());
            return m.find() ? Integer.parseInt(m.group(1)) : 0;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
