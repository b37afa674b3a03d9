/*
 * Shows the moods stored inside a category argument as a grid, taken from Category.getListMoods
 * without any request here. initialize builds the moods list and fills it only when the network is
 * available, setupRecyclerView hands that list to MoodGridAdapter, and retry reloads it from the
 * arguments.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.ListScreenFragment;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.model.Category;
import com.obdelor.musicpro.model.Mood;
import com.obdelor.musicpro.network.NetworkUtils;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.MoodGridAdapter;
import com.obdelor.musicpro.viewmodel.GridMoodVM;

import java.util.ArrayList;

public class MoodGridFragment extends ListScreenFragment {

    public static final String TAG = MoodGridFragment.class.getName();

    private GridMoodVM viewModel;
    private MoodGridAdapter adapter;
    private ArrayList<Mood> moods;
    private Category category;
    private MainActivity activity;

    public static MoodGridFragment newInstance(Bundle bundle) {
        MoodGridFragment fragment = new MoodGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is MainActivity.
        activity = (MainActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turns the drawer indicator back on when this screen's view is destroyed.
        activity.getActionBarDrawerToggle().setDrawerIndicatorEnabled(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Assumes the host menu defines actionFilterRegion, since findItem returns null otherwise.
        menu.findItem(R.id.actionFilterRegion).setVisible(false);
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // moods is created in initialize, so that must run first; the adapter shares the same list
        // that retry refills.
        adapter = new MoodGridAdapter(getContext(), moods);
        recyclerView.setLayoutManager(viewModel.getLayoutManager());
        recyclerView.setAdapter(adapter);
        activity.showFragmentWithBack(this, category.getName());
        setHasOptionsMenu(true);
    }

    @Override
    protected void onRetryClicked(View view) {
        // Does nothing if moods was never created. Otherwise the category is read again from the
        // arguments and its moods are copied into the same list, with no network check, and then
        // the adapter is notified.
        if (moods != null) {
            if (!moods.isEmpty()) {
                moods.clear();
            }

            category = getArguments().getParcelable("key category");
            moods.addAll(category.getListMoods());
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    protected boolean shouldHandleNetwork() {
        return true;
    }

    @Override
    protected void initialize() {
        Bundle bundle = getArguments();
        moods = new ArrayList<>();
        category = bundle.getParcelable("key category");
        // Without a network the grid starts empty, and retry can fill it later.
        if (NetworkUtils.isNetworkAvailable()) {
            moods.addAll(category.getListMoods());

        }
    }

    @Override
    protected BasePresenter createPresenter() {
        viewModel = new GridMoodVM(this);
        return viewModel;
    }

}
