/*
 * Lists the song directories passed in through the "directory" argument and offers an end-edge
 * drawer of actions for one song. openPlaylistDrawer records the chosen song and shows it in the
 * drawer header. TreeDirectorySongsDrawerItemClickListener then plays the song or adds it to a
 * playlist, and closes the drawer. TreeDirectorySongsDrawerStateListener keeps the drawer locked
 * closed except while it is open. binding, activity and selectedSong are package-visible because
 * those listener classes read them.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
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
import com.obdelor.musicpro.binding.FragmentTreeDirectorySongsBinding;
import com.obdelor.musicpro.binding.PlaylistDrawerHeaderBinding;
import com.obdelor.musicpro.model.Directory;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.DirectorySongAdapter;
import com.obdelor.musicpro.view.adapter.DrawerPlaylistAdapter;
import com.obdelor.musicpro.viewmodel.FragmentTreeDirectoryVM;
import com.obdelor.musicpro.viewmodel.PlaylistDrawerHeaderVM;

import java.util.ArrayList;

public class TreeDirectorySongsFragment
        extends BindingFragment {
    public static final String TAG = TreeDirectorySongsFragment.class.getName();

    private FragmentTreeDirectoryVM viewModel;
    /**
     * Read by TreeDirectorySongsDrawerStateListener to change the drawer lock mode.
     */
    FragmentTreeDirectorySongsBinding binding;

    private DirectorySongAdapter adapter;

    private PlaylistDrawerHeaderBinding headerBinding;

    private ArrayList<Directory> directories;

    MainActivity activity;

    /**
     * Set only by openPlaylistDrawer and read by the drawer click listener; it stays null until
     * the drawer has been opened once.
     */
    Song selectedSong;

    /**
     * The bundle must hold a parcelable ArrayList under "directory", which initViews reads.
     */
    public static TreeDirectorySongsFragment newInstance(Bundle bundle) {
        TreeDirectorySongsFragment fragment = new TreeDirectorySongsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (MainActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.activity.getParentScreen().setActive(true);
        this.activity.setToolbarTitle(R.string.my_playlist);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.findItem(R.id.actionFilterRegion);
        item.setVisible(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tree_directory_songs;
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected BasePresenter createPresenter() {
        this.viewModel = new FragmentTreeDirectoryVM(this.context);
        return this.viewModel;
    }

    @Override
    protected void setBinding(ViewDataBinding dataBinding) {
        this.binding = (FragmentTreeDirectorySongsBinding) dataBinding;
        this.binding.setViewModel(this.viewModel);

        // Inflated with no parent so it can later be added as the ListView header in
        // setupPlaylistList.
        this.headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_playlist_drawer_header,
                null, false);
    }

    @Override
    protected void initViews(View view) {
        // If the bundle has no "directory" entry, this returns null and the adapter receives that
        // null list.
        this.directories = getArguments().getParcelableArrayList("directory");
        this.adapter = new DirectorySongAdapter(this.context, this.directories);

        this.binding.layoutLocalsongsListDetailContent.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.binding.layoutLocalsongsListDetailContent.recyclerView.setAdapter(this.adapter);

        setupDrawer();
        setupPlaylistList(this.binding.localsongsDrawerList);
        this.activity.setCurrentFragmentTitle(this, getString(R.string.my_playlist));
        setHasOptionsMenu(true);
    }

    private void setupDrawer() {
        // The drawer starts locked closed so it cannot be swiped open;
        // TreeDirectorySongsDrawerStateListener unlocks it while it is open.
        this.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.binding.drawerLayout.addDrawerListener(new TreeDirectorySongsDrawerStateListener(this));
    }

    public void openPlaylistDrawer(Song song) {
        // A call while the drawer is already open is ignored, so the song already shown stays
        // selected until the drawer closes.
        if (!this.binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            this.binding.drawerLayout.openDrawer(Gravity.END);
            this.selectedSong = song;
            this.headerBinding.setVm(new PlaylistDrawerHeaderVM(this.context, song));
        }
    }

    public void closeDrawer() {
        if (this.binding.drawerLayout.isDrawerOpen(Gravity.END)) {
            this.binding.drawerLayout.closeDrawer(Gravity.END);
        }
    }

    private void setupPlaylistList(ListView listView) {
        ArrayList<ItemDrawerPlaylist> dataSource = new ArrayList<>();
        // The third argument is the type TreeDirectorySongsDrawerItemClickListener switches on: 0
        // plays the song, 1 adds it to a playlist.
        dataSource.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));
        dataSource.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));

        DrawerPlaylistAdapter adapter = new DrawerPlaylistAdapter(this.context, dataSource);
        // Added before setAdapter, which older ListView releases require. The false flag keeps the
        // header from being selectable, but it still takes position 0, so list positions run one
        // ahead of dataSource indexes.
        listView.addHeaderView(this.headerBinding.getRoot(), null, false);
        listView.setAdapter(adapter);
        // The listener gets this same dataSource list, so its position minus one lookup maps tap
        // positions 1 and 2 to Play Now and Add Track To Playlist.
        listView.setOnItemClickListener(new TreeDirectorySongsDrawerItemClickListener(this, dataSource));
    }
}
