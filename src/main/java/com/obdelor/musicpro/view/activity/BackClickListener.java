/*
 * Toolbar navigation handler that runs the host activity's back handling, reaching MainActivity
 * through the PanelSlideListener that creates it.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PanelSlideListener panelListener;

    BackClickListener(PanelSlideListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    public void onClick(View view) {
        panelListener.activity.onBackPressed();
    }
}
