/*
 * Row click handler for MoreAppAdapter that opens the bound app's site link through
 * AppUtil.openUrl, using the adapter's context.
 */
package com.obdelor.musicpro.view.adapter;

import android.view.View;

import com.obdelor.musicpro.model.OurApp;
import com.obdelor.musicpro.util.AppUtil;

class MoreAppSiteClickListener implements View.OnClickListener {
    final MoreAppAdapter adapter;
    final OurApp app;

    MoreAppSiteClickListener(MoreAppAdapter adapter, OurApp app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        AppUtil.openUrl(adapter.context, app.getLinkSite());
    }
}
