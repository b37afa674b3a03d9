/*
 * Exercises the my-music screens of MainActivity against songs that setUp places on the device:
 * two MP3 files, one in Music and one in Music/Rock, each also registered through DeviceMedia,
 * plus a picture file. Tests navigate by text: tap finds the view showing a string and clicks it,
 * or clicks it as an item of an enclosing list, and then lets the activity settle; row climbs to a
 * RecyclerView child so the test can reach its data binding. Playlists are inserted with AppData
 * and read back through playlist and names, and playback is checked from the service intents the
 * app starts. The database is reset after each test.
 */
package com.obdelor.musicpro.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.DeviceMedia;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.TestUtil;
import com.obdelor.musicpro.binding.ItemLocalSongsBinding;
import com.obdelor.musicpro.binding.ItemPlaylistBinding;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.view.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My music through MainActivity: the device's songs (MediaStore rows and files on storage, as a
 * device holds them), the folder tree, the add-to-playlist dialogs and the user's playlists.
 */
@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {

    private File storage;

    @Before
    public void setUp() throws IOException {
        // The external storage directory that Robolectric provides for this test run.
        storage = Environment.getExternalStorageDirectory();
        DeviceMedia.register();
        addSong("Alpha", write("Music/Alpha.mp3"));
        addSong("Beta", write("Music/Rock/Beta.mp3"));
        // A file that is not a song, so the folder tree has a folder without music to leave out.
        write("Pictures/cover.jpg");
    }

    @After
    public void tearDown() {
        TestUtil.resetDatabase();
    }

    @Test
    public void drawerItemOpensMyMusicWithSongAndPlaylistCounts() {
        // With one playlist saved, drawer position 2 opens My Music showing "2 songs" and the
        // singular "1 playlist".
        AppData.insertPlaylist("Road", "", "[]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.lv_drawer);
        drawer.performItemClick(null, 2, 2);
        TestUtil.settle(activity);
        assertEquals(Arrays.asList("Local Songs", "2 songs", "My Directory Songs", "My Playlists", "1 playlist"),
                shown(activity));
    }

    @Test
    public void deviceSongsPlayAllAndFromTheDrawer() {
        // The splash offers "go to my music" when there is no network.
        TestUtil.setOnline(false);
        MainActivity activity = startInMyMusic();
        tap(activity, "Local Songs");
        List<String> texts = shown(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Local MP3 Songs", "2 songs", "Alpha", "Beta")));

        // Play all replaces the queue with the listed songs in order and starts position 0.
        tap(activity, "Play all");
        assertEquals(Arrays.asList("Alpha", "Beta"), names(AppController.getInstance().getPlaylist()));
        assertStarted(0);

        // Play Now from Beta's drawer plays queue position 1 without adding a second copy of Beta.
        openSongDrawer(activity, "Beta");
        tap(activity, "Play Now");
        assertStarted(1);
        assertEquals(2, AppController.getInstance().getPlaylist().size());
    }

    @Test
    public void longSongListShowsTheRestOnScroll() {
        // Registers 23 more songs, 25 in all, without writing their files; the list shows 20 items
        // at first.
        for (int i = 3; i <= 25; i++) {
            addSong("Song " + i, new File(storage, "Music/" + i + ".mp3"));
        }
        MainActivity activity = startInMyMusic();
        tap(activity, "Local Songs");
        RecyclerView list = activity.findViewById(R.id.rcv_LocalSongs_List);
        assertEquals(20, list.getAdapter().getItemCount());
        list.scrollBy(0, 100000);
        TestUtil.settle(activity);
        assertEquals(26, list.getAdapter().getItemCount());
        // A second scroll loads nothing more, so 26 is the full count.
        list.scrollBy(0, 100000);
        TestUtil.settle(activity);
        assertEquals(26, list.getAdapter().getItemCount());
        // Titles sort as strings, so Alpha and Beta come first and "Song 9" sorts after "Song 25"
        // and "Song 3", ending up on the last page.
        assertTrue(shown(activity).contains("Song 9")); // last by title
    }

    @Test
    public void folderTreeShowsFoldersWithMusicAndTheirSongs() {
        MainActivity activity = startInMyMusic();
        tap(activity, "My Directory Songs");
        // The tree starts above storage, so the test taps the storage directory's parent and then
        // the storage directory. Only Music is listed there, with a count of 2; Pictures is
        // absent.
        tap(activity, storage.getParentFile().getName());
        tap(activity, storage.getName());
        assertEquals(Arrays.asList("Music", "2"), shown(activity));
        tap(activity, "Music");
        assertEquals(Arrays.asList("Rock", "1", "Alpha", "Beta"), shown(activity));
        tap(activity, "Rock");
        assertEquals(Arrays.asList("Beta"), shown(activity));
        openSongDrawer(activity, "Beta");
        tap(activity, "Play Now");
        // Play Now inside the Rock folder queues only Beta, at position 0.
        assertEquals(Arrays.asList("Beta"), names(AppController.getInstance().getPlaylist()));
        assertStarted(0);
    }

    @Test
    public void addToPlaylistPicksOrCreates() {
        AppData.insertPlaylist("Road", "", "[]");
        MainActivity activity = startInMyMusic();
        tap(activity, "Local Songs");
        Dialog dialog = picker(activity, "Alpha");
        pick(dialog, "Road");
        assertFalse(dialog.isShowing());
        assertEquals("Song added to playlist Road", ShadowToast.getTextOfLatestToast());
        // Picking Road again for Alpha leaves one copy in the playlist.
        pick(picker(activity, "Alpha"), "Road");
        assertEquals(Arrays.asList("Alpha"), names(playlist("Road").mListSongs));

        create(picker(activity, "Beta"), "Night");
        assertEquals(Arrays.asList("Beta"), names(playlist("Night").mListSongs));
        // android.R.id.button3 is the dialog's neutral button; pressing it leaves only Beta in the
        // play queue.
        picker(activity, "Beta").findViewById(android.R.id.button3).performClick();
        assertEquals(Arrays.asList("Beta"), names(AppController.getInstance().getPlaylist()));
    }

    @Test
    public void browsedAlbumGoesIntoAPlaylist() {
        AppData.insertPlaylist("Road", "", "[]");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starts on home, waits for the album Morning Lights, then for its songs to show.
        TestUtil.waitFor(() -> TestUtil.findText(activity.getWindow().getDecorView(), "Morning Lights") != null);
        tap(activity, "Morning Lights");
        TestUtil.waitFor(() -> TestUtil.findText(activity.findViewById(R.id.fragment_container), "Sunrise Drive") != null);
        TestUtil.settle(activity);
        ((ItemPlaylistBinding) DataBindingUtil.getBinding(row(activity, "Sunrise Drive"))).imgMenu.performClick();
        TestUtil.settle(activity);
        // The song drawer of an album offers to add the whole album; both of its songs go in, in
        // album order.
        tap(activity, "Add Album To Playlist");
        pick(ShadowDialog.getLatestDialog(), "Road");
        assertEquals(Arrays.asList("Sunrise Drive", "Paper Planes"), names(playlist("Road").mListSongs));
    }

    @Test
    public void queueSongsGoIntoAPlaylistOnceEach() {
        AppData.insertPlaylist("Road", "", "[]");
        MainActivity activity = startInMyMusic();
        tap(activity, "Local Songs");
        tap(activity, "Play all");
        // The queue is opened through the action view of the toolbar's queue item.
        activity.getToolbar().getMenu().findItem(R.id.action_queue).getActionView().performClick();
        TestUtil.settle(activity);

        tap(activity, "Add to playlist");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // android.R.id.button2 is the dialog's negative button; it closes the dialog and adds
        // nothing.
        dialog.findViewById(android.R.id.button2).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, playlist("Road").mListSongs.size());
        tap(activity, "Add to playlist");
        pick(ShadowDialog.getLatestDialog(), "Road");
        assertEquals("2 songs added to playlist Road", ShadowToast.getTextOfLatestToast());
        tap(activity, "Add to playlist");
        pick(ShadowDialog.getLatestDialog(), "Road");
        // Adding the same queue again shows a different toast and leaves Road with Alpha and Beta
        // once each.
        assertEquals("All songs are already in this playlist", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Alpha", "Beta"), names(playlist("Road").mListSongs));

        tap(activity, "Add to playlist");
        create(ShadowDialog.getLatestDialog(), "Both");
        assertEquals(Arrays.asList("Alpha", "Beta"), names(playlist("Both").mListSongs));
    }

    @Test
    public void myPlaylistsOpenPlayAndDelete() {
        // Road's songs are stored as a JSON array holding one local song, Gamma.
        AppData.insertPlaylist("Road", "", "[{\"id\":\"g\",\"name\":\"Gamma\",\"isSongLocal\":true}]");
        AppData.insertPlaylist("Night", "", "[]");
        MainActivity activity = startInMyMusic();
        tap(activity, "My Playlists");
        List<String> texts = shown(activity);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Road", "1 song", "Night", "0 songs")));

        tap(activity, "Road");
        tap(activity, "Gamma");
        assertEquals(Arrays.asList("Gamma"), names(AppController.getInstance().getPlaylist()));
        assertStarted(0);
        activity.onBackPressed();
        TestUtil.settle(activity);

        // A long press starts selecting playlists; No in the delete dialog keeps both.
        row(activity, "Night").performLongClick();
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNo).performClick();
        assertEquals(2, AppData.getPlaylists().size());

        row(activity, "Night").performLongClick();
        // Tapping Road twice selects and then deselects it, so only Night stays selected, as the
        // toolbar's "1 selected" shows.
        tap(activity, "Road");
        tap(activity, "Road");
        assertTrue(TestUtil.shownTexts(activity.getToolbar()).contains("1 selected"));
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_delete, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        TestUtil.settle(activity);
        assertEquals(Arrays.asList("Road"), names(AppData.getPlaylists()));
        assertFalse(shown(activity).contains("Night"));
    }

    private MainActivity startInMyMusic() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("go to my music", "go to my music");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestUtil.settle(activity);
        return activity;
    }

    private void addSong(String title, File file) {
        // The song's id is its title in lower case; the artist and album are the same for every
        // song.
        DeviceMedia.addSong(title.toLowerCase(), title, "Ann", "Album", file.getPath(), 1);
    }

    private File write(String path) throws IOException {
        File file = new File(storage, path);
        // Parent folders are created first, and 2048 bytes are written so the file is not empty.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[2048]);
        }
        return file;
    }

    private static Playlist playlist(String name) {
        for (Playlist playlist : AppData.getPlaylists()) {
            if (playlist.getName().equals(name)) {
                return playlist;
            }
        }
        // Fails the test with the missing playlist's name rather than returning null.
        throw new AssertionError("no playlist " + name);
    }

    /**
     * Takes any list of BaseModel items, so it works on both songs and playlists.
     */
    private static List<String> names(List<? extends com.obdelor.musicpro.base.model.BaseModel> items) {
        List<String> names = new ArrayList<>();
        for (com.obdelor.musicpro.base.model.BaseModel item : items) {
            names.add(item.getName());
        }
        return names;
    }

    private static void assertStarted(int position) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("com.obdelor.musicpro.service.Mp3Service", intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("songPosition", -1));
    }

    /** The texts the current screen shows. */
    private static List<String> shown(MainActivity activity) {
        return TestUtil.shownTexts(activity.findViewById(R.id.fragment_container));
    }

    /** The add-to-playlist dialog, opened from the song's drawer. */
    private static Dialog picker(MainActivity activity, String song) {
        openSongDrawer(activity, song);
        tap(activity, "Add Track To Playlist");
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(Dialog dialog, String text) {
        tap(dialog.getWindow().getDecorView(), text);
    }

    private static void create(Dialog picker, String name) {
        // Opens the create dialog, which becomes the latest dialog; confirming the name must close
        // it.
        picker.findViewById(R.id.rel_add_to_playlist).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edt_title_createnew_playlist_alert)).setText(name);
        create.findViewById(R.id.txt_add).performClick();
        assertFalse(create.isShowing());
    }

    private static void openSongDrawer(MainActivity activity, String song) {
        ItemLocalSongsBinding binding = DataBindingUtil.getBinding(row(activity, song));
        // The song row's imgSerial view opens that song's drawer.
        binding.imgSerial.performClick();
        TestUtil.settle(activity);
    }

    private static void tap(MainActivity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
        TestUtil.settle(activity);
    }

    /** Taps the button, or the list row, that shows the text. */
    private static void tap(View root, String text) {
        View row = TestUtil.findText(root, text);
        // Climbs from the text view until it reaches a view with a click listener or a direct
        // child of a list; list rows usually have no listener of their own.
        while (!row.hasOnClickListeners() && !(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        if (row.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) row.getParent();
            // The click goes through performItemClick with the row's position, so the list's item
            // listener runs.
            list.performItemClick(row, list.getPositionForView(row), 0);
        } else {
            row.performClick();
        }
    }

    private static View row(MainActivity activity, String text) {
        View row = TestUtil.findText(activity.findViewById(R.id.fragment_container), text);
        // Climbs to the direct child of the RecyclerView, the item view whose data binding
        // DataBindingUtil.getBinding returns.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
