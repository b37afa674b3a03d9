/*
 * Retry handler for AlbumInfoFragment: on a tap it checks the network again and, if it is up,
 * swaps the error panel for the content; otherwise nothing changes.
 */
package com.obdelor.musicpro.view.fragment;

import android.view.View;

import com.obdelor.musicpro.network.NetworkUtils;

class AlbumInfoRetryClickListener implements View.OnClickListener {

    final AlbumInfoFragment fragment;

    AlbumInfoRetryClickListener(AlbumInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable()) {
            fragment.contentLayout.setVisibility(View.VISIBLE);
            fragment.networkErrorLayout.setVisibility(View.GONE);
        }
    }
}
