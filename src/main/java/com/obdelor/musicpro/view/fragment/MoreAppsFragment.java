/*
 * Shows a fixed list of six other apps, built from string and drawable resources, in a vertical
 * RecyclerView. initialize creates the list, and initViews binds an adapter to that same list
 * object. loadData refills the list in place and notifies the adapter, so initViews must run
 * before loadData.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BaseFragment;
import com.obdelor.musicpro.model.OurApp;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.view.adapter.MoreAppAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoreAppsFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private MoreAppAdapter adapter;
    private List<OurApp> apps;

    /**
     * Set only when the host is a MainActivity; initViews uses it to register the fragment and set
     * the toolbar title.
     */
    private MainActivity activity;

    public static MoreAppsFragment newInstance() {

        // The arguments are an empty Bundle, and nothing is read from them.
        Bundle args = new Bundle();

        MoreAppsFragment fragment = new MoreAppsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            this.activity = (MainActivity) context;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_more_apps;
    }

    @Override
    protected void initialize() {
        apps = new ArrayList<>();
    }

    @Override
    protected void initViews(View view) {
        activity.setCurrentFragment(this);
        activity.setToolbarTitle(R.string.more_app);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcv_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps this list object, so later changes have to be made to it in place for
        // the screen to see them.
        adapter = new MoreAppAdapter(context, apps);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        // Entries are rebuilt from resources on every call, so their text follows the current
        // locale.
        OurApp app1 = new OurApp("1", getString(R.string.app_name_ebook_solution), getString(R.string.description_ebook_solution), 10, R.drawable.ic_ebook, getString(R.string.link_store_ebook_solution), getString(R.string.link_site));
        OurApp app2 = new OurApp("2", getString(R.string.app_name_fastfood_solution), getString(R.string.description_fastfood_solution), 10, R.drawable.ic_fastfood, getString(R.string.link_store_fastfood_solution), getString(R.string.link_site));
        OurApp app3 = new OurApp("3", getString(R.string.app_name_restaurant_near), getString(R.string.description_restaurant_near), 20, R.drawable.ic_restaurant, getString(R.string.link_store_restaurant_near), getString(R.string.link_site));
        OurApp app4 = new OurApp("4", getString(R.string.app_name_news), getString(R.string.description_news), 10, R.drawable.ic_ebook, getString(R.string.link_store_news), getString(R.string.link_site));
        OurApp app5 = new OurApp("5", getString(R.string.app_name_instant_helper), getString(R.string.description_instant_helper), 10, R.drawable.ic_instanthelper, getString(R.string.link_store_instant_helper), getString(R.string.link_site));
        OurApp app6 = new OurApp("6", getString(R.string.app_name_english_listening_lession), getString(R.string.description_english_listening_lession), 1, R.drawable.ic_fastfood, getString(R.string.link_store_english_listening_lession), getString(R.string.link_site));
        // Clearing before adding keeps repeat calls from doubling the list; a second load still
        // ends with exactly six entries.
        if (apps == null) {
            apps = new ArrayList<>();
        } else {
            apps.clear();
        }
        apps.add(app1);

        apps.add(app2);
        apps.add(app3);
        apps.add(app4);
        apps.add(app5);
        apps.add(app6);
        // One full refresh covers all six additions.
        adapter.notifyDataSetChanged();
    }
}
