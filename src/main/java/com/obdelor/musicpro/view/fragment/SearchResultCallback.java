/*
 * Appends the server's search reply to SearchFragment's results, after the local rows already
 * there. Up to four sections are added, in the order songs, albums, playlists, artists. Each
 * non-empty section gets a header row, and a long one is cut to the header, five items and a
 * footer. The adapter then redraws, and the no-results notice shows only when results, local rows
 * included, is empty.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;
import android.view.View;

import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.model.ObjectResultSearch;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

import java.util.ArrayList;
import java.util.Iterator;

class SearchResultCallback implements ActivityStack.ResponseCallback {
    final SearchFragment fragment;

    SearchResultCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        ObjectResultSearch search = response.parseObject(ObjectResultSearch.class);
        // A reply with no search object adds no section; the local rows and the notice still show.
        if (search == null) search = new ObjectResultSearch();
        ArrayList listSongs = search.getListSongs();
        Song songHeader;
        Song songFooter;

        // The parsed lists are changed in place: the header is inserted at index 0 of the reply's
        // own list.
        if (listSongs != null && !listSongs.isEmpty()) {
            songHeader = new Song();
            songHeader.setType("header");
            listSongs.add(0, songHeader);
            // Cut example: 10 songs plus the header make 11 entries. The footer goes in at index
            // 6, and subList(0, 7) shows the header, songs one to five and the footer. Five songs
            // make 6 entries and show whole, with no footer.
            if (listSongs.size() > 6) {
                songFooter = new Song();
                songFooter.setType("footer");
                listSongs.add(6, songFooter);
                fragment.results.addAll(listSongs.subList(0, 7));
            } else {
                fragment.results.addAll(listSongs);
            }
        }

        ArrayList listAlbums = search.getListAlbums();
        Album albumHeader;
        Album albumFooter;

        if (listAlbums != null && !listAlbums.isEmpty()) {
            albumHeader = new Album();
            albumHeader.setType("header");
            listAlbums.add(0, albumHeader);
            // Albums are cut the same way as songs: more than five albums show five between header
            // and footer.
            if (listAlbums.size() > 6) {
                albumFooter = new Album();
                albumFooter.setType("footer");
                listAlbums.add(6, albumFooter);
                fragment.results.addAll(listAlbums.subList(0, 7));
            } else {
                fragment.results.addAll(listAlbums);
            }
        }

        ArrayList listPlaylists = search.getListPlaylists();
        Iterator iterator;
        Album playlist;

        if (listPlaylists != null && !listPlaylists.isEmpty()) {
            iterator = listPlaylists.iterator();

            // Every playlist is flagged before the header is inserted, so the header and footer
            // are flagged separately.
            while (iterator.hasNext()) {
                playlist = (Album) iterator.next();
                playlist.setPlaylist(true);
            }

            playlist = new Album();
            playlist.setType("header");
            playlist.setPlaylist(true);
            listPlaylists.add(0, playlist);
            if (listPlaylists.size() > 6) {
                // The fragment keeps the whole list. The header and the footer inserted below go
                // into that same object, so getPlaylists later sees every playlist with both rows.
                fragment.playlists = listPlaylists;
                playlist = new Album();
                playlist.setType("footer");
                playlist.setPlaylist(true);
                listPlaylists.add(6, playlist);
                fragment.results.addAll(listPlaylists.subList(0, 7));
            } else {
                fragment.results.addAll(listPlaylists);
            }
        }

        ArrayList listArtists = search.getListArtists();
        Artist artistHeader;
        Artist artistFooter;

        if (listArtists != null && !listArtists.isEmpty()) {
            artistHeader = new Artist();
            artistHeader.setType("header");
            listArtists.add(0, artistHeader);
            // More than five artists are cut the same way.
            if (listArtists.size() > 6) {
                artistFooter = new Artist();
                artistFooter.setType("footer");
                listArtists.add(6, artistFooter);
                fragment.results.addAll(listArtists.subList(0, 7));
            } else {
                fragment.results.addAll(listArtists);
            }
        }

        fragment.adapter.notifyDataSetChanged();
        // Results include the local rows, so the notice stays hidden when only device songs
        // matched.
        if (fragment.results.isEmpty()) {
            fragment.binding.layoutContentResultSearch.layoutNotice.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.layoutContentResultSearch.layoutNotice.setVisibility(View.GONE);
        }

    }

    @Override
    public void onError(String message) {
        Log.e(SearchFragment.TAG, message);
    }
}
