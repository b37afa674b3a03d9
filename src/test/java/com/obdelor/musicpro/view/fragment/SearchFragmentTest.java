/*
 * Drives the search screen of MainActivity under Robolectric: each test opens it from the
 * toolbar's search menu item, types a keyword, fires the keyboard's search action and reads what
 * the result list shows. setUp adds device songs before the activity is built, so local matches
 * appear next to the server's sections. The helper send waits for the adapter to report a change
 * when the network is available and then settles. The row helpers pick rows out by their
 * data-binding class. Later tests follow taps into the full-result screen, the song drawer, the
 * playlist screen and the started playback service.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.DeviceMedia;
import com.obdelor.musicpro.R;
import com.obdelor.musicpro.TestUtil;
import com.obdelor.musicpro.binding.ItemLocalSongsBinding;
import com.obdelor.musicpro.binding.ItemPlaylistBinding;
import com.obdelor.musicpro.binding.ItemResultSearchBinding;
import com.obdelor.musicpro.binding.SeeMoreResultSearchBinding;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.network.ApiResponse;
import com.obdelor.musicpro.network.NetworkUtils;
import com.obdelor.musicpro.service.Mp3Service;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.viewmodel.SeeMoreResultSearchVM;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The search screen from the menu, against the stand-in server and the device's MediaStore rows
 * (a tall screen, so every result row is laid out).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchFragmentTest {

    /**
     * Built fresh in setUp for each test and used by every helper that reaches the toolbar,
     * fragment manager or started services.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Registered and filled before setupActivity, so the device rows are already in place when
        // the activity is set up.
        DeviceMedia.register();
        addDeviceSong("1", "Consolation", 1);
        addDeviceSong("2", "Blue Sky", 1);
        addDeviceSong("3", "Console beep", 0); // not music: never listed
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    @Test
    public void keywordShowsDeviceSongsThenServerSections() {
        SearchFragment search = openSearch();
        // Once the search screen is open, the search menu item is hidden.
        assertFalse(activity.getToolbar().getMenu().findItem(R.id.action_seach).isVisible());
        RecyclerView list = send(search, "sol");
        // "Blue Sky" lacks "sol" and "Console beep" is not music, so "Consolation" is the only
        // local row, shown with its artist line. Each online song shows its title and then its
        // artist.
        assertEquals(Arrays.asList("Local Songs", "Consolation", "Home Tapes Band", "See more",
                "Online Songs", "Olas del Sur", "Marisol", "Mar Abierto", "Marisol",
                "Albums", "Sol y Mar", "Artists", "Marisol"), TestUtil.shownTexts(list));
        // When there are results, both the placeholder image and the no-results notice are hidden.
        assertEquals(View.GONE, search.binding.layoutContentResultSearch.layoutImageSearch.getVisibility());
        assertEquals(View.GONE, search.binding.layoutContentResultSearch.layoutNotice.getVisibility());
    }

    @Test
    public void newKeywordReplacesResultsAndNoMatchShowsNotice() {
        SearchFragment search = openSearch();
        send(search, "sol");
        // "zzz" matches nothing on the device or the server, so the list empties and the notice
        // appears.
        RecyclerView list = send(search, "zzz");
        assertTrue(TestUtil.shownTexts(list).isEmpty());
        assertEquals(View.VISIBLE, search.binding.layoutContentResultSearch.layoutNotice.getVisibility());

        send(search, "road");
        // No device song contains "road", so there is no Local Songs section. The earlier "sol"
        // rows are gone, which shows a new search replaces the list rather than appending to it.
        assertEquals(Arrays.asList("Online Songs", "Thunder Road", "Iron Sparrow", "Playlists", "Road Trip Mix"),
                TestUtil.shownTexts(list));
        assertEquals(View.GONE, search.binding.layoutContentResultSearch.layoutNotice.getVisibility());

        // An empty keyword sent from the keyboard shows a toast.
        search.binding.layoutContentResultSearch.edtSearch.setText("");
        search.binding.layoutContentResultSearch.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Please enter a keyword", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineDeviceMatchesShowCutToFiveWithOneSeeMore() {
        // Adds ids 11 to 16: "Resolve 1" to "Resolve 4", then "Absolve 5" and "Absolve 6".
        // "Resolve" therefore matches four songs and "olve" matches six.
        for (int i = 1; i <= 6; i++) {
            addDeviceSong("1" + i, (i <= 4 ? "Resolve " : "Absolve ") + i, 1);
        }
        // Offline, send does not wait for a server reply, so only device rows are shown.
        TestUtil.setOnline(false);
        SearchFragment search = openSearch();
        RecyclerView list = send(search, "Resolve");
        // With four matches the local section still ends in one See more row.
        assertEquals(1, rows(list, SeeMoreResultSearchBinding.class).size());
        assertEquals(4, rows(list, ItemResultSearchBinding.class).size());

        send(search, "olve");
        List<String> texts = TestUtil.shownTexts(list);
        // The six "olve" matches are cut to five rows, and the first of them is "Absolve 5" rather
        // than "Resolve 1".
        assertEquals(Arrays.asList("Local Songs", "Absolve 5", "Home Tapes Band"), texts.subList(0, 3));
        assertEquals(5, rows(list, ItemResultSearchBinding.class).size());
        assertEquals("See more", texts.get(texts.size() - 1));
    }

    @Test
    public void replyWithNoSearchObjectKeepsTheDeviceRows() throws Exception {
        SearchFragment search = openSearch();
        // Set after the screen is open, so send returns without waiting for a reply.
        TestUtil.setOnline(false);
        RecyclerView list = send(search, "Consol");
        // A success reply whose data is an empty array, handed straight to the callback, must
        // leave the device rows alone and keep the notice hidden.
        new SearchResultCallback(search).onSuccess(new ApiResponse(new JSONObject("{\"status\":\"SUCCESS\",\"data\":[]}")));
        settle();
        assertEquals(Arrays.asList("Local Songs", "Consolation", "Home Tapes Band", "See more"), TestUtil.shownTexts(list));
        assertEquals(View.GONE, search.binding.layoutContentResultSearch.layoutNotice.getVisibility());
    }

    @Test
    public void seeMoreOpensFullListForKeywordAndKind() {
        SearchFragment search = openSearch();
        RecyclerView list = send(search, "a");
        // With "a" there are two See more rows: index 0 ends the local section and index 1 ends
        // the online songs.
        rows(list, SeeMoreResultSearchBinding.class).get(1).textSeeMore.performClick();
        FullResultSearchFragment full = fullResult();
        assertEquals("Songs for 'a'", title());
        RecyclerView fullList = full.binding.layoutPlaylistDetail.recyclerView;
        TestUtil.waitFor(() -> fullList.getAdapter().getItemCount() == 8);
        settle();
        ItemPlaylistBinding first = rows(fullList, ItemPlaylistBinding.class).get(0);
        // The row's menu icon opens the full list's drawer. It shows the song name, then its
        // actions.
        first.imgMenu.performClick();
        settle();
        assertTrue(TestUtil.shownTexts(full.binding.lvListItemDrawers).containsAll(
                Arrays.asList(first.txtSongName.getText().toString(), "Play Now", "Download Now", "Get More Info")));
        // Position 1 is the first action after the name. It closes the drawer and puts the song
        // first in the playlist.
        full.binding.lvListItemDrawers.performItemClick(null, 1, 0);
        settle();
        assertFalse(full.isDrawerOpen());
        assertEquals(first.txtSongName.getText().toString(), AppController.getInstance().getPlaylist().get(0).getName());

        activity.onBackPressed();
        settle();
        // The search list is read again from the binding, because back has redrawn the screen.
        rows(search.binding.layoutContentResultSearch.rcvResultSearch, SeeMoreResultSearchBinding.class)
                .get(0).textSeeMore.performClick();
        full = fullResult();
        settle();
        assertEquals("Results for 'a'", title());
        RecyclerView localList = full.binding.layoutPlaylistDetail.recyclerView;
        // Only "Consolation" contains "a" among the music rows, shown with its album "Home Tapes".
        assertEquals(Arrays.asList("Consolation", "Home Tapes"), TestUtil.shownTexts(localList));
        rows(localList, ItemLocalSongsBinding.class).get(0).getRoot().performClick();
        // The local song is added after the one played above, at index 1, and the service is
        // started at that position.
        assertTrue(AppController.getInstance().getPlaylist().get(1).isSongLocal);
        assertEquals(1, lastStartedService().getIntExtra("songPosition", -1));
    }

    @Test
    public void seeMoreOfAlbumsAndArtistsAsksServerForThatKind() {
        SearchFragment search = openSearch();
        send(search, "r");
        Album albums = new Album();
        albums.setType("footer");
        // A footer Album makes the see-more handler open the album results for the last keyword,
        // "r". The view argument is null.
        new SeeMoreResultSearchVM(activity, albums).getProcessFooterSeeMore(null);
        RecyclerView albumList = fullResult().binding.layoutPlaylistDetail.recyclerView;
        TestUtil.waitFor(() -> albumList.getAdapter().getItemCount() == 4);
        settle();
        assertEquals(Arrays.asList("Morning Lights", "Steel Rain", "Noche Clara", "Sol y Mar"), names(albumList));

        Artist artists = new Artist();
        artists.setType("footer");
        // Same path with a footer Artist. The screen title shows the kind and the keyword.
        new SeeMoreResultSearchVM(activity, artists).getProcessFooterSeeMore(null);
        RecyclerView artistList = fullResult().binding.layoutPlaylistDetail.recyclerView;
        TestUtil.waitFor(() -> artistList.getAdapter().getItemCount() == 2);
        settle();
        assertEquals("Artists for 'r'", title());
        assertEquals(Arrays.asList("Iron Sparrow", "Marisol"), names(artistList));
    }

    @Test
    public void songRowPlaysOrOpensDrawerAndAlbumOrArtistOpensPlaylist() {
        SearchFragment search = openSearch();
        RecyclerView list = send(search, "sol");
        // Tapping a song row plays it at once: it becomes playlist entry 0 and Mp3Service is
        // started at position 0.
        row(list, "Mar Abierto").getRoot().performClick();
        AppController controller = AppController.getInstance();
        assertEquals("s8", controller.getPlaylist().get(0).getId());
        Intent play = lastStartedService();
        assertEquals(Mp3Service.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("songPosition", -1));

        // The detail icon opens the drawer instead of playing.
        row(list, "Olas del Sur").imageControlDetailSong.performClick();
        settle();
        assertTrue(search.isDrawerOpen());
        assertTrue(TestUtil.shownTexts(search.binding.searchDrawerList).containsAll(
                Arrays.asList("Olas del Sur", "Play Now", "View Album", "Add Track To Playlist", "Get More Info")));
        ListView drawer = search.binding.searchDrawerList;
        drawer.performItemClick(null, 1, 0);
        settle();
        assertFalse(search.isDrawerOpen());
        // Play Now from the drawer appends "s7" after "s8" and starts the service at position 1.
        assertEquals("s7", controller.getPlaylist().get(1).getId());
        assertEquals(1, lastStartedService().getIntExtra("songPosition", -1));

        row(list, "Sol y Mar").getRoot().performClick();
        // Idling the main looper lets the fragment transaction commit, so the playlist screen can
        // be found by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Album album = playlistScreen().getArguments().getParcelable("album");
        assertEquals("p6", album.getId());

        activity.onBackPressed();
        settle();
        // row matches on textName only, so the song rows whose artist line reads "Marisol" are
        // passed over and the artist row is found.
        row(search.binding.layoutContentResultSearch.rcvResultSearch, "Marisol").getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Artist artist = playlistScreen().getArguments().getParcelable(Artist.KEY_ARTIST);
        assertEquals("a4", artist.getId());
    }

    @Test
    public void viewAlbumInASongsDrawerOpensItsAlbum() {
        SearchFragment search = openSearch();
        RecyclerView list = send(search, "sol");
        row(list, "Olas del Sur").imageControlDetailSong.performClick();
        settle();
        // Position 2 is View Album. It opens the playlist screen with the album id passed as a
        // string, not a parcel.
        search.binding.searchDrawerList.performItemClick(null, 2, 0);
        settle();
        assertEquals("p6", playlistScreen().getArguments().getString("album detail"));
        TestUtil.waitFor(() -> TestUtil.shownTexts(playlistScreen().getView()).containsAll(
                Arrays.asList("Sol y Mar", "Olas del Sur", "Mar Abierto")));
    }

    private SearchFragment openSearch() {
        activity.getToolbar().getMenu().performIdentifierAction(R.id.action_seach, 0);
        // Idling commits the transaction that adds the search fragment, so the tag lookup below
        // finds it.
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag(SearchFragment.TAG);
    }

    /** Types the keyword, sends it from the keyboard and, online, waits for the server's sections. */
    private RecyclerView send(SearchFragment search, String keyword) {
        EditText edit = search.binding.layoutContentResultSearch.edtSearch;
        RecyclerView list = search.binding.layoutContentResultSearch.rcvResultSearch;
        // A one-element array, so the observer and the waitFor lambda can both write and read it.
        boolean[] replied = {false};
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                replied[0] = true;
            }
        };
        // Registered before the search action, so no change after it can be missed.
        list.getAdapter().registerAdapterDataObserver(observer);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Cleared when online, which throws away any change made while the action ran, such as the
        // device rows, so the wait ends only on a later change: the server's sections. When
        // offline it is set to true, because no reply will come.
        replied[0] = !NetworkUtils.isNetworkAvailable();
        TestUtil.waitFor(() -> replied[0]);
        // Removed so the observers do not pile up on the adapter across repeated sends.
        list.getAdapter().unregisterAdapterDataObserver(observer);
        settle();
        return list;
    }

    private FullResultSearchFragment fullResult() {
        shadowOf(Looper.getMainLooper()).idle();
        return (FullResultSearchFragment) activity.getSupportFragmentManager().findFragmentByTag(FullResultSearchFragment.TAG);
    }

    private PlaylistFragment playlistScreen() {
        return (PlaylistFragment) activity.getSupportFragmentManager().findFragmentByTag(PlaylistFragment.TAG);
    }

    private Intent lastStartedService() {
        Intent last = null;
        // Drains Robolectric's queue of started services and keeps the newest. The result is null
        // if none was started, and a later call sees only services started after this one.
        for (Intent next; (next = shadowOf(activity.getApplication()).getNextStartedService()) != null; ) {
            last = next;
        }
        return last;
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    private void settle() {
        TestUtil.settle(activity);
    }

    private static <T> List<T> rows(RecyclerView list, Class<T> type) {
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A child with no binding gives null, which isInstance rejects, so such rows are
            // skipped.
            Object binding = DataBindingUtil.getBinding(list.getChildAt(i));
            if (type.isInstance(binding)) {
                rows.add(type.cast(binding));
            }
        }
        return rows;
    }

    private static ItemResultSearchBinding row(RecyclerView list, String name) {
        for (ItemResultSearchBinding row : rows(list, ItemResultSearchBinding.class)) {
            if (row.textName.getText().toString().equals(name)) {
                return row;
            }
        }
        // Fails the test with the missing name rather than returning null.
        throw new AssertionError("no row " + name);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (ItemResultSearchBinding row : rows(list, ItemResultSearchBinding.class)) {
            names.add(row.textName.getText().toString());
        }
        return names;
    }

    private static void addDeviceSong(String id, String title, int isMusic) {
        // Every song shares the artist "Home Tapes Band" and the album "Home Tapes". The path
        // comes from the title: "Blue Sky" gives "/sdcard/Music/Blue Sky.mp3".
        DeviceMedia.addSong(id, title, "Home Tapes Band", "Home Tapes", "/sdcard/Music/" + title + ".mp3", isMusic);
    }
}
