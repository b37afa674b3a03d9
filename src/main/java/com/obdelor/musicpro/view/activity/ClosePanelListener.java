/*
 * Click handler that collapses MainActivity's sliding player panel, taking the activity directly
 * rather than through PanelSlideListener as CollapsePanelListener does.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class ClosePanelListener implements View.OnClickListener {
    final MainActivity activity;

    ClosePanelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
