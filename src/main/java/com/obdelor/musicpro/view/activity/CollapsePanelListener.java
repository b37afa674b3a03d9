/*
 * Toolbar navigation handler that PanelSlideListener sets when the panel is fully expanded.
 * Clicking it collapses the panel, and the slide back to offset 0 restores the browsing toolbar.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class CollapsePanelListener implements View.OnClickListener {
    final PanelSlideListener panelListener;

    CollapsePanelListener(PanelSlideListener panelListener) {
        this.panelListener = panelListener;
    }

    @Override
    public void onClick(View view) {
        panelListener.activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
