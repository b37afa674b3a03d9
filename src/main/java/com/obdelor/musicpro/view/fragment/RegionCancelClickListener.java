/*
 * Cancel button of the region dialog: it only closes the dialog, leaving the saved region
 * unchanged and the staged choice in AppData as it was.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v7.app.AlertDialog;
import android.view.View;

class RegionCancelClickListener implements View.OnClickListener {

    final HomeFragment fragment;
    final AlertDialog dialog;

    RegionCancelClickListener(HomeFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
