/*
 * Queue button handler. It collapses the player panel and, unless a QueueFragment is already
 * current, shows a new one and tags the queue tab.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.view.fragment.QueueFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class QueueClickListener implements View.OnClickListener {
    final MainActivity activity;


    QueueClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.currentFragment instanceof QueueFragment) {
            activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            activity.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            activity.showFragment(QueueFragment.newInstance(), QueueFragment.TAG);
            // The tab is tagged with the queue string after the fragment switch.
            activity.getQueueTab().setTag(activity.getString(R.string.queue));
        }
    }
}
