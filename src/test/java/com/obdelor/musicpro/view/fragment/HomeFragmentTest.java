/*
 * Tests the home screen of MainActivity: the rows built for the saved region, the region dialog
 * opened from the toolbar, the banner pager and its timer, and taps on row items that open album,
 * artist and mood screens or start playback. Each test starts the activity through start, which
 * keeps the controller so finish can destroy it; the helpers rows, row, items and seeAll then
 * reach into the list of rows by adapter position. Because the rows are built asynchronously,
 * waitForRows polls until the banner and all nine rows show exactly the texts listed in ENGLISH or
 * SPANISH, and most tests call it before touching a row. Playback is checked by reading the
 * service intent the app started and the AppController playlist.
 */
package com.obdelor.musicpro.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.TestUtil;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.binding.ItemPlaylistBinding;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.model.Mood;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.service.Mp3Service;
import com.obdelor.musicpro.view.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home rows and the region dialog, against the stand-in server's catalog. The screen is made
 * large enough for every row and item to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h2800dp")
public class HomeFragmentTest {

    // A region's rows: the banner's albums, then the texts of the rows below it.
    private static final List<List<String>> ENGLISH = Arrays.asList(
            Arrays.asList("Morning Lights", "Steel Rain", "Road Trip Mix"), Arrays.asList(
            "See all", "New Releases", "Morning Lights", "2", "Road Trip Mix", "3",
            "See all", "Hot Albums", "Morning Lights", "2", "Steel Rain", "2",
            "Feature Album", "Sunrise Drive", "Nova Lane", "Feature Album", "Paper Planes", "Nova Lane",
            "Feature Album", "Thunder Road", "Iron Sparrow",
            "See all", "Pop", "Morning Lights", "2", "Road Trip Mix", "3",
            "See all", "Rock", "Steel Rain", "2", "Road Trip Mix", "3",
            "See all", "Nova Lane", "Sunrise Drive", "Paper Planes",
            "See all", "Populer Artist", "Nova Lane", "2", "Iron Sparrow", "2",
            "See all", "TOP MOODS", "Happy", "Calm"));
    /**
     * Same layout as ENGLISH: the first list holds the banner's albums in any order, since
     * waitForRows compares them with containsAll; the second holds the texts of rows 1 to 8 in
     * exact order. Here the banner has two albums, Pop holds one album and the second genre row is
     * Latin with three.
     */
    private static final List<List<String>> SPANISH = Arrays.asList(
            Arrays.asList("Noche Clara", "Fiesta Latina"), Arrays.asList(
            "See all", "New Releases", "Noche Clara", "2", "Sol y Mar", "2",
            "See all", "Hot Albums", "Sol y Mar", "2", "Fiesta Latina", "3",
            "Feature Album", "Luna Llena", "Los Ecos", "Feature Album", "Baila Conmigo", "Los Ecos",
            "Feature Album", "Olas del Sur", "Marisol",
            "See all", "Pop", "Noche Clara", "2",
            "See all", "Latin", "Noche Clara", "2", "Sol y Mar", "2", "Fiesta Latina", "3",
            "See all", "Los Ecos", "Luna Llena", "Baila Conmigo",
            "See all", "Populer Artist", "Los Ecos", "2", "Marisol", "2",
            "See all", "TOP MOODS", "Happy", "Calm"));

    /**
     * Kept so that finish can take the same activity through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Ends the activity, so no banner timer of this test goes on posting to the next one. */
    @After
    public void finish() {
        controller.pause().stop().destroy();
    }

    @Test
    public void firstStartShowsTheFirstRegionsRows() {
        // With no region saved the English rows are expected.
        start();
        waitForRows(ENGLISH);
    }

    @Test
    public void savedRegionShowsItsRows() {
        AppData.setRegion("Spanish");
        start();
        waitForRows(SPANISH);
    }

    @Test
    public void goToMyMusicExtraOpensMyMusicInstead() {
        // Both the extra's key and its value are "go to my music"; start(Intent) is used directly
        // because it skips the check that home is shown.
        Intent intent = new Intent().putExtra("go to my music", "go to my music");
        start(intent);
        assertTrue(screen() instanceof MyMusicFragment);
    }

