/*
 * Handles the region list fetched from the filter menu: a non-empty result replaces HomeFragment's
 * regions and opens the region dialog.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.model.Region;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

import java.util.ArrayList;

class RegionListCallback implements ActivityStack.ResponseCallback {

    final HomeFragment fragment;

    RegionListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        ArrayList<Region> regionList = response.parseList(Region.class);
        // A null or empty result leaves the current regions in place and opens no dialog, so this
        // path never shows the dialog with an empty list.
        if (regionList != null && !regionList.isEmpty()) {
            if (fragment.regions.isEmpty()) {
                fragment.regions.addAll(regionList);
                fragment.showRegionDialog();
            } else {
                fragment.regions.clear();
                fragment.regions.addAll(regionList);
                fragment.showRegionDialog();
            }
        }
    }

    @Override
    public void onError(String errorMsg) {
        Log.e(HomeFragment.TAG, errorMsg);
    }
}
