/*
 * Hosts two tabs in a ViewPager, one for in-progress downloads and one for finished downloads, and
 * keeps the main activity's toolbar in step with it. initViews builds the pager and tabs through
 * setupViewPager, which attaches DownloadPageListener. That listener reads the public
 * downloadedFragment field to refresh the finished list each time its tab is selected. The tab
 * order set in setupViewPager fixes the page indexes the listener tests. The host must be a
 * MainActivity: it is captured in onAttach and used again in onDestroyView to restore the toolbar.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingFragment;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.binding.FragmentDownloadBinding;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.viewmodel.FragmentDownLoadVM;

import java.util.ArrayList;

public class DownloadFragment
        extends BindingFragment {
    /**
     * Public so DownloadPageListener can call refreshList on the same instance the pager shows.
     */
    public DownloadedFragment downloadedFragment;
    private FragmentDownloadBinding binding;

    private FragmentDownLoadVM viewModel;
    private TabPagerAdapter pagerAdapter;

    private MainActivity activity;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_download;
    }

    @Override
    protected void initialize() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that is not a MainActivity makes this cast throw ClassCastException.
        this.activity = (MainActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.activity.setToolbarState(false);
        this.activity.resetToolbar();
    }

    @Override
    protected BasePresenter createPresenter() {
        this.viewModel = new FragmentDownLoadVM(this.context);
        return this.viewModel;
    }

    @Override
    protected void setBinding(ViewDataBinding dataBinding) {
        this.binding = (FragmentDownloadBinding) dataBinding;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // findItem returns null when the menu has no actionFilterRegion entry, so the menu must
        // contain it or setVisible throws.
        MenuItem item = menu.findItem(R.id.actionFilterRegion);
        item.setVisible(false);
    }

    @Override
    protected void initViews(View view) {
        setupViewPager(this.binding.viewPager);
        setHasOptionsMenu(true);
        this.activity.resetToolbar();
        this.activity.setToolbarState(false);
        this.activity.setCurrentFragment(this);
        this.activity.updateToolbar();
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager scopes the two tab fragments to this fragment rather than to
        // the activity.
        this.pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        this.downloadedFragment = DownloadedFragment.newInstance();
        // Insertion order sets the page indexes: DOWNLOADING is 0 and DOWNLOADED is 1, the index
        // DownloadPageListener checks.
        this.pagerAdapter.addFragment(DownloadingFragment.newInstance(), "DOWNLOADING");
        this.pagerAdapter.addFragment(this.downloadedFragment, "DOWNLOADED");

        viewPager.setAdapter(this.pagerAdapter);
        // setupWithViewPager reads the tab labels from getPageTitle, so it runs after the adapter
        // is set.
        this.binding.tabs.setupWithViewPager(viewPager);

        setupPageListener();
    }

    private void setupPageListener() {
        this.binding.viewPager.addOnPageChangeListener(new DownloadPageListener(this));
    }

    public class TabPagerAdapter
            extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists; addFragment appends to both, so index i in each
         * describes the same page.
         */
        private ArrayList<Fragment> fragments;
        private ArrayList<String> titles;

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragments = new ArrayList<>();
            this.titles = new ArrayList<>();
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for pages its fragment manager does not already
            // hold; a position outside 0 to size-1 throws IndexOutOfBoundsException.
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }
}
