/*
 * Runs the home screen, a vertical list of category rows built from one Home response. loadData
 * picks the path: with no saved region, InitialRegionCallback fetches the regions and loads the
 * first one; otherwise the saved region is loaded directly. Either way HomeDataCallback parses the
 * Home data and starts CategoryBuildTask, whose onPostExecute fills categories and refreshes
 * categoryAdapter. The filter menu item fetches regions through RegionListCallback, which opens
 * the dialog, and its OK listener saves the choice and reloads. Callbacks share the
 * package-visible fields, so setupCategoryList must run before home data arrives.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BaseFragment;
import com.obdelor.musicpro.binding.LayoutDialogRegionBinding;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.data.MusicApi;
import com.obdelor.musicpro.model.Category;
import com.obdelor.musicpro.model.Home;
import com.obdelor.musicpro.model.Region;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.CategoryAdapter;
import com.obdelor.musicpro.view.adapter.RegionAdapter;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class HomeFragment extends BaseFragment {

    public static final String TAG = HomeFragment.class.getName();
    /**
     * Backing list of categoryAdapter; after setupCategoryList creates it, it is filled and
     * cleared in place, so the adapter keeps working on the same list.
     */
    @SuppressWarnings("WeakerAccess")
    ArrayList<Category> categories;
    @SuppressWarnings("WeakerAccess")
    CategoryAdapter categoryAdapter;
    /**
     * The last parsed Home response; buildCategories reads it, so it must be set before
     * CategoryBuildTask runs.
     */
    Home home;
    /**
     * Shared by the region callbacks and the dialog; it is created in initialize and refilled in
     * place.
     */
    ArrayList<Region> regions;
    private ViewPager albumPager;
    private RecyclerView collectionView;
    private CircleIndicator pageIndicator;
    private MainActivity mainActivity;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves mainActivity null, yet getLayoutRes and initViews use it, so a
        // MainActivity host is required.
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

    @Override
    protected int getLayoutRes() {
        // Side effect: the activity prepares its home screen whenever the layout is requested.
        mainActivity.prepareHomeScreen();
        return R.layout.fragment_home;
    }

    @Override
    protected void initialize() {
        regions = new ArrayList<>();
    }

    @Override
    protected void initViews(View v) {
        mainActivity.setToolbarTitle(R.string.home);

        albumPager = (ViewPager) v.findViewById(R.id.vpg_AlbumMain);
        collectionView = (RecyclerView) v.findViewById(R.id.rcv_Collection);
        pageIndicator = (CircleIndicator) v.findViewById(R.id.mCircleIndicator);
        // Creates categories and categoryAdapter before any home data can arrive.
        setupCategoryList();

        mainActivity.setCurrentFragment(this);
        mainActivity.refreshToolbar();
        mainActivity.setBackButtonVisible(false);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.actionFilterRegion) {
            // The region list comes back later through RegionListCallback; the event still goes on
            // to super.
            loadRegions();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void loadData() {
        String region = AppData.getRegion();

        // An empty saved region means none has been chosen yet.
        if (region.isEmpty()) {
            MusicApi.fetchLanguages(context, new InitialRegionCallback(this));
        } else {
            loadRegionAlbums(region);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter's timer is cancelled together with the view.
        categoryAdapter.cancelTimer();

        mainActivity.setBackButtonVisible(false);
        mainActivity.refreshToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupCategoryList() {
        categories = new ArrayList<>();
        collectionView.setHasFixedSize(true);
        collectionView.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoryAdapter = new CategoryAdapter(getActivity(), categories);
        collectionView.setAdapter(categoryAdapter);
    }

    /**
     * Rows are added in loop order: top, new, hot, feature, the genre rows, the top artist's songs,
     * artists, then moods; a row is added only when its data list is not empty.
     */
    private void buildCategories() {
        for (int i = 0; i <= 7; i++) {
            // Each pass makes a fresh Category that is added only if its data list gets filled, so
            // the i == 4 pass, which adds the genre categories directly, adds nothing of its own.
            Category category = new Category();
            if (i == 0) {
                category.setType("category top");
                category.getmListData().addAll(home.getMusic_playlist_top());
                category.setName("Top Category");
            } else if (i == 1) {
                category.setType("new");
                category.getmListData().addAll(home.getMusic_playlist_new());
                category.setName("New Releases");
            } else if (i == 2) {
                category.setType("category hot");
                category.getmListData().addAll(home.getMusic_playlist_hot());
                category.setName("Hot Albums");
            } else if (i == 4) {
                for (Category temp : home.getListCategorys()) {
                    temp.setType("normal");
                    // Genres are added as they are, retyped as "normal", and only when they hold
                    // albums.
                    if (!temp.getListAlbums().isEmpty()) {
                        categories.add(temp);
                    }
                }
            } else if (i == 3) {
                category.setType("feature");
                category.getmListData().addAll(home.getMusic_song());
                category.setName("Feature Album");
            } else if (i == 5) {
                category.setType("song");
                category.getmListData().addAll(home.getMusic_artist_top_song());

                // The row is titled with the first top artist's name, or left empty when there is
                // no top artist.
                if (!home.getMusic_artist_top().isEmpty()) {
                    category.setName(home.getMusic_artist_top().get(0).getName());
                } else {
                    category.setName("");
                }
            } else if (i == 6) {
                category.setType("single");
                category.getmListData().addAll(home.getMusic_artist());
                category.setName("Populer Artist");
            } else if (i == 7) {
                category.setType("moods");

                // Only the first two moods appear in the row: with five moods, the data gets
                // entries 0 and 1 while setListMoods keeps all five; two or fewer moods go in
                // whole.
                if (!home.getListMoods().isEmpty() && home.getListMoods().size() > 2) {
                    category.getmListData().addAll(home.getListMoods().subList(0, 2));
                } else {
                    category.getmListData().addAll(home.getListMoods());
                }

                category.setListMoods(home.getListMoods());
                category.setName("TOP MOODS");
            }

            if (!category.getmListData().isEmpty()) {
                categories.add(category);
            }
        }
    }

    private ArrayList<Region> loadRegions() {
        // Returns the shared list as it is now; the fetched regions arrive later, in
        // RegionListCallback.
        MusicApi.fetchLanguages(context, new RegionListCallback(this));
        return regions;
    }

    final void showRegionDialog() {
        // Preselects the saved region by name and stops at the first match; if nothing matches, no
        // region is checked but the saved name is still staged.
        String selectedRegion = AppData.getRegion();

        if (!selectedRegion.isEmpty()) {
            for (Region region : regions) {
                if (region.getName().equals(selectedRegion)) {
                    region.setSelected(true);
                    break;
                }
            }
        } else {
            // No saved region: preselect the second entry
            regions.get(1).setSelected(true);
            // This path needs at least two regions, or get(1) throws; the staged name comes from
            // that same entry.
            selectedRegion = regions.get(1).getName();
        }
        // OK applies the staged region, so it starts as the one checked here; a tap restages it.
        AppData.setSelectedRegion(selectedRegion);

        LayoutDialogRegionBinding dialogRegionBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getActivity()), R.layout.layout_dialog_region, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogRegionBinding.getRoot());

        final AlertDialog dialog = builder.create();
        // A new dialog is built on each call, and its window background is made transparent behind
        // the inflated layout.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        dialogRegionBinding.listRegion.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets the same regions list whose selected flags were just set.
        dialogRegionBinding.listRegion.setAdapter(new RegionAdapter(getActivity(), regions));

        dialogRegionBinding.btnOk.setOnClickListener(new RegionConfirmClickListener(this, dialog));
        dialogRegionBinding.btnCancel.setOnClickListener(new RegionCancelClickListener(this, dialog));

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    void loadRegionAlbums(String id) {
        // The id is lowercased before the request, and HomeDataCallback handles the result.
        MusicApi.updateLanguage(context, id.toLowerCase(), new HomeDataCallback(this));
    }

    /**
     * Builds the rows and refreshes the list in onPostExecute, on the main thread where the
     * adapter reads categories.
     */
    class CategoryBuildTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {}

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // categories is filled in place, so the adapter must be told to redraw.
            buildCategories();
            categoryAdapter.notifyDataSetChanged();
            collectionView.invalidate();
            collectionView.postInvalidate();
        }
    }
}