    @Test
    public void okSavesTheCheckedRegionAndReloadsItsRows() {
        AppData.setRegion("English");
        start();
        waitForRows(ENGLISH);
        RecyclerView list = openRegionDialog();
        // The dialog lists both regions, and the saved one, English, is checked.
        assertEquals(Arrays.asList("English", "Spanish"), TestUtil.shownTexts(list));
        assertChecked(list, true, false);

        // Tapping the second row moves the check to it and clears the first, so only one region is
        // checked at a time.
        list.getChildAt(1).performClick();
        assertChecked(list, false, true);
        // OK closes the dialog, saves the checked region and reloads the rows for it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Spanish", AppData.getRegion());
        waitForRows(SPANISH);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rowsScrolledWhileAnotherRegionsRowsAreBuiltStayInStep() {
        // AsyncTasks are collected in builds instead of being run, so the test decides when each
        // build runs. The small screen of this test lays out only some rows, so scrolling rebinds
        // views.
        List<Runnable> builds = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(builds::add);
        AppData.setRegion("English");
        start();
        TestUtil.waitFor(() -> !builds.isEmpty());
        // Runs the English build, then waits for nine items with at least one of them laid out.
        builds.remove(0).run();
        TestUtil.waitFor(() -> rows().getAdapter().getItemCount() == 9 && rows().getChildCount() > 0);

        openRegionDialog().getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        TestUtil.waitFor(() -> !builds.isEmpty());
        // The Spanish build is queued but not yet run when the list is scrolled, so views are
        // bound while the adapter still holds the English rows.
        rows().scrollBy(0, 2000);
        builds.remove(0).run();
        TestUtil.waitFor(() -> rows().getAdapter().getItemCount() == 9);
        // Once the Spanish build has run, the adapter must report as many items as the fragment's
        // categories list holds.
        assertEquals(((HomeFragment) screen()).categories.size(), rows().getAdapter().getItemCount());
    }

    @Test
    public void cancelChangesNothing() {
        AppData.setRegion("English");
        start();
        waitForRows(ENGLISH);
        // Spanish is tapped, then Cancel closes the dialog without saving it.
        openRegionDialog().getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("English", AppData.getRegion());

        // The region tapped before Cancel is not what a later OK applies: that is the checked one.
        assertChecked(openRegionDialog(), true, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("English", AppData.getRegion());
    }

    @Test
    public void withNoRegionSavedOkAppliesTheRegionShownChecked() {
        start();
        waitForRows(ENGLISH);
        // With nothing saved the rows show English, yet the dialog checks the second region; OK
        // then saves Spanish and loads its rows.
        assertChecked(openRegionDialog(), false, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertEquals("Spanish", AppData.getRegion());
        waitForRows(SPANISH);
    }

    @Test
    public void bannerAdvancesOnItsTimerUntilTheHomeViewGoes() {
        // Threads are listed before start so that only timer threads started by this activity are
        // counted; java.util.Timer names its threads "Timer-" followed by a number.
        List<Thread> before = new ArrayList<>(Thread.getAllStackTraces().keySet());
        start();
        waitForRows(ENGLISH);
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && !before.contains(thread)) {
                timers.add(thread);
            }
        }
        assertEquals(1, timers.size());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vpg_AlbumMain);
        // The timer moves the banner from page 0 to page 1. After the test jumps to page 2, the
        // last of the three English albums, the next tick wraps to page 0.
        TestUtil.waitFor(() -> pager.getCurrentItem() == 1);
        pager.setCurrentItem(2);
        TestUtil.waitFor(() -> pager.getCurrentItem() == 0);

        // Leaving home for the Hot Albums grid must end the timer thread, which the test waits
        // for.
        seeAll(1).performClick();
        TestUtil.waitFor(() -> screen() instanceof AlbumGridFragment);
        TestUtil.waitFor(() -> !timers.get(0).isAlive());
    }

