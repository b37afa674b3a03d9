/*
 * Retry button on the playlist screen's error layout: once the network is back, it swaps the error
 * layout for the playlist content and calls loadData again.
 */
package com.obdelor.musicpro.view.fragment;

import android.view.View;

import com.obdelor.musicpro.network.NetworkUtils;

class PlaylistRetryClickListener implements View.OnClickListener {
    final PlaylistFragment fragment;

    PlaylistRetryClickListener(PlaylistFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Does nothing while still offline. Otherwise it restores content visibility before reloading.
     */
    public void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable())
        {
            fragment.binding.playlistContent.rootLayout.setVisibility(View.VISIBLE);
            fragment.errorLayout.setVisibility(View.GONE);
            // Visibility is switched first, so the content area is already showing when loadData
            // runs.
            fragment.loadData();
        }
    }
}
