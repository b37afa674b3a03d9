/*
 * Handles the region list fetched when no region is saved: it fills HomeFragment's shared regions
 * list and loads albums for the first region's id, without storing that region in AppData.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.model.Region;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

import java.util.ArrayList;

class InitialRegionCallback implements ActivityStack.ResponseCallback {

    final HomeFragment fragment;

    InitialRegionCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        ArrayList<Region> regionList = response.parseList(Region.class);

        // Both branches leave regions holding exactly the parsed list, kept in the same list
        // object that the dialog adapter later receives.
        if (fragment.regions.isEmpty()) {
            fragment.regions.addAll(regionList);
        } else {
            fragment.regions.clear();
            fragment.regions.addAll(regionList);
        }

        if (regionList != null && !regionList.isEmpty()) {
            fragment.loadRegionAlbums(regionList.get(0).getId());
        }
    }

    @Override
    public void onError(String errorMsg) {
        Log.e(HomeFragment.TAG, errorMsg);
    }
}