    @Test
    public void itemsAndSeeAllOpenTheirScreens() {
        start();
        waitForRows(ENGLISH);
        // Row 1 is New Releases; its second item is Road Trip Mix, as ENGLISH lists.
        items(1).getChildAt(1).performClick();
        TestUtil.waitFor(() -> screen() instanceof PlaylistFragment);
        assertEquals("Road Trip Mix", ((Album) screen().getArguments().getParcelable("album")).getName());

        activity.onBackPressed();
        waitForRows(ENGLISH);
        ((ViewPager) activity.findViewById(R.id.vpg_AlbumMain)).getChildAt(0).performClick();
        TestUtil.waitFor(() -> screen() instanceof PlaylistFragment);
        assertEquals("Morning Lights", ((Album) screen().getArguments().getParcelable("album")).getName());

        activity.onBackPressed();
        waitForRows(ENGLISH);
        // Row 2's see-all opens the album grid titled with the row's title.
        seeAll(2).performClick();
        TestUtil.waitFor(() -> screen() instanceof AlbumGridFragment);
        assertEquals("Hot Albums", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void featuredSongTappedIsQueuedAndPlayed() {
        start();
        waitForRows(ENGLISH);
        // Row 3 holds the featured songs: Sunrise Drive, Paper Planes and Thunder Road. The first
        // tap plays Sunrise Drive at queue position 0 and the second adds Paper Planes at 1.
        RecyclerView featured = items(3);
        featured.getChildAt(0).performClick();
        assertPlays("Sunrise Drive", 0);
        featured.getChildAt(1).performClick();
        assertPlays("Paper Planes", 1);
        // A song already queued plays from where it is, without a second copy.
        featured.getChildAt(0).performClick();
        assertPlays("Sunrise Drive", 0);
        assertEquals(2, AppController.getInstance().getPlaylist().size());
    }

    @Test
    public void genreAndTopArtistRowsOpenAlbumsAndPlaySongs() {
        start();
        waitForRows(ENGLISH);
        // Row 4 is the Pop genre row, and its second item is Road Trip Mix.
        items(4).getChildAt(1).performClick();
        TestUtil.waitFor(() -> screen() instanceof PlaylistFragment);
        assertEquals("Road Trip Mix", ((Album) screen().getArguments().getParcelable("album")).getName());

        activity.onBackPressed();
        waitForRows(ENGLISH);
        seeAll(4).performClick();
        TestUtil.waitFor(() -> screen() instanceof AlbumGridFragment);
        assertEquals("Pop", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        activity.onBackPressed();
        waitForRows(ENGLISH);
        // Row 6 holds the songs of the artist Nova Lane; its second item, Paper Planes, plays at
        // queue position 0.
        items(6).getChildAt(1).performClick();
        assertPlays("Paper Planes", 0);
        // See-all on the artist row opens a playlist screen whose "get artist" argument is "a1"
        // and which lists the artist's two songs.
        seeAll(6).performClick();
        TestUtil.waitFor(() -> screen() instanceof PlaylistFragment && TestUtil.shownTexts(screen().getView()).containsAll(
                Arrays.asList("Nova Lane", "2 songs", "Sunrise Drive", "Paper Planes")));
        assertEquals("a1", screen().getArguments().getString("get artist"));

        RecyclerView songs = (RecyclerView) screen().getView().findViewById(R.id.lv_ListPlaylist);
        ((ItemPlaylistBinding) DataBindingUtil.getBinding(songs.getChildAt(2))).imgMenu.performClick();
        TestUtil.settle(activity);
        assertTrue(((PlaylistFragment) screen()).isDrawerOpen());
        assertEquals(Arrays.asList("Paper Planes", "Nova Lane", "Play Now", "View Album", "Download Now",
                "Add Track To Playlist", "Get More Info"),
                TestUtil.shownTexts(screen().getView().findViewById(R.id.lv_ListItemDrawers)));
    }

    @Test
    public void artistAndMoodRowsOpenTheirSongs() {
        start();
        waitForRows(ENGLISH);
        // Row 7 is the popular-artists row, whose second item is Iron Sparrow, and row 8 is the
        // moods row, whose second item is Calm.
        items(7).getChildAt(1).performClick();
        TestUtil.waitFor(() -> screen() instanceof PlaylistFragment);
        assertEquals("Iron Sparrow", ((Artist) screen().getArguments().getParcelable(Artist.KEY_ARTIST)).getName());

        activity.onBackPressed();
        waitForRows(ENGLISH);
        items(8).getChildAt(1).performClick();
        TestUtil.waitFor(() -> screen() instanceof PlaylistFragment && TestUtil.shownTexts(screen().getView()).containsAll(
                Arrays.asList("Calm", "Paper Planes", "Cold Iron")));
        assertEquals("Calm", ((Mood) screen().getArguments().getParcelable("key mood")).getValue());
    }

    private void start() {
        start(new Intent());
        assertTrue(screen() instanceof HomeFragment);
    }

    private void start(Intent intent) {
        // setup() takes the activity through create, start and resume before the test touches it.
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private RecyclerView rows() {
        return (RecyclerView) activity.findViewById(R.id.rcv_Collection);
    }

    private View row(int position) {
        // findViewHolderForAdapterPosition returns null for a position with no laid-out view,
        // which is why the test screen is tall enough to lay out every row.
        return rows().findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView items(int position) {
        return (RecyclerView) row(position).findViewById(R.id.rcvCategory);
    }

    private View seeAll(int position) {
        // The clickable see-all view is the second child of the row's see-all layout.
        return ((ViewGroup) row(position).findViewById(R.id.rel_lay_see_all)).getChildAt(1);
    }

    /**
     * Waits until the banner holds as many pages as the region has albums, the pages it has built
     * show only those, and the rows below show their texts.
     */
    private void waitForRows(List<List<String>> region) {
        TestUtil.waitFor(() -> {
            // Nine rows are expected: the banner at position 0 and eight rows of items below it.
            if (rows() == null || rows().getChildCount() != 9) {
                return false;
            }
            ViewPager pager = (ViewPager) activity.findViewById(R.id.vpg_AlbumMain);
            // A ViewPager creates only the pages near the current one, so the shown pages must be
            // a subset of the region's albums, while the page count must match their number.
            List<String> pages = TestUtil.shownTexts(pager);
            List<String> shown = new ArrayList<>();
            for (int i = 1; i < 9; i++) {
                shown.addAll(TestUtil.shownTexts(rows().getChildAt(i)));
            }
            return pager.getAdapter().getCount() == region.get(0).size() && !pages.isEmpty()
                    && region.get(0).containsAll(pages) && region.get(1).equals(shown);
        });
    }

    private RecyclerView openRegionDialog() {
        // getLatestDialog keeps returning the last dialog even after it closes, so the previous
        // one is kept to detect that a new dialog has opened.
        Dialog previous = ShadowDialog.getLatestDialog();
        Menu menu = activity.getToolbar().getMenu();
        // The region action must be visible in the toolbar while home is shown.
        assertTrue(menu.findItem(R.id.actionFilterRegion).isVisible());
        menu.performIdentifierAction(R.id.actionFilterRegion, 0);
        TestUtil.waitFor(() -> ShadowDialog.getLatestDialog() != previous);
        RecyclerView list = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rcv_ListRegion);
        // Waits until both region rows are bound before a caller reads or taps them.
        TestUtil.waitFor(() -> list.getChildCount() == 2);
        return list;
    }

    private static void assertChecked(RecyclerView list, boolean first, boolean second) {
        // Polled because the radio buttons may change state only after the rows are rebound.
        TestUtil.waitFor(() -> checked(list, 0) == first && checked(list, 1) == second);
    }

    private static boolean checked(RecyclerView list, int row) {
        // Each region row's radio button is its first child.
        return ((RadioButton) ((ViewGroup) list.getChildAt(row)).getChildAt(0)).isChecked();
    }

    private void assertPlays(String name, int position) {
        // getNextStartedService hands out started services in order, so each call checks the next
        // one. A missing extra reads as -1 and fails the comparison.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(Mp3Service.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("musicAction", -1));
        assertEquals(position, intent.getIntExtra("songPosition", -1));
        Song song = AppController.getInstance().getPlaylist().get(position);
        assertEquals(name, song.getName());
    }
}
