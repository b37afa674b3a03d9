/*
 * Shows a playlist's songs with three row types: a header built from the Playlist itself, local
 * songs in the offline layout and all other songs in the online layout. The constructor copies the
 * playlist's song list and puts a placeholder Song of type "header" at index 0, so song i of the
 * playlist sits at position i + 1. getItemViewType picks the layout, and each holder keeps only
 * the binding it was built with. bindSong repeats the same test to choose which binding's view
 * model to fill.
 */
package com.obdelor.musicpro.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingAdapter;
import com.obdelor.musicpro.binding.ItemMyPlaylistSongOfflineListBinding;
import com.obdelor.musicpro.binding.ItemMyPlaylistSongOnlineListBinding;
import com.obdelor.musicpro.binding.MyPlaylistSongsHeaderBinding;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.viewmodel.ItemMyPlaylistSongsVM;
import com.obdelor.musicpro.viewmodel.MyPlaylistSongsHeaderVM;

import java.util.ArrayList;
import java.util.List;

public class PlaylistSongsAdapter extends BindingAdapter {
    private ArrayList<Song> songs;
    private Playlist playlist;

    public PlaylistSongsAdapter(Context context, Playlist playlist) {
        super(context);
        this.playlist = playlist;
        // A copy, so the header marker and later additions do not change playlist.mListSongs, and
        // songs added to the playlist afterwards do not appear here.
        songs = new ArrayList<>(playlist.mListSongs);
        Song song = new Song();
        song.setType("header");
        // Example: a playlist with two songs gives a list of three, with the header at 0 and the
        // songs at 1 and 2; getItemCount reports 3.
        songs.add(0, song);
    }

    @Override
    public void updateItems(List<?> objects) {
        // Appends after the existing songs, so the header stays first.
        songs.addAll((List<Song>) objects);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Codes match getItemViewType: 0 is the header, 1 a local song, anything else an online
        // song.
        if (viewType == 0) {
            MyPlaylistSongsHeaderBinding headerBinding = (MyPlaylistSongsHeaderBinding)
                    createBinding(parent, R.layout.layout_my_playlist_songs_header);
            return new PlaylistSongsViewHolder(headerBinding);
        } else if (viewType == 1) {
            ItemMyPlaylistSongOfflineListBinding offlineBinding = (ItemMyPlaylistSongOfflineListBinding)
                    createBinding(parent, R.layout.item_my_playlist_song_offlinelist);
            return new PlaylistSongsViewHolder(offlineBinding);
        } else {
            ItemMyPlaylistSongOnlineListBinding onlineBinding = (ItemMyPlaylistSongOnlineListBinding)
                    createBinding(parent, R.layout.item_my_playlist_song_onlinelist);
            return new PlaylistSongsViewHolder(onlineBinding);
        }


    }

    @Override
    public int getItemViewType(int position) {
        Song song = songs.get(position);
        // Example: type "header" gives 0; a song with a null type and isSongLocal true gives 1;
        // anything else gives 2. The null check lets ordinary songs have no type.
        return (song.getType() != null && song.getType().equals("header")
                ? 0 : song.isSongLocal() ? 1 : 2);
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        ((PlaylistSongsViewHolder) holder).bindSong(songs.get(position));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class PlaylistSongsViewHolder extends BindingViewHolder {
        MyPlaylistSongsHeaderBinding headerBinding;
        ItemMyPlaylistSongOnlineListBinding onlineBinding;
        ItemMyPlaylistSongOfflineListBinding offlineBinding;

        public PlaylistSongsViewHolder(ViewDataBinding binding) {
            super(binding);
            if (binding instanceof MyPlaylistSongsHeaderBinding) {
                headerBinding = (MyPlaylistSongsHeaderBinding) binding;
            } else if (binding instanceof ItemMyPlaylistSongOnlineListBinding)
                onlineBinding = (ItemMyPlaylistSongOnlineListBinding) binding;
            else if (binding instanceof ItemMyPlaylistSongOfflineListBinding)
                offlineBinding = (ItemMyPlaylistSongOfflineListBinding) binding;
        }

        /**
         * Must make the same choice as getItemViewType: a holder only has the binding for its own
         * view type, and the other two stay null.
         */
        public void bindSong(Song song) {
            if (song.getType() != null && song.getType().equals("header")) {
                // The header view model is built from the playlist, not from the placeholder song.
                if (headerBinding.getViewModel() == null)
                    headerBinding.setViewModel(new MyPlaylistSongsHeaderVM(context, playlist));
                else
                    headerBinding.getViewModel().setData(playlist);
            } else if (song.isSongLocal()) {
                if (offlineBinding.getViewModel() == null)
                    offlineBinding.setViewModel(new ItemMyPlaylistSongsVM(context, song));
                else
                    offlineBinding.getViewModel().setData(song);
            } else if (onlineBinding.getViewModel() == null)
                onlineBinding.setViewModel(new ItemMyPlaylistSongsVM(context, song));
            else
                onlineBinding.getViewModel().setData(song);
        }
    }
}
