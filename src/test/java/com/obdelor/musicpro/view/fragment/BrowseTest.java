/*
 * Tests browsing the server's catalog from MainActivity: opening genres, home rows' see-all grids,
 * albums, artists and moods, the song-action drawer, info screens, and the offline message with
 * try again. The helpers build on each other: openDrawerItem and homeSeeAll reach a screen, rows
 * waits until a list's adapter has enough items, texts gathers the text shown by the first rows,
 * openSongDrawer and drawerItem act on a song's menu, and assertQueue checks AppController's queue
 * and the last play request sent to Mp3Service.
 */
package com.obdelor.musicpro.view.fragment;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.TestUtil;
import com.obdelor.musicpro.binding.ItemCategoryBinding;
import com.obdelor.musicpro.binding.ItemInfoSongBinding;
import com.obdelor.musicpro.binding.ItemPlaylistBinding;
import com.obdelor.musicpro.binding.PlaylistHeaderBinding;
import com.obdelor.musicpro.data.DownloadTracker;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.network.RequestQueueHolder;
import com.obdelor.musicpro.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Browsing the server's catalog from MainActivity: genres, the album, artist and mood grids, the
 * playlist screen with its song-action drawer, the info screens, and their offline message.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // Clears the DownloadTracker instance so no tracker from an earlier test carries into this
        // one.
        DownloadTracker.instance = null;
        activity = Robolectric.setupActivity(MainActivity.class);
        TestUtil.settle(activity);
    }

    @After
    public void tearDown() {
        TestUtil.resetDatabase();
    }

    @Test
    public void musicGenreListsCategoriesAndOpensTheirAlbums() {
        // Each genre row shows its name, then a count.
        assertEquals(Arrays.asList("Pop", "6", "Rock", "3", "Latin", "4"), texts(openGenres(), 3));
        // Tapping the first genre, Pop, opens an album grid titled with the genre.
        tap(rows(R.id.rcv_data, 3), 0);
        assertTrue(current() instanceof AlbumGridFragment);
        assertEquals("Pop", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(Arrays.asList("Morning Lights", "Road Trip Mix", "Noche Clara"), texts(rows(R.id.rcv_data, 3), 3));
    }

    @Test
    public void homeSeeAllListsTheRowsAlbums() {
        // Home row 1 holds albums; its see-all lists four of them.
        homeSeeAll(1);
        assertEquals(Arrays.asList("Morning Lights", "Road Trip Mix", "Noche Clara", "Sol y Mar"),
                texts(rows(R.id.rcv_data, 4), 4));
    }

    @Test
    public void albumShowsHeaderAndSongsAndPlaysAll() {
        RecyclerView songs = openAlbum();
        // Row 0 is the header: title, song count, category, release date and the two buttons. Then
        // come two song rows, each with a title and an artist.
        assertEquals(Arrays.asList("Morning Lights", "2 songs", "Category: Pop", "Release date: 2021-03-12",
                "Play all", "Info", "Sunrise Drive", "Nova Lane", "Paper Planes", "Nova Lane"), texts(songs, 3));
        ((PlaylistHeaderBinding) DataBindingUtil.getBinding(songs.getChildAt(0))).buttonPlayAll.performClick();
        // Play all queues both songs and asks the service to play position 0.
        assertQueue(0, "s1", "s2");

        ((PlaylistHeaderBinding) DataBindingUtil.getBinding(songs.getChildAt(0))).buttonInfo.performClick();
        TestUtil.settle(activity);
        assertEquals(Arrays.asList("Album", "Morning Lights", "Album details", "Pop", "2", "English", "2021-03-12"),
                TestUtil.shownTexts(current().getView()));
    }

    @Test
    public void artistGridOpensTheArtistsSongsAndViewAlbumOpensASongsAlbum() {
        // Home row 7 holds artists.
        homeSeeAll(7);
        assertTrue(current() instanceof ArtistGridFragment);
        assertEquals(Arrays.asList("Nova Lane", "Iron Sparrow", "Los Ecos", "Marisol"), texts(rows(R.id.rcv_data, 4), 4));
        tap(rows(R.id.rcv_data, 4), 1);
        RecyclerView songs = rows(R.id.lv_ListPlaylist, 3);
        assertEquals(Arrays.asList("Iron Sparrow", "2 songs", "Play all", "Thunder Road", "Iron Sparrow",
                "Cold Iron", "Iron Sparrow"), texts(songs, 3));
        ((PlaylistHeaderBinding) DataBindingUtil.getBinding(songs.getChildAt(0))).buttonPlayAll.performClick();
        assertQueue(0, "s3", "s4");

        // The drawer first shows the song's title and artist. On an artist's list it offers View
        // Album; on an album's list that item is replaced by Add Album To Playlist.
        assertEquals(Arrays.asList("Cold Iron", "Iron Sparrow", "Play Now", "View Album", "Download Now",
                "Add Track To Playlist", "Get More Info"), openSongDrawer(songs, 2));
        // Item 1 is View Album, which opens that song's album, "Steel Rain".
        drawerItem(1);
        assertEquals(Arrays.asList("Steel Rain", "2 songs", "Category: Rock"), texts(rows(R.id.lv_ListPlaylist, 3), 1).subList(0, 3));
    }

    @Test
    public void moodGridOpensTheMoodsSongsWithPlayAllAndTheSongDrawer() {
        openMoods();
        assertEquals(Arrays.asList("Happy", "Calm"), texts(rows(R.id.rcv_data, 2), 2));
        tap(rows(R.id.rcv_data, 2), 1);
        // Waits for five rows: the header and four songs.
        RecyclerView songs = rows(R.id.lv_ListPlaylist, 5);
        assertEquals(Arrays.asList("Calm", "Play all", "Paper Planes", "Nova Lane"), texts(songs, 2));
        ((PlaylistHeaderBinding) DataBindingUtil.getBinding(songs.getChildAt(0))).buttonPlayAll.performClick();
        assertQueue(0, "s2", "s4", "s5", "s8");

        assertEquals(Arrays.asList("Cold Iron", "Iron Sparrow", "Play Now", "View Album", "Download Now",
                "Add Track To Playlist", "Get More Info"), openSongDrawer(songs, 2));
        drawerItem(0);
        // Play Now on the song at row 2, queue position 1, replays the queued copy at 1.
        assertQueue(1, "s2", "s4", "s5", "s8");
    }

    @Test
    public void moodGridOfflineShowsTheMessageAndTryAgainShowsTheMoods() {
        TestUtil.setOnline(false);
        openMoods();
        View message = current().getView().findViewById(R.id.ll_Notifi_Network_Error);
        assertEquals(View.VISIBLE, message.getVisibility());
        TestUtil.setOnline(true);
        message.findViewById(R.id.btn_try_again).performClick();
        assertEquals(Arrays.asList("Happy", "Calm"), texts(rows(R.id.rcv_data, 2), 2));
    }

    @Test
    public void songDrawerPlaysShowsInfoAndHandsTheSongOn() {
        RecyclerView songs = openAlbum();
        assertEquals(Arrays.asList("Paper Planes", "Nova Lane", "Play Now", "Download Now", "Add Track To Playlist",
                "Add Album To Playlist", "Get More Info"), openSongDrawer(songs, 2));
        // Item 2 adds the song to the queue through a dialog, which starts no playback, so no
        // service request is seen and -1 is expected.
        drawerItem(2);
        addToQueueInDialog();
        assertQueue(-1, "s2");
        assertFalse(((PlaylistFragment) current()).isDrawerOpen());
        openSongDrawer(songs, 1);
        // Add Album To Playlist, opened from row 1; s2 is already queued, so the queue only gains
        // s1.
        drawerItem(3);
        addToQueueInDialog();
        assertQueue(-1, "s2", "s1");
        openSongDrawer(songs, 1);
        drawerItem(0);
        // Play Now on s1 plays its queued copy at position 1 and does not append it again.
        assertQueue(1, "s2", "s1");

        openSongDrawer(songs, 1);
        // Download Now hands one request to DownloadManager, for the song's file URL.
        drawerItem(1);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertTrue(shadowOf(shadowOf(manager).getRequest(0)).getUri().toString().endsWith("music-song/tone.wav"));

        openSongDrawer(songs, 2);
        drawerItem(4);
        RecyclerView info = rows(R.id.rcv_getinfo_fragment, 4);
        // The first two texts are skipped; the next six are pairs of a label and a value.
        assertEquals(Arrays.asList("Album", "Morning Lights", "Singer", "Nova Lane", "Downloads", "0"),
                texts(info, 4).subList(2, 8));
        ((ItemInfoSongBinding) DataBindingUtil.getBinding(info.getChildAt(2))).valueText.performClick();
        TestUtil.settle(activity);
        assertEquals(Arrays.asList("Nova Lane", "2 songs"), texts(rows(R.id.lv_ListPlaylist, 3), 1).subList(0, 2));
    }

    @Test
    public void offlineScreensShowTheMessageAndTryAgainLoadsOnceOnline() {
        RequestQueue queue = RequestQueueHolder.getQueue();
        // Stopping the queue holds the request while the screen opens. Cancelling everything and
        // restarting then leaves it without any answer, as a request sent offline gets.
        queue.stop();
        TestUtil.setOnline(false);
        openDrawerItem(1);
        // Offline, the request gets no answer.
        queue.cancelAll((RequestQueue.RequestFilter) request -> true);
        queue.start();
        View message = current().getView().findViewById(R.id.ll_Notifi_Network_Error);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals(View.GONE, current().getView().findViewById(R.id.rcv_data).getVisibility());
        // Try again while still offline leaves the message showing.
        message.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.VISIBLE, message.getVisibility());

        TestUtil.setOnline(true);
        message.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.GONE, message.getVisibility());
        assertEquals(Arrays.asList("Pop", "6", "Rock", "3", "Latin", "4"), texts(rows(R.id.rcv_data, 3), 3));

        // Taps Pop, then the first album in its grid.
        tap(rows(R.id.rcv_data, 3), 0);
        tap(rows(R.id.rcv_data, 3), 0);
        RecyclerView songs = rows(R.id.lv_ListPlaylist, 3);
        openSongDrawer(songs, 1);
        // The same held-request trick, now for Get More Info.
        queue.stop();
        TestUtil.setOnline(false);
        drawerItem(4);
        queue.cancelAll((RequestQueue.RequestFilter) request -> true);
        queue.start();
        message = current().getView().findViewById(R.id.ll_Notifi_Network_Error);
        assertEquals(View.VISIBLE, message.getVisibility());
        TestUtil.setOnline(true);
        message.findViewById(R.id.btn_try_again).performClick();
        assertEquals("Sunrise Drive", texts(rows(R.id.rcv_getinfo_fragment, 4), 1).get(0));

        TestUtil.setOnline(false);
        // Back while offline loads the song list again; it fails, so the list's container is
        // hidden under the message.
        activity.onBackPressed();
        TestUtil.settle(activity);
        message = current().getView().findViewById(R.id.ll_Notifi_Network_Error);
        assertEquals(View.VISIBLE, message.getVisibility());
        View content = (View) current().getView().findViewById(R.id.lv_ListPlaylist).getParent();
        assertEquals(View.GONE, content.getVisibility());
        TestUtil.setOnline(true);
        message.findViewById(R.id.btn_try_again).performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        // Index 6 is the first song title, after the six header texts.
        assertEquals("Sunrise Drive", texts(rows(R.id.lv_ListPlaylist, 3), 3).get(6));
    }

    private Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void openDrawerItem(int position) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START);
        TestUtil.settle(activity);
        ListView items = activity.findViewById(R.id.lv_drawer);
        // Clicks the item at that position, using the position as its id too.
        items.performItemClick(items.getChildAt(position), position, position);
        TestUtil.settle(activity);
    }

    private RecyclerView openGenres() {
        openDrawerItem(1);
        assertTrue(current() instanceof MusicGenreFragment);
        return rows(R.id.rcv_data, 3);
    }

    /** Music genre, Pop, Morning Lights: the album's songs. */
    private RecyclerView openAlbum() {
        openGenres();
        tap(rows(R.id.rcv_data, 3), 0);
        tap(rows(R.id.rcv_data, 3), 0);
        return rows(R.id.lv_ListPlaylist, 3);
    }

    /** The home screen's moods in the mood grid, from the TOP MOODS row's 'see all'. */
    private void openMoods() {
        homeSeeAll(8);
        assertTrue(current() instanceof MoodGridFragment);
    }

    /** Scrolls home to the row at that position and taps its 'see all'. */
    private void homeSeeAll(int position) {
        // Waits for position + 1 items so the row exists in the adapter. Scrolling then makes a
        // view holder for it, which findViewHolderForAdapterPosition needs.
        RecyclerView home = rows(R.id.rcv_Collection, position + 1);
        home.scrollToPosition(position);
        TestUtil.settle(activity);
        ItemCategoryBinding row = DataBindingUtil.getBinding(home.findViewHolderForAdapterPosition(position).itemView);
        row.layoutHeaderItemCategory.seeAllText.performClick();
        TestUtil.settle(activity);
    }

    /** The current screen's list once it has at least count rows, laid out. */
    private RecyclerView rows(int id, int count) {
        TestUtil.waitFor(() -> {
            RecyclerView list = current().getView().findViewById(id);
            // The adapter is set, or grows, only after the server answers, so the count is polled
            // rather than read once.
            return list.getAdapter() != null && list.getAdapter().getItemCount() >= count;
        });
        TestUtil.settle(activity);
        return current().getView().findViewById(id);
    }

    private List<String> texts(RecyclerView list, int rows) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows; i++) {
            // Adds the texts of each of the first rows children in order, so callers can compare
            // one flat list.
            texts.addAll(TestUtil.shownTexts(list.getChildAt(i)));
        }
        return texts;
    }

    private void tap(RecyclerView list, int row) {
        list.getChildAt(row).performClick();
        TestUtil.settle(activity);
    }

    /** Opens the song-action drawer of a song row and returns what it shows. */
    private List<String> openSongDrawer(RecyclerView songs, int row) {
        ((ItemPlaylistBinding) DataBindingUtil.getBinding(songs.getChildAt(row))).imgMenu.performClick();
        TestUtil.settle(activity);
        // The drawer must be open before its list is read.
        assertTrue(((PlaylistFragment) current()).isDrawerOpen());
        return TestUtil.shownTexts(current().getView().findViewById(R.id.lv_ListItemDrawers));
    }

    private void drawerItem(int index) {
        ListView items = current().getView().findViewById(R.id.lv_ListItemDrawers);
        // Adapter position index + 1 skips the drawer's first row, the song title and artist, so
        // index 0 means the first action, Play Now.
        items.performItemClick(items.getChildAt(index + 1), index + 1, 0);
        TestUtil.settle(activity);
    }

    private void addToQueueInDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        // The neutral button both adds the song to the queue and closes the dialog.
        assertFalse(dialog.isShowing());
    }

    /** The queue's song ids, and the position Mp3Service was last asked to play (-1: not asked). */
    private void assertQueue(int played, String... ids) {
        List<String> queued = new ArrayList<>();
        for (Song song : AppController.getInstance().getPlaylist()) {
            queued.add(song.getId());
        }
        assertEquals(Arrays.asList(ids), queued);
        // getNextStartedService removes the intent it returns, so each call checks only play
        // requests sent since the previous one.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(played, start == null ? -1 : start.getIntExtra("songPosition", -1));
    }
}
