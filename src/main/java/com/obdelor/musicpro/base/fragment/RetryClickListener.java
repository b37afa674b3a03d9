package com.obdelor.musicpro.base.fragment;

import android.view.View;

import com.obdelor.musicpro.network.NetworkUtils;

class RetryClickListener implements View.OnClickListener {
     final ListScreenFragment fragment;

    RetryClickListener(ListScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // An offline tap changes nothing and the message stays. When online, the list is shown as
        // in initViews before onRetryClicked runs, and is loaded again: the load made offline
        // brought nothing.
        if (NetworkUtils.isNetworkAvailable()) {
            fragment.listBinding.recyclerView.setVisibility(View.VISIBLE);
            fragment.listBinding.tryAgainInternet.rootLayout.setVisibility(View.GONE);
            fragment.onRetryClicked(view);
            fragment.presenter.getData(1);
        }
    }
}
