/*
 * Each test calls a MusicApi or ActivityStack method with an Answer and blocks in await, which
 * runs the main looper until onSuccess or onError fires. The reply is then parsed into models with
 * parseObject or parseList, and names turns them into their names for comparison. The cache test
 * feeds replies straight into ResponseSuccessListener instead of going through the network.
 * tearDown removes the database the requests wrote.
 */
package com.obdelor.musicpro.network;

import android.content.Context;
import android.database.sqlite.SQLiteDebug;

import com.obdelor.musicpro.TestUtil;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.model.ObjectResultSearch;
import com.obdelor.musicpro.model.Song;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's requests against the stand-in music server: replies parsed into the models, and the
 * error paths a screen gets its message from.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicApiTest {

    /**
     * The application context, whose resources supply the server addresses the requests use.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Records the one answer a request gets. */
    private static class Answer implements ActivityStack.ResponseCallback {
        /**
         * A request sets one of these two fields; await returns on whichever arrives.
         */
        ApiResponse response;
        String error;

        @Override
        public void onSuccess(ApiResponse response) {
            this.response = response;
        }

        @Override
        public void onError(String message) {
            error = message;
        }

        Answer await() {
            // A request that answers neither way fails after waitFor's ten seconds.
            TestUtil.waitFor(() -> response != null || error != null);
            return this;
        }
    }

    @After
    public void tearDown() {
        TestUtil.resetDatabase();
    }

    /**
     * Keeps the list's order, so the assertions also check the order the server sent.
     */
    private static List<String> names(List<? extends com.obdelor.musicpro.base.model.BaseModel> items) {
        List<String> names = new ArrayList<>();
        for (com.obdelor.musicpro.base.model.BaseModel item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void keywordSearchReturnsTheMatchingItemsOfEachKind() {
        Answer answer = new Answer();
        MusicApi.searchSongs(context, "iron", answer);
        // A search reply's data is one object holding a list for each kind.
        ObjectResultSearch result = answer.await().response.parseObject(ObjectResultSearch.class);

        assertEquals(List.of("Thunder Road", "Cold Iron"), names(result.getListSongs()));
        assertEquals(List.of("Iron Sparrow"), names(result.getListArtists()));
        assertTrue(result.getListAlbums().isEmpty());
        Song song = result.getListSongs().get(1);
        assertEquals("s4", song.getId());
        // getSong_file builds the full address from the reply's file field and the context; only
        // its prefix is checked.
        assertTrue(song.getSong_file(context).startsWith("http://localhost:8089/upload/music-song/"));
        // Its data is an object, so it holds no list.
        assertTrue(answer.response.parseList(Song.class).isEmpty());
    }

    @Test
    public void browseByCategoryReturnsOnlyThatCategorysPlaylists() {
        Answer latin = new Answer();
        // Category c3 with the is_top flag: the three names must come back in this order.
        MusicApi.fetchPlaylist(context, "c3", "is_top", latin);
        ArrayList<Album> albums = latin.await().response.parseList(Album.class);
        assertEquals(List.of("Noche Clara", "Sol y Mar", "Fiesta Latina"), names(albums));
        // Its data is a list, so it holds no single object.
        assertNull(latin.response.parseObject(Album.class));

        Answer flagged = new Answer();
        // With no category, the flag alone decides, and "Road Trip Mix" must be absent.
        MusicApi.fetchPlaylist(context, null, "is_album", flagged);
        for (Album album : flagged.await().response.parseList(Album.class)) {
            assertTrue(album.getName(), !album.getName().equals("Road Trip Mix"));
        }
    }

    @Test
    public void replyWithoutDataIsAnsweredFromTheCachedCopy() throws JSONException {
        Answer artists = new Answer();
        MusicApi.fetchArtists(context, artists);
        JSONObject reply = artists.await().response.getRoot();
        List<String> expected = names(artists.response.parseList(Artist.class));
        // The key both listeners below store and look up the reply under.
        String key = "http://localhost:8089/music/api/browse?listname=music_artist";
        // A full reply passed through a listener with this key puts a copy in the cache for the
        // later look-ups.
        new ResponseSuccessListener(ActivityStack.getInstance(), false, new Answer(), true, key).onResponse(reply);

        // The server answers SUCCESS without data when the copy the app holds is still good.
        for (int i = 0; i < 2; i++) {
            Answer cached = new Answer();
            new ResponseSuccessListener(ActivityStack.getInstance(), false, cached, true, key)
                    .onResponse(new JSONObject("{\"status\":\"SUCCESS\",\"message\":\"OK\"}"));
            assertEquals(expected, names(cached.response.parseList(Artist.class)));
        }
        // Each look-up closes the database again.
        for (SQLiteDebug.DbStats db : SQLiteDebug.getDatabaseInfo().dbStats) {
            assertFalse(db.dbName, db.dbName.contains("db.sqlite"));
        }
    }

    @Test
    public void errorsReachOnErrorWithTheirMessage() {
        Answer refused = new Answer();
        // The server refuses this id, and its own message reaches onError unchanged.
        MusicApi.fetchPlaylistDetail(context, "song", "nope", refused);
        refused.await();
        assertNull(refused.response);
        assertEquals("no songs with id nope", refused.error);

        Answer unreachable = new Answer();
        // Nothing answers at this address; the message comes from the network layer, so only its
        // presence is checked.
        ActivityStack.request("http://localhost:1/music/api/home", new HashMap<>(), false, false, unreachable);
        unreachable.await();
        assertNull(unreachable.response);
        assertTrue(unreachable.error.length() > 0);
    }
}
