/*
 * Screen for the user's own playlists, built on ListScreenFragment with MyMusicVM as presenter.
 * The view model supplies both the layout manager and the list that MyMusicAdapter shows, so
 * createPresenter must run before setupRecyclerView. The options menu is enabled during setup so
 * that the region filter item can be hidden.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.ListScreenFragment;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.MyMusicAdapter;
import com.obdelor.musicpro.viewmodel.MyMusicVM;

public class MyMusicFragment extends ListScreenFragment {

    private MyMusicVM myMusicViewModel;
    private MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires a MainActivity host; any other host throws ClassCastException.
        activity = (MainActivity) context;
    }

    public static MyMusicFragment newInstance() {
        return new MyMusicFragment();
    }

    @Override
    protected void initialize() {

    }

    @Override
    protected BasePresenter createPresenter() {
        myMusicViewModel = new MyMusicVM(this);
        return myMusicViewModel;
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {

        activity.resetToolbar();
        recyclerView.setLayoutManager(myMusicViewModel.getLayoutManager());
        recyclerView.setAdapter(new MyMusicAdapter(getActivity(), myMusicViewModel.getListData()));
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
        activity.setCurrentFragment(this);
        activity.setToolbarTitle(R.string.my_playlist);
        activity.setOptionsVisible(false);
    }

    @Override
    protected void onRetryClicked(View view) {

    }

    /**
     * Reports false, where MusicGenreFragment reports true.
     */
    @Override
    protected boolean shouldHandleNetwork() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem looks up the region filter item in the menu already inflated, which must
        // contain it.
        MenuItem menuItem = menu.findItem(R.id.actionFilterRegion);
        menuItem.setVisible(false);
    }
}
