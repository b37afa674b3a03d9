/*
 * Drives the playlist songs screen and its action drawer. loadData reads the Playlist from the
 * arguments and binds it to the song list. showDrawer stores the chosen song, rebuilds the drawer
 * items for it, updates the header and opens the end drawer. The drawer listeners read the
 * package-private drawerLayout, song and activity fields, and the click listener ends by calling
 * hideDrawer.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BaseFragment;
import com.obdelor.musicpro.binding.PlaylistDrawerHeaderBinding;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;
import com.obdelor.musicpro.model.Playlist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.DrawerPlaylistAdapter;
import com.obdelor.musicpro.view.adapter.PlaylistSongsAdapter;
import com.obdelor.musicpro.viewmodel.PlaylistDrawerHeaderVM;

import java.util.ArrayList;

/**
 * Shows the songs of one Playlist taken from the arguments, with an end-side drawer of actions for
 * a chosen song. MyPlaylistSongsDrawerLockListener keeps the drawer locked closed except while it
 * is open.
 */
public class MyPlaylistSongsFragment extends BaseFragment {

    public static final String TAG = MyPlaylistSongsFragment.class.getName();
    private RecyclerView playlistRecycler;
    /**
     * Package-private so MyPlaylistSongsDrawerLockListener can change its lock mode.
     */
    DrawerLayout drawerLayout;
    private ListView drawerList;
    private ProgressBar progressBar;
    private LinearLayout errorLayout;
    private PlaylistSongsAdapter songsAdapter;
    private Playlist playlist;
    /**
     * The song the drawer acts on; it is null until showDrawer is first called.
     */
    Song song;
    /**
     * Cast in onAttach, so the host must be MainActivity.
     */
    MainActivity activity;
    private Bundle arguments;
    private PlaylistDrawerHeaderBinding headerBinding;

    public static MyPlaylistSongsFragment newInstance(Bundle args) {

        MyPlaylistSongsFragment fragment = new MyPlaylistSongsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turns the activity's drawer indicator back on when this view is torn down.
        activity.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Called only because initViews enables the options menu; it hides the region filter.
        MenuItem menuItem = menu.findItem(R.id.actionFilterRegion);
        menuItem.setVisible(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_playlist_songs;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void initViews(View view) {
        drawerLayout = (DrawerLayout) findView(R.id.drawerPlaylist);
        // Locked closed so the drawer cannot be swiped open. MyPlaylistSongsDrawerLockListener
        // unlocks it once it opens and locks it again when it closes.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        playlistRecycler = (RecyclerView) findView(R.id.lv_ListPlaylist);
        drawerList = (ListView) findView(R.id.lv_ListItemDrawers);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        errorLayout = (LinearLayout) findView(R.id.ll_Notifi_Network_Error);
        // Inflated detached, once per view, and reused by each setupDrawerList call.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_playlist_drawer_header, null, false);
        setupDrawerListener();
        activity.setFragmentTitle(this, getString(R.string.header_my_playlist_songs));
        setHasOptionsMenu(true);
    }

    @Override
    protected void loadData() {
        arguments = getArguments();

        // A bundle without "playlist" yields null here, which is handed straight to the adapter.
        playlist = arguments.getParcelable("playlist");
        setupPlaylistRecycler();
    }

    private void setupPlaylistRecycler() {
        playlistRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A new adapter is made on each load, using the playlist read just before in loadData.
        songsAdapter = new PlaylistSongsAdapter(getActivity(), playlist);
        playlistRecycler.setAdapter(songsAdapter);
    }

    private void setupDrawerList(ListView listView) {
        // Rebuilt on each showDrawer so the entries match the current song, for example two
        // entries for a local song and five otherwise.
        ArrayList<ItemDrawerPlaylist> items = buildDrawerItems();

        DrawerPlaylistAdapter adapter = new DrawerPlaylistAdapter(context, items);

        listView.setAdapter(adapter);

        // List view has no header yet.
        if (listView.getHeaderViewsCount() == 0) {

            // With false the header cannot be selected, but it still takes position 0, which
            // MyPlaylistSongsDrawerItemClickListener offsets by one.
            listView.addHeaderView(headerBinding.getRoot(), null, false);
        }

        // A new listener captures this call's items, so click positions index the same list the
        // adapter shows.
        listView.setOnItemClickListener(new MyPlaylistSongsDrawerItemClickListener(this, items));
    }

    /**
     * Returns an empty list when song is null. Local songs get only play and add-to-playlist,
     * other songs also get album, download and info. The third argument is the type that
     * MyPlaylistSongsDrawerItemClickListener switches on.
     */
    private ArrayList<ItemDrawerPlaylist> buildDrawerItems() {
        ArrayList<ItemDrawerPlaylist> items = new ArrayList<>();

        if (song != null) {

            if (song.isSongLocal) {

                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));

                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));
            } else {

                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));

                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_album, "View Album", 5));

                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_download, "Download Now", 2));

                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));

                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_info, "Get More Info", 4));
            }
        }

        return items;
    }

    /**
     * Registered once per view in initViews, so the lock toggling applies to every later open and
     * close.
     */
    private void setupDrawerListener() {
        drawerLayout.addDrawerListener(new MyPlaylistSongsDrawerLockListener(this));
    }

    /**
     * The song is set before setupDrawerList because buildDrawerItems reads it. The drawer opens
     * only if it is not already open, so a second call just refreshes the items and the header.
     */
    public void showDrawer(Song song) {
        this.song = song;
        setupDrawerList(drawerList);

        headerBinding.setVm(new PlaylistDrawerHeaderVM(context, song));
        if (!drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Closing fires onDrawerClosed, which locks the drawer again.
     */
    public void hideDrawer() {

        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    /**
     * Only the end-side drawer is checked.
     */
    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.END);
    }
}
