/*
 * Receives the home data for a region, replaces the category rows, and starts CategoryBuildTask to
 * rebuild them.
 */
package com.obdelor.musicpro.view.fragment;

import android.util.Log;

import com.obdelor.musicpro.model.Home;
import com.obdelor.musicpro.network.ActivityStack;
import com.obdelor.musicpro.network.ApiResponse;

class HomeDataCallback implements ActivityStack.ResponseCallback {

    final HomeFragment fragment;

    HomeDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // Old rows are cleared and the adapter is notified first, so the list is emptied even when
        // parsing gives null and nothing is rebuilt.
        if (!fragment.categories.isEmpty()) {
            fragment.categories.clear();
            fragment.categoryAdapter.notifyDataSetChanged();
        }

        fragment.home = response.parseObject(Home.class);

        if (fragment.home != null) {
            fragment.new CategoryBuildTask().execute();
        }
    }

    @Override
    public void onError(String errorMsg) {
        Log.e(HomeFragment.TAG, errorMsg);
    }
}
