/*
 * Shows the full results of one search query as a single list, with a side drawer of actions for a
 * chosen song. readArguments, called from initialize, reads the query and a "flag" list type,
 * prepares the backing list and adapter for that type, and for online songs, albums and artists
 * starts the search request whose callback class fills the list and notifies the adapter.
 * initViews then sets the title, attaches the adapter chosen by the same list type, and registers
 * the drawer state listener. The callbacks and the drawer listener reach into this fragment's
 * package-private fields directly.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingFragment;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.binding.FragmentFullResultSearchBinding;
import com.obdelor.musicpro.binding.PlaylistDrawerHeaderBinding;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.DrawerPlaylistAdapter;
import com.obdelor.musicpro.view.adapter.LocalSongsAdapter;
import com.obdelor.musicpro.view.adapter.PlaylistAdapter;
import com.obdelor.musicpro.view.adapter.ResultSearchAdapter;
import com.obdelor.musicpro.viewmodel.FullResultSearchSongsVM;
import com.obdelor.musicpro.viewmodel.PlaylistDrawerHeaderVM;

import java.util.ArrayList;

public class FullResultSearchFragment extends BindingFragment {

    public static final String TAG = FullResultSearchFragment.class.getName();
    /**
     * Package-private so FullResultSearchDrawerStateListener can reach searchDrawer; set by
     * setBinding.
     */
    FragmentFullResultSearchBinding binding;

    /**
     * The song whose actions the drawer currently shows; set by openSongDrawer and read by
     * buildDrawerItems.
     */
    Song selectedSong;
    private FullResultSearchSongsVM viewModel;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_full_result_search;
    }

    public static FullResultSearchFragment newInstance(Bundle args) {

        FullResultSearchFragment fragment = new FullResultSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    MainActivity activity;
    private String query;
    /**
     * songs, albums and artists are package-private so SongsCallback, AlbumsCallback and
     * ArtistsCallback can refill them in place; each is created only for its matching list type,
     * so the others stay null.
     */
    ArrayList<Song> songs;
    ArrayList<Album> albums;
    ArrayList<Artist> artists;

    PlaylistAdapter songAdapter;
    /**
     * Shared adapter for the album, playlist and artist list types; the list it wraps depends on
     * listType, and ArtistsCallback notifies it too.
     */
    ResultSearchAdapter albumAdapter;

    /**
     * A "flag" argument is required, because switching on a null listType in setupRecyclerView
     * throws NullPointerException.
     */
    public String listType;
    /**
     * Header view for the drawer list, inflated once in initViews and rebound to each selected
     * song.
     */
    private PlaylistDrawerHeaderBinding headerBinding;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the search, region filter, delete and play-list actions; each findItem assumes the
        // item exists in the host menu.
        menu.findItem(R.id.action_seach).setVisible(false);
        menu.findItem(R.id.actionFilterRegion).setVisible(false);
        menu.findItem(R.id.action_delete).setVisible(false);
        menu.findItem(R.id.action_list_play).setVisible(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void initialize() {

        readArguments();
    }


    @Override
    protected BasePresenter createPresenter() {
        viewModel = new FullResultSearchSongsVM(context);
        return viewModel;
    }


    @Override
    protected void setBinding(ViewDataBinding binding) {
        this.binding = (FragmentFullResultSearchBinding) binding;
    }

    @Override
    protected void initViews(View view) {
        // query comes from readArguments, so initialize must have run before initViews.
        activity.showFragmentWithBack(this, getString(R.string.header_full_result_search) + " '" + query + "'");


        // Inflated with no parent and not attached; setupDrawerList adds it to the list view as a
        // non-selectable header.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.layout_playlist_drawer_header, null, false);
        setupRecyclerView();
        setupDrawerListener();

        setHasOptionsMenu(true);

    }

    private void setupRecyclerView() {
        binding.layoutPlaylistDetail.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // Each list type picks its adapter and title. "list song off" builds its LocalSongsAdapter
        // here and keeps the existing title, and an unknown type leaves the list with no adapter.
        switch (listType) {
            case "list song on":
                activity.setToolbarTitle(getString(R.string.header_full_songs) + "'" + query + "'");
                binding.layoutPlaylistDetail.recyclerView.setAdapter(songAdapter);
                break;
            case "list song off":
                LocalSongsAdapter localAdapter = new LocalSongsAdapter(context, songs);
                binding.layoutPlaylistDetail.recyclerView.setAdapter(localAdapter);
                break;
            case "list album":
                activity.setToolbarTitle(getString(R.string.header_full_album) + "'" + query + "'");
                binding.layoutPlaylistDetail.recyclerView.setAdapter(albumAdapter);
                break;
            case "list playlist":
                activity.setToolbarTitle(getString(R.string.header_full_playlist) + "'" + query + "'");

                binding.layoutPlaylistDetail.recyclerView.setAdapter(albumAdapter);
                break;
            case "list artist":
                activity.setToolbarTitle(getString(R.string.header_full_artist) + "'" + query + "'");

                binding.layoutPlaylistDetail.recyclerView.setAdapter(albumAdapter);
                break;
        }

    }

    private void setupDrawerList(ListView listView) {
        ArrayList<ItemDrawerPlaylist> items = buildDrawerItems();
        DrawerPlaylistAdapter adapter = new DrawerPlaylistAdapter(context, items);
        listView.setAdapter(adapter);
        // The header is added only once, because openSongDrawer rebuilds the list for every song
        // and would otherwise stack headers.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(headerBinding.getRoot(), null, false);
        }
        listView.setOnItemClickListener(new FullResultSearchDrawerItemClickListener(this, items));
    }

    /**
     * Builds the drawer actions for selectedSong. The third argument is the action type that
     * FullResultSearchDrawerItemClickListener switches on. An online song gets five actions and a
     * local song only Play and Add. With no selected song the list is empty.
     */
    private ArrayList<ItemDrawerPlaylist> buildDrawerItems() {
        ArrayList<ItemDrawerPlaylist> items = new ArrayList<>();

        if (selectedSong != null) {
            if (!selectedSong.isSongLocal) {
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_album, "View Album", 5));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_download, "Download Now", 2));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_info, "Get More Info", 4));
            } else {
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));
            }
        }
        return items;

    }

    private void setupDrawerListener() {
        binding.searchDrawer.addDrawerListener(new FullResultSearchDrawerStateListener(this));
    }

    public void openSongDrawer(Song song) {
        selectedSong = song;

        setupDrawerList(binding.lvListItemDrawers);
        // The header's view model is replaced for each song after the action list is rebuilt.
        headerBinding.setVm(new PlaylistDrawerHeaderVM(context, song));

        // Opens only when the drawer is closed; the drawer sits at the end edge, and the state
        // listener unlocks it once it has opened.
        if (!binding.searchDrawer.isDrawerOpen(Gravity.END)) {
            binding.searchDrawer.openDrawer(Gravity.END);
        }
    }

    public void closeDrawer() {
        // closeDrawer and isDrawerOpen act only on the end-edge drawer.
        if (binding.searchDrawer.isDrawerOpen(Gravity.END)) {
            binding.searchDrawer.closeDrawer(Gravity.END);
        }

    }

    public boolean isDrawerOpen() {

        return binding.searchDrawer.isDrawerOpen(Gravity.END);
    }


    private void loadSongs() {
        // Results arrive through SongsCallback, which refills songs and notifies songAdapter.
        MusicApi.searchSongList(context, query, new SongsCallback(this));
    }


    private void loadAlbums() {
        MusicApi.searchAlbums(context, query, new AlbumsCallback(this));
    }

    private void loadArtists() {
        MusicApi.searchArtists(context, query, new ArtistsCallback(this));
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        query = bundle.getString("key");
        if (bundle.containsKey("flag")) {
            listType = bundle.getString("flag");

            switch (listType) {
                case "list song off":
                    ArrayList<Song> localSongs = bundle.getParcelableArrayList("key list songs");

                    songs = new ArrayList<>(localSongs);

                    if (songs == null || songs.isEmpty()) {
                        songs = new ArrayList<>();

                    } else {
                        // drop the first and the last entry of the passed list
                        songs.remove(0);
                        int lastIndex = songs.size() - 1;
                        songs.remove(lastIndex);

                    }

                    break;
                case "list song on":
                    // songs is normally null on first creation, so a fresh list is made and handed
                    // to songAdapter before loadSongs starts the request that fills it.
                    if (songs == null) {

                        songs = new ArrayList<>();
                    }
                    songAdapter = new PlaylistAdapter(context, songs);
                    loadSongs();
                    break;
                case "list album":
                    if (albums == null) {

                        albums = new ArrayList<>();
                    }
                    // The null checks reuse an existing list or adapter instead of building new
                    // ones.
                    if (albumAdapter == null) {
                        albumAdapter = new ResultSearchAdapter(context, albums);
                    }
                    loadAlbums();

                    break;
                case "list playlist":
                    ArrayList<Album> passedPlaylists = bundle.getParcelableArrayList("key list playlist");
                    ArrayList<Album> playlists = new ArrayList<>(passedPlaylists);
                    // With more than six playlists, the first entry is removed and then index 5 of
                    // the shortened list. From eight items p0 to p7 this leaves p1 to p5 and p7.
                    // These playlists come from the arguments, and no request is made.
                    if (playlists.size() > 6) {
                        playlists.remove(0);
                        playlists.remove(5);
                    }
                    if (albumAdapter == null) {
                        albumAdapter = new ResultSearchAdapter(context, playlists);
                    }

                    break;
                case "list artist":
                    if (artists == null) {

                        artists = new ArrayList<>();
                    }
                    if (albumAdapter == null) {
                        // In this case albumAdapter wraps the artists list, which ArtistsCallback
                        // later fills.
                        albumAdapter = new ResultSearchAdapter(context, artists);
                    }
                    loadArtists();
                    break;
            }

        }

    }


}
