/*
 * Genre list screen built on ListScreenFragment with FragmentMusicGenreVM as presenter.
 * createPresenter stores the view model, and setupRecyclerView later takes its layout manager, so
 * the presenter must exist before the list is set up. The adapter is bound to a genre list that
 * starts empty.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.ListScreenFragment;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.MusicGenreAdapter;
import com.obdelor.musicpro.viewmodel.FragmentMusicGenreVM;

import java.util.ArrayList;

public class MusicGenreFragment extends ListScreenFragment {

    private ArrayList<Album> genres;
    private MusicGenreAdapter adapter;
    private MainActivity activity;
    private FragmentMusicGenreVM genreViewModel;

    public static MusicGenreFragment newInstance() {

        Bundle args = new Bundle();

        MusicGenreFragment fragment = new MusicGenreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity) context;
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected BasePresenter createPresenter() {
        genreViewModel = new FragmentMusicGenreVM(this);
        return genreViewModel;
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        activity.setCurrentFragment(this);
        activity.resetToolbar();
        activity.setToolbarTitle(R.string.music_genre);
        // A fresh list and adapter are made on each setup, replacing any earlier ones.
        genres = new ArrayList<>();
        adapter = new MusicGenreAdapter(context, genres);
        recyclerView.setLayoutManager(genreViewModel.getLayoutManager());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onRetryClicked(View view) {

    }

    /**
     * Returns true, where MyMusicFragment returns false for the same hook.
     */
    @Override
    protected boolean shouldHandleNetwork() {
        return true;
    }
}
