/*
 * Shows details of one song passed in the arguments. initViews finds the list and the
 * network-error layout and shows one of them according to current connectivity. loadData makes a
 * new row list, reads the song and requests its details with SongInfoCallback, which fills the
 * rows and calls setupRecyclerView. A retry button reruns loadData once the network is back.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BaseFragment;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.model.InfoSong;
import com.obdelor.musicpro.model.Song;
import com.obdelor.musicpro.network.NetworkUtils;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.InfoSongAdapter;

import java.util.ArrayList;

public class SongInfoFragment extends BaseFragment {
    public static final String TAG = SongInfoFragment.class.getName();

    /**
     * Read from the arguments in loadData; SongInfoCallback writes the fetched album, singer and
     * download values into it.
     */
    Song song;
    /**
     * Null until SongInfoCallback builds it from songInfoList.
     */
    InfoSongAdapter adapter;
    ArrayList<InfoSong> songInfoList;
    RecyclerView recyclerView;
    /**
     * Shown instead of the list when no network is available.
     */
    LinearLayout errorLayout;

    private Button retryButton;

    private MainActivity activity;

    public static SongInfoFragment newInstance(Bundle bundle) {
        SongInfoFragment fragment = new SongInfoFragment();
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
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem filterRegionItem = menu.findItem(R.id.actionFilterRegion);
        filterRegionItem.setVisible(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_getinfo;
    }

    @Override
    protected void initialize() {}

    @Override
    protected void initViews(View v) {
        recyclerView = (RecyclerView) findView(R.id.rcv_getinfo_fragment);
        errorLayout = (LinearLayout) findView(R.id.ll_Notifi_Network_Error);
        retryButton = (Button) findView(R.id.btn_try_again);
        activity.setFragmentTitle(this, getString(R.string.header_info_song));
        setHasOptionsMenu(true);

        // Connectivity is checked once here; the retry button checks it again later.
        if (NetworkUtils.isNetworkAvailable()) {
            recyclerView.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorLayout.setVisibility(View.VISIBLE);
        }

        retryButton.setOnClickListener(new SongInfoRetryClickListener(this));
    }

    @Override
    protected void loadData() {
        // Init list.
        songInfoList = new ArrayList<>();

        // Song from bundle.
        song = getArguments().getParcelable("song");

        loadSongInfo();

    }

    private void loadSongInfo() {
        // Passes "song" and the song's id to the shared detail fetch; the result arrives in
        // SongInfoCallback.
        MusicApi.fetchPlaylistDetail(context, "song", song.getId(), new SongInfoCallback(this));
    }

    /**
     * Called by SongInfoCallback once adapter is set, and it installs a new layout manager on each
     * call.
     */
    final void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }
}
