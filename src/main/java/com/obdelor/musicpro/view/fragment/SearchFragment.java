/*
 * Runs the search screen: a results RecyclerView fed by ResultSearchAdapter over the results list,
 * a search box, and an end-side drawer of actions for one song. SearchEditorActionListener fills
 * results with local matches from searchSongs. submitQuery then sends the server search, and
 * SearchResultCallback appends its sections to the same list. showSongDrawer sets selectedSong and
 * rebuilds the drawer before SearchItemClickListener acts on it. The host must be a MainActivity,
 * whose player bar is made visible again when the view is destroyed.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ListView;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingFragment;
import com.obdelor.musicpro.base.model.BaseModel;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.binding.PlaylistDrawerHeaderBinding;
import com.obdelor.musicpro.binding.SearchFragmentBinding;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.ItemDrawerPlaylist;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.DrawerPlaylistAdapter;
import com.obdelor.musicpro.view.adapter.ResultSearchAdapter;
import com.obdelor.musicpro.viewmodel.FragmentSearchVM;
import com.obdelor.musicpro.viewmodel.PlaylistDrawerHeaderVM;

import java.util.ArrayList;
import java.util.Iterator;

public class SearchFragment extends BindingFragment {
    public static final String TAG = SearchFragment.class.getName();
    MainActivity activity;
    SearchFragmentBinding binding;
    /**
     * Built over results in initialize; the listeners change results and then call
     * notifyDataSetChanged.
     */
    ResultSearchAdapter adapter;
    /**
     * Rows on screen: local matches first, then the server's song, album, playlist and artist
     * sections.
     */
    ArrayList<BaseModel> results;
    /**
     * SearchResultCallback sets this only when the server returns more than five playlists; it
     * then holds all of them along with their header and footer rows.
     */
    ArrayList<Album> playlists;
    /**
     * Local matches from searchSongs, with header and footer rows when there are any.
     */
    ArrayList<Song> songs;
    Song selectedSong;
    String query;
    private PlaylistDrawerHeaderBinding headerBinding;
    private FragmentSearchVM viewModel;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (MainActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.activity.getPlayerBar().setVisible(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the first four items of the menu the activity inflates, so that menu must hold at
        // least four.
        menu.getItem(0).setVisible(false);
        menu.getItem(1).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);
    }

    @Override
    protected int getLayoutRes() {
        // Requests the options menu during view setup, so onCreateOptionsMenu is called for this
        // fragment.
        this.setHasOptionsMenu(true);
        return R.layout.search_fragment;
    }

    @Override
    protected void initialize() {
        this.songs = new ArrayList();
        this.results = new ArrayList();
        this.adapter = new ResultSearchAdapter(this.getActivity(), this.results);
    }

    @Override
    protected BasePresenter createPresenter() {
        this.viewModel = new FragmentSearchVM(this.context);
        return this.viewModel;
    }

    @Override
    protected void setBinding(ViewDataBinding dataBinding) {
        // Inflated with no parent so setupDrawerList can add it as the drawer list's header.
        this.headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this.getActivity()), R.layout.layout_playlist_drawer_header, null, false);
        this.binding = (SearchFragmentBinding) dataBinding;
        AppUtil.setupHideKeyboard(this.activity, this.binding.getRoot());
    }

    @Override
    protected void initViews(View view) {
        this.activity.setFragmentTitle(this, this.getString(R.string.search));
        this.setupResultsList();
        this.setupSearchInput();
        this.setupDrawer();
        this.setupDrawerList(this.binding.searchDrawerList);
        // A query already run on this instance keeps the placeholder image hidden when the view is
        // rebuilt.
        if (this.query != null && !this.query.isEmpty()) {
            this.binding.layoutContentResultSearch.layoutImageSearch.setVisibility(View.GONE);
        }

    }

    /**
     * Scans the device through the view model and keeps the songs whose name contains keyword,
     * case-sensitively. Matches are wrapped in a header and a footer row, both flagged local. For
     * example, 3 matches give 5 entries, and no matches give an empty list. The returned list is
     * the songs field itself.
     */
    ArrayList<Song> searchSongs(String keyword) {
        ArrayList localSongs = this.viewModel.scanSdcard();
        if (!this.songs.isEmpty()) {
            this.songs.clear();
        }

        Iterator iterator = localSongs.iterator();

        while (iterator.hasNext()) {
            Song song = (Song) iterator.next();
            if (song.getName().contains(keyword)) {
                this.songs.add(song);
            }
        }

        if (!this.songs.isEmpty()) {
            Song header = new Song();
            header.setType("header");
            header.setSongLocal(true);
            this.songs.add(0, header);
            Song footer = new Song();
            footer.setType("footer");
            footer.setSongLocal(true);
            this.songs.add(footer);
        }

        return this.songs;
    }

    private void setupSearchInput() {
        this.binding.layoutContentResultSearch.edtSearch.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    private void setupResultsList() {
        this.binding.layoutContentResultSearch.rcvResultSearch.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.binding.layoutContentResultSearch.rcvResultSearch.setAdapter(this.adapter);
    }

    public ArrayList<Song> getSongs() {
        return this.songs;
    }

    private void setupDrawer() {
        this.binding.searchDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        this.binding.searchDrawer.addDrawerListener(new SearchDrawerListener(this));
    }

    public void showSongDrawer(Song song) {
        // Does nothing when the drawer is already open, so a second tap keeps the first song
        // selected.
        if (!this.binding.searchDrawer.isDrawerOpen(Gravity.END)) {
            this.binding.searchDrawer.openDrawer(Gravity.END);
            this.selectedSong = song;
            this.headerBinding.setVm(new PlaylistDrawerHeaderVM(this.context, song));
            // selectedSong is set first because buildMenuItems reads it.
            this.setupDrawerList(this.binding.searchDrawerList);
        }

    }

    public void closeDrawer() {
        if (this.binding.searchDrawer.isDrawerOpen(Gravity.END)) {
            this.binding.searchDrawer.closeDrawer(Gravity.END);
        }

    }

    public boolean isDrawerOpen() {
        return this.binding.searchDrawer.isDrawerOpen(Gravity.END);
    }

    private void setupDrawerList(ListView listView) {
        ArrayList items = this.buildMenuItems();
        DrawerPlaylistAdapter drawerAdapter = new DrawerPlaylistAdapter(this.context, items);
        // The header is added once and before setAdapter, since ListView before Android 4.4 only
        // accepts header views added before an adapter.
        if (listView.getHeaderViewsCount() == 0) {
            listView.addHeaderView(this.headerBinding.getRoot(), null, false);
        }

        listView.setAdapter(drawerAdapter);
        listView.setOnItemClickListener(new SearchItemClickListener(this, items));
    }

    /**
     * Empty while no song is selected. Online songs get play, album, add-to-playlist and info
     * entries, and local ones only play and add-to-playlist. The int is the action type
     * SearchItemClickListener switches on.
     */
    private ArrayList<ItemDrawerPlaylist> buildMenuItems() {
        ArrayList items = new ArrayList();
        if (this.selectedSong != null) {
            if (!this.selectedSong.isSongLocal) {
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_album, "View Album", 5));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_info, "Get More Info", 4));
            } else {
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_play, "Play Now", 0));
                items.add(new ItemDrawerPlaylist(R.drawable.ldrawer_addpl, "Add Track To Playlist", 1));
            }
        }

        return items;
    }

    public String getQuery() {
        return this.query;
    }

    final void submitQuery() {
        // Sends the current query; the reply goes to SearchResultCallback, which appends to
        // results.
        MusicApi.searchSongs(this.context, this.query, new SearchResultCallback(this));
    }

    public ArrayList<Album> getPlaylists() {
        // Created on first call, so callers get an empty list rather than null when no long
        // playlist section arrived.
        if (this.playlists == null) {
            this.playlists = new ArrayList();
        }

        return this.playlists;
    }
}
