/*
 * OK button of the region dialog: it applies the staged region as the saved one and reloads the
 * home data for it.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.obdelor.musicpro.data2.AppData;

class RegionConfirmClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final AlertDialog dialog;

    RegionConfirmClickListener(HomeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String regionCode = AppData.getSelectedRegion();
        // The adapter's timer is stopped before the reload replaces the rows.
        fragment.categoryAdapter.cancelTimer();
        AppData.setRegion(regionCode);
        fragment.loadRegionAlbums(regionCode);
        dialog.dismiss();
    }
}
