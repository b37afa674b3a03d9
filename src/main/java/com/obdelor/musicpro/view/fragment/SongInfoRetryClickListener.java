package com.obdelor.musicpro.view.fragment;

import android.view.View;

import com.obdelor.musicpro.network.NetworkUtils;

/**
 * Rechecks connectivity and, when online, shows the list and loads the song's details again;
 * offline clicks leave the error layout showing.
 */
class SongInfoRetryClickListener implements View.OnClickListener {

    final SongInfoFragment fragment;

    SongInfoRetryClickListener(SongInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isConnected = NetworkUtils.isNetworkAvailable();
        if (isConnected) {
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.GONE);
            fragment.loadData();
        }
    }
}
