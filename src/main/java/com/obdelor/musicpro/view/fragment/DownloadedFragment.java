/*
 * Shows the songs found in the app's download directory in a RecyclerView backed by
 * FragmentDownLoadedVM. refreshList rebuilds the list from AppData.getPathDir each time it runs.
 * It runs once from initViews and again from DownloadPageListener whenever the finished tab is
 * selected.
 */
package com.obdelor.musicpro.view.fragment;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.base.fragment.BindingFragment;
import com.obdelor.musicpro.base.mvp.BasePresenter;
import com.obdelor.musicpro.binding.FragmentDownloadedBinding;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.view.activity.MainActivity;
import com.obdelor.musicpro.viewmodel.FragmentDownLoadedVM;

public class DownloadedFragment
        extends BindingFragment {
    private FragmentDownLoadedVM viewModel;

    private FragmentDownloadedBinding binding;

    private MainActivity activity;

    public DownloadedFragment() {
    }

    public static DownloadedFragment newInstance() {
        return new DownloadedFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_downloaded;
    }

    @Override
    protected void initialize() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (MainActivity) context;
    }

    @Override
    protected BasePresenter createPresenter() {
        this.viewModel = new FragmentDownLoadedVM(this.context);
        return this.viewModel;
    }

    @Override
    protected void setBinding(ViewDataBinding dataBinding) {
        this.binding = (FragmentDownloadedBinding) dataBinding;
        // This reads viewModel, so createPresenter must have run first or the layout is bound to
        // null.
        this.binding.setViewModel(this.viewModel);
    }

    @Override
    protected void initViews(View view) {
        refreshList();
        this.activity.setCurrentFragment(this);
        this.activity.setToolbarTitle(R.string.download);
    }

    public void refreshList() {
        // binding stays null until the base class hands it over, so a tab-selection call that
        // arrives before the view exists does nothing.
        if (this.binding != null) {
            // A fresh layout manager and adapter are set on every call, so the list reflects the
            // directory at the time of the call rather than an earlier copy.
            this.binding.rcvListSongsDownloaded.setLayoutManager(new LinearLayoutManager(this.context));
            this.viewModel.setUpAdapter(AppData.getPathDir(this.context));
            this.binding.rcvListSongsDownloaded.setAdapter(this.viewModel.getAdapter());
        }
    }
}
