/*
 * Shows the artists of a category as a grid. The category from the "key category" argument is used
 * only for the toolbar title, while GridArtistVM supplies both the list handed to ArtistAdapter
 * and the layout manager. Retry does nothing here.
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
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.ArtistAdapter;
import com.obdelor.musicpro.viewmodel.GridArtistVM;

public class ArtistGridFragment extends ListScreenFragment {

    public static final String TAG = ArtistGridFragment.class.getName();

    private GridArtistVM viewModel;
    private ArtistAdapter adapter;
    private Category category;
    private MainActivity activity;


    public static ArtistGridFragment newInstance(Bundle bundle) {
        ArtistGridFragment fragment = new ArtistGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is MainActivity, whose toolbar and drawer
        // toggle later calls use.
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
        menu.findItem(R.id.actionFilterRegion).setVisible(false);
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {

        // The adapter takes whatever list getListData returns at setup time; nothing in this class
        // refreshes it afterwards.
        adapter = new ArtistAdapter(getContext(), viewModel.getListData());
        recyclerView.setLayoutManager(viewModel.getLayoutManager());
        recyclerView.setAdapter(adapter);
        // category must be set by initialize before this runs, or getName throws
        // NullPointerException.
        activity.showFragmentWithBack(this, category.getName());
        setHasOptionsMenu(true);
    }

    @Override
    protected void onRetryClicked(View view) {

    }

    @Override
    protected boolean shouldHandleNetwork() {
        return true;
    }

    @Override
    protected void initialize() {
        category = getArguments().getParcelable("key category");
    }

    @Override
    protected BasePresenter createPresenter() {
        viewModel = new GridArtistVM(this);
        return viewModel;
    }
}
