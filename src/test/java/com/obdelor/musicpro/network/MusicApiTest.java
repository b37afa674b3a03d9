package com.obdelor.musicpro.network;

import android.content.Context;

import com.obdelor.musicpro.TestUtil;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.ObjectResultSearch;
import com.obdelor.musicpro.model.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's requests against the stand-in music server: replies parsed into the models, and the
 * error paths a screen gets its message from.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicApiTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Records the one answer a request gets. */
    private static class Answer implements ActivityStack.ResponseCallback {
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
            TestUtil.waitFor(() -> response != null || error != null);
            return this;
        }
    }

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
        ObjectResultSearch result = answer.await().response.parseObject(ObjectResultSearch.class);

        assertEquals(List.of("Thunder Road", "Cold Iron"), names(result.getListSongs()));
        assertEquals(List.of("Iron Sparrow"), names(result.getListArtists()));
        assertTrue(result.getListAlbums().isEmpty());
        Song song = result.getListSongs().get(1);
        assertEquals("s4", song.getId());
        assertTrue(song.getSong_file(context).startsWith("http://localhost:8089/upload/music-song/"));
    }

    @Test
    public void browseByCategoryReturnsOnlyThatCategorysPlaylists() {
        Answer latin = new Answer();
        MusicApi.fetchPlaylist(context, "c3", "is_top", latin);
        ArrayList<Album> albums = latin.await().response.parseList(Album.class);
        assertEquals(List.of("Noche Clara", "Sol y Mar", "Fiesta Latina"), names(albums));

        Answer flagged = new Answer();
        MusicApi.fetchPlaylist(context, null, "is_album", flagged);
        for (Album album : flagged.await().response.parseList(Album.class)) {
            assertTrue(album.getName(), !album.getName().equals("Road Trip Mix"));
        }
    }

    @Test
    public void errorsReachOnErrorWithTheirMessage() {
        Answer refused = new Answer();
        MusicApi.fetchPlaylistDetail(context, "song", "nope", refused);
        refused.await();
        assertNull(refused.response);
        assertEquals("no songs with id nope", refused.error);

        Answer unreachable = new Answer();
        ActivityStack.request("http://localhost:1/music/api/home", new HashMap<>(), false, false, unreachable);
        unreachable.await();
        assertNull(unreachable.response);
        assertTrue(unreachable.error.length() > 0);
    }
}
