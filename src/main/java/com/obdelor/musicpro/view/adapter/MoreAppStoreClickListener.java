/*
 * Demo-button click handler for MoreAppAdapter rows: it reaches the context through the holder's
 * adapter field and opens the bound app's store link with AppUtil.openUrl.
 */
package com.obdelor.musicpro.view.adapter;

import android.view.View;

import com.obdelor.musicpro.model.OurApp;
import com.obdelor.musicpro.util.AppUtil;

class MoreAppStoreClickListener implements View.OnClickListener {
    final MoreAppAdapter.MoreAppViewHolder viewHolder;
    final OurApp app;

    MoreAppStoreClickListener(MoreAppAdapter.MoreAppViewHolder viewHolder, OurApp app) {
        this.viewHolder = viewHolder;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        AppUtil.openUrl(viewHolder.adapter.context, app.getLinkStore());
    }
}
