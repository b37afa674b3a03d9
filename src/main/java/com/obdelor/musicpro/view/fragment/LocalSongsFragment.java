/*
 * Shows the songs of a parcelled MyMusicObject with paged loading and a side drawer of actions for
 * one song. initialize copies every song into allSongs and seeds the shown songs list with a
 * header item and the first page. After that, LoadMoreCallback appends further pages as the
 * RecyclerView scrolls. The drawer is opened from outside through showDrawerForSong, which records
 * selectedSong and binds the header, and the item listener reads selectedSong. The package-private
 * fields are the state these helper classes share.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingFragment;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.binding.FragmentLocalSongsListBinding;
import com.obdelor.musicpro.binding.PlaylistDrawerHeaderBinding;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;
import com.obdelor.musicpro.model.MyMusicObject;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.DrawerPlaylistAdapter;
import com.obdelor.musicpro.view.adapter.LocalSongsAdapter;
import com.obdelor.musicpro.viewmodel.FragmentLocalSongsVM;
import com.obdelor.musicpro.viewmodel.PlaylistDrawerHeaderVM;
import com.obdelor.musicpro.widgets.scroll.EndlessScrollListener;

import java.util.ArrayList;

public class LocalSongsFragment extends BindingFragment {
    public static final String TAG = LocalSongsFragment.class.getName();
    /**
     * Set in onAttach; the cast there means the host must be a MainActivity.
     */
    MainActivity activity;
    /**
     * The song the drawer was last opened for, read by the drawer item listener when an action is
     * tapped.
     */
    Song selectedSong;
    private FragmentLocalSongsVM viewModel;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Built over songs in setupAdapter; LoadMoreCallback calls notifyDataSetChanged on it after
     * each append.
     */
    LocalSongsAdapter adapter;

    /**
     * Chosen in initialize from the music object's type, and it stays null for any type other than
     * the two checked there.
     */
    private String title;
    FragmentLocalSongsListBinding binding;
    private PlaylistDrawerHeaderBinding headerBinding;

    /**
     * Every song from the arguments; songs holds a leading header item followed by a prefix of
     * this list.
     */
    ArrayList<Song> allSongs;
    ArrayList<Song> songs;

    /**
     * Created in setupAdapter; LoadMoreCallback ends each load through it or marks that no data is
     * left.
     */
    EndlessScrollListener scrollListener;

    private MyMusicObject musicObject;

    public static LocalSongsFragment newInstance(Bundle bundle) {
        LocalSongsFragment fragment = new LocalSongsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a MainActivity throws ClassCastException here.
        activity = (MainActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.getNavigationHelper().setNavigationEnabled(true);
        activity.setToolbarTitleRes(R.string.my_playlist);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_localsongs_list;
    }

    @Override
    protected void initialize() {
        songs = new ArrayList<>();
        allSongs = new ArrayList<>();
        // The placeholder song named "header" shifts every real song one index down in songs, and
        // LoadMoreCallback relies on that offset.
        Song header = new Song();
        header.setName("header");
        songs.add(header);
        // The bundle must carry a MyMusicObject under "list songs"; otherwise musicObject is null
        // and the next line throws.
        this.musicObject = getArguments().getParcelable("list songs");
        allSongs.addAll(musicObject.getmListSongs());
        // Above 20 songs only the first 19 are shown, which gives a shown size of 20 with the
        // header; for example, with 100 songs indices 0..18 are shown and the next page starts at
        // 19. With 20 or fewer songs, all of them are shown at once.
        if (allSongs.size() > 20) {
            songs.addAll(allSongs.subList(0, 19));
        } else
            songs.addAll(allSongs);
        // Only the "local song" and "down load song" types set a title.
        if (musicObject.getType().equals("local song")) {
            title = getString(R.string.local_mp3_songs);
        } else if (musicObject.getType().equals("down load song")) {
            title = getString(R.string.header_song_downloaded);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem filterRegionItem = menu.findItem(R.id.actionFilterRegion);
        filterRegionItem.setVisible(false);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The view model is also the presenter, and setBinding hands this same object to the
        // layout binding.
        viewModel = new FragmentLocalSongsVM(context);
        return viewModel;
    }

    @Override
    protected void setBinding(ViewDataBinding binding) {
        // setupDrawerList reads headerBinding and binding, so both must be set before initViews
        // runs.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.layout_playlist_drawer_header, null, false);
        this.binding = (FragmentLocalSongsListBinding) binding;
        this.binding.setViewModel(viewModel);
    }

    @Override
    protected void initViews(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.rcv_LocalSongs_List);

        // setupAdapter runs first because it needs recyclerView and creates scrollListener; the
        // drawer list then uses the header binding made in setBinding.
        setupAdapter();

        setupDrawer();

        setupDrawerList(binding.localSongsList);

        // title is null here when the music object's type matched neither string in initialize.
        activity.setFragmentTitle(this, title);

        setHasOptionsMenu(true);
    }

    private void setupDrawer() {
        // Locked closed so a swipe cannot open it; LocalSongsDrawerStateListener unlocks it while
        // it is open.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.drawerLayout.addDrawerListener(new LocalSongsDrawerStateListener(this));
    }

    /**
     * Opens the end-side drawer for one song and records that song for the item listener. A call
     * made while the drawer is already open is ignored, so the first song stays selected.
     */
    public void showDrawerForSong(Song song) {
        if (!binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.openDrawer(GravityCompat.END);
            selectedSong = song;

            headerBinding.setVm(new PlaylistDrawerHeaderVM(context, song));
        }
    }

    /**
     * Does nothing when the drawer is already closed.
     */
    public void closeDrawer() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END);
        }
    }

    public boolean isDrawerOpen() {
        return binding.drawerLayout.isDrawerOpen(GravityCompat.END);
    }

    private void setupAdapter() {
        adapter = new LocalSongsAdapter(context, songs);
        adapter.setMusicObject(musicObject);
        // The same layout manager is passed to the EndlessScrollListener below.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        scrollListener = new EndlessScrollListener(new LoadMoreCallback(this),layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupDrawerList(ListView drawerList) {
        ArrayList<ItemDrawerPlaylist> items = new ArrayList<>();
        // Type 0 plays the song and type 1 adds it to a playlist, as
        // LocalSongsDrawerItemClickListener dispatches.
        items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));
        items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));
        DrawerPlaylistAdapter drawerAdapter = new DrawerPlaylistAdapter(context, items);
        // Passing false makes the header non-selectable, so it never receives item clicks and the
        // real items start at position 1.
        drawerList.addHeaderView(headerBinding.getRoot(), null, false);
        drawerList.setAdapter(drawerAdapter);
        drawerList.setOnItemClickListener(new LocalSongsDrawerItemClickListener(this,items));
    }
}
