/*
 * Shows the albums of one category as a grid inside the list screen base fragment. The category
 * comes from the "key category" argument in initialize, and createPresenter then uses its type and
 * id to configure the GridAlbumVM. setupRecyclerView copies the presenter's list data into the
 * albums list handed to the adapter, and retry refills that same list. The host must be a
 * MainActivity.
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
import com.obdelor.musicpro.model.Album;
import com.obdelor.musicpro.model.Category;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.AlbumGridAdapter;
import com.obdelor.musicpro.viewmodel.GridAlbumVM;

import java.util.ArrayList;
import java.util.Collection;

public class AlbumGridFragment extends ListScreenFragment {
    public static final String TAG = AlbumGridFragment.class.getName();


    private GridAlbumVM viewModel;
    private AlbumGridAdapter adapter;
    private ArrayList<Album> albums;
    private Category category;
    private MainActivity activity;

    public static AlbumGridFragment newInstance(Bundle bundle) {
        AlbumGridFragment fragment = new AlbumGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other host; the activity is used for the
        // title, back navigation and drawer toggle.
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
        // findItem returns null when the menu lacks actionFilterRegion, so this assumes the host
        // menu defines that item.
        menu.findItem(R.id.actionFilterRegion).setVisible(false);
    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        albums = new ArrayList<>();
        albums.addAll((Collection<? extends Album>) viewModel.getListData());
        adapter = new AlbumGridAdapter(getContext(), albums);
        recyclerView.setLayoutManager(viewModel.getLayoutManager());
        recyclerView.setAdapter(adapter);
        activity.showFragmentWithBack(this, category.getName());
        setHasOptionsMenu(true);

    }

    @Override
    protected void onRetryClicked(View view) {
        // The list given to the adapter is cleared and refilled in place rather than replaced, so
        // notifyDataSetChanged redraws the new rows.
        if (!albums.isEmpty()) {
            albums.clear();
        }
        albums.addAll((Collection<? extends Album>) viewModel.getListData());
        adapter.notifyDataSetChanged();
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
        viewModel = new GridAlbumVM(this);
        // Maps the category type to the album filter: "new" gives is_new, "category hot" gives
        // is_hot, and "normal" or any other type gives is_top. category must already be set by
        // initialize, and a null type throws here.
        if (category.getType().equals("new")) {
            viewModel.setTypeAlbum("is_new");
        } else if (category.getType().equals("category hot")) {
            viewModel.setTypeAlbum("is_hot");

        } else if (category.getType().equals("normal")) {
            viewModel.setTypeAlbum("is_top");

        } else {
            viewModel.setTypeAlbum("is_top");
        }
        viewModel.setIdCategory(category.getId());
        return viewModel;
    }
}
