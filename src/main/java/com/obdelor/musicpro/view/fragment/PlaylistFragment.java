/*
 * Shows the songs of an album, artist or mood, with an end-side drawer of actions for one chosen
 * song. loadData checks the network, then picks a source from the arguments, adds a passed album,
 * artist or mood to models as the first entry, and requests its songs through MusicApi. The
 * callback classes receive this fragment and work on its package-private fields such as models,
 * album and adapter. showDrawer sets the song and the header, and PlaylistDrawerItemClickListener
 * acts on them.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BaseFragment;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.binding.FragmentPlaylistBinding;
import com.obdelor.musicpro.binding.PlaylistDrawerHeaderBinding;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Artist;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;
import com.obdelor.musicpro.model.Mood;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.network.NetworkUtils;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.DrawerPlaylistAdapter;
import com.obdelor.musicpro.view.adapter.PlaylistAdapter;
import com.obdelor.musicpro.viewmodel.PlaylistDrawerHeaderVM;

import java.util.ArrayList;

public class PlaylistFragment extends BaseFragment{
    public static final String TAG = PlaylistFragment.class.getName();

    private RecyclerView playlistRecycler;
    /**
     * Package-private so PlaylistDrawerLockListener can switch its lock mode.
     */
    DrawerLayout drawerLayout;

    ListView drawerList;

    private ProgressBar progressBar;

    LinearLayout errorLayout;
    private Button retryButton;

    /**
     * Replaced on each loadData; AlbumLoadCallback refreshes it after adding songs.
     */
    PlaylistAdapter adapter;

    private PlaylistDrawerHeaderBinding headerBinding;

    /**
     * When an album, artist or mood is passed it sits at index 0, and AlbumLoadCallback casts that
     * entry to Album. Loads by id start with an empty list.
     */
    ArrayList<BaseModel> models;

    /**
     * The song the drawer acts on; set by showDrawer and read by PlaylistDrawerItemClickListener.
     */
    Song song;

    /**
     * Set from the arguments in loadData; AlbumLoadCallback replaces album with the parsed reply.
     * Whichever of these is non-null picks the drawer items.
     */
    Album album;
    Artist artist;
    Mood mood;

    MainActivity activity;

    private Bundle arguments;

    /**
     * Bound to the inflated root; loadData uses it to hide the content when there is no network.
     */
    FragmentPlaylistBinding binding;

    public static PlaylistFragment newInstance(Bundle args) {

        PlaylistFragment fragment = new PlaylistFragment();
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
        activity.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem menuItem = menu.findItem(R.id.actionFilterRegion);
        menuItem.setVisible(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_playlist;
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected void initViews(View view) {
        drawerLayout = (DrawerLayout) findView(R.id.drawerPlaylist);
        // Locked closed so the drawer cannot be swiped open; PlaylistDrawerLockListener unlocks it
        // while it is open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        playlistRecycler = (RecyclerView) findView(R.id.lv_ListPlaylist);
        drawerList = (ListView) findView(R.id.lv_ListItemDrawers);
        progressBar = (ProgressBar) findView(R.id.progressBar);
        errorLayout = (LinearLayout) findView(R.id.ll_Notifi_Network_Error);
        retryButton = (Button) findView(R.id.btn_try_again);

        binding = DataBindingUtil.bind(view);

        // Inflated detached, once per view, and attached as the drawer list header by
        // setupDrawerList.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.layout_playlist_drawer_header, null, false);

        setupDrawerListener();
        activity.setFragmentTitle(this, getString(R.string.album));
        setHasOptionsMenu(true);

        retryButton.setOnClickListener(new PlaylistRetryClickListener(this));
    }

    @Override
    protected void loadData() {
        // With no network the content is hidden and the error layout shown.
        // PlaylistRetryClickListener reverses this and calls loadData again.
        if (!NetworkUtils.isNetworkAvailable()){

            binding.playlistContent.rootLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            arguments = getArguments();

            // A fresh list and adapter on each load keep a retry from showing entries from an
            // earlier attempt.
            models = new ArrayList<>();

            adapter = new PlaylistAdapter(getActivity(), models);
            // Keys are tried in this order and only the first one present is used. For example, a
            // bundle holding both "album" and "album detail" loads the passed Album.
            if (arguments.containsKey("album")) {

                album = arguments.getParcelable("album");

                // A null parcel adds nothing and sends no request, leaving the list empty.
                if (album != null) {
                    models.add(album);
                    loadAlbum(album);
                }

            } else if (arguments.containsKey(Artist.KEY_ARTIST)) {

                artist = arguments.getParcelable(Artist.KEY_ARTIST);
                if (artist != null) {
                    models.add(artist);
                    loadArtist(artist);
                }
            }else if (arguments.containsKey("key mood")){

                mood = arguments.getParcelable("key mood");
                if (mood != null){
                    models.add(mood);
                    loadMood();
                }
            }else if (arguments.containsKey("album detail")){

                // Both drawer click listeners send this key with the song's album id. No header
                // model is added before the request.
                String id = arguments.getString("album detail");
                if (id != null && !id.isEmpty()){
                    loadAlbumById(id);
                }
            }else if(arguments.containsKey("get artist")){

                String id = arguments.getString("get artist");
                if (id != null && !id.isEmpty()){
                    loadArtistById(id);
                }
            }
            // Runs even when no key matched. The drawer items are built now from album, artist and
            // mood as set so far, so a first load by id starts with an empty drawer.
            setupPlaylistRecycler();
            setupDrawerList(drawerList);
        }

    }

    private void setupPlaylistRecycler() {
        playlistRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        playlistRecycler.setAdapter(adapter);
    }

    /**
     * The header is added before setAdapter and only once, since the same ListView is reused
     * across calls.
     */
    void setupDrawerList(ListView listView) {
        ArrayList<ItemDrawerPlaylist> items = buildDrawerItems();

        DrawerPlaylistAdapter adapter = new DrawerPlaylistAdapter(context, items);

        if (listView.getHeaderViewsCount() == 0)
            listView.addHeaderView(headerBinding.getRoot(), null, false);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new PlaylistDrawerItemClickListener(this, items));
    }

    /**
     * An album takes precedence and offers Add Album To Playlist (3) but not View Album. An artist
     * or mood offers View Album (5) instead. With none set, the list is empty.
     */
    private ArrayList<ItemDrawerPlaylist> buildDrawerItems() {
        ArrayList<ItemDrawerPlaylist> items = new ArrayList<>();

        if (album != null) {
            items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));

            items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_download, "Download Now", 2));

            items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));

            items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addalbum, "Add Album To Playlist", 3));

            items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_info, "Get More Info", 4));
        } else if (artist != null || mood != null) {

            items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));

            items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_album, "View Album", 5));

            items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_download, "Download Now", 2));

            items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));

            items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_info, "Get More Info", 4));
        }


        return items;
    }

    private void setupDrawerListener() {
        drawerLayout.addDrawerListener(new PlaylistDrawerLockListener(this));
    }

    /**
     * Unlike MyPlaylistSongsFragment, this does not rebuild the drawer items, so they stay as
     * setupDrawerList last built them.
     */
    public void showDrawer(Song song) {
        this.song = song;

        headerBinding.setVm(new PlaylistDrawerHeaderVM(context, song));
        if (!drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    public void hideDrawer() {

        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(Gravity.END);
    }

    /**
     * Requests the detail as type "playlist" by the album's id; AlbumLoadCallback appends the
     * songs after the header Album.
     */
    private void loadAlbum(Album album) {

        MusicApi.fetchPlaylistDetail(context, "playlist", album.getId(), new AlbumLoadCallback(this));
    }

    /**
     * Same request by a raw id, handled by AlbumByIdLoadCallback; no header Album is in models on
     * this path.
     */
    private void loadAlbumById(String id) {

        MusicApi.fetchPlaylistDetail(context, "playlist", id, new AlbumByIdLoadCallback(this));
    }

    private void loadArtist(Artist artist) {

        MusicApi.fetchPlaylistDetail(context, "artist", artist.getId(), new ArtistSongsCallback(this));

    }

    /**
     * Same "artist" request as loadArtist, but with ArtistAddCallback and no header Artist in
     * models.
     */
    private void loadArtistById(String id) {

        MusicApi.fetchPlaylistDetail(context, "artist", id, new ArtistAddCallback(this));
    }

    private void loadMood() {

        // Reads the mood field, so it must be set first; the request uses the mood's value rather
        // than an id.
        MusicApi.fetchByMood(context, mood.getValue(), new PlaylistSongsCallback(this));
    }
}
