/*
 * Keeps MainActivity's toolbar, menu items, mini player and queue badge in step with the sliding
 * player panel. onPanelSlide fades the mini player at every offset and rebuilds the toolbar only
 * at the two ends. At 0 it restores the browsing toolbar; at 1 it shows the player toolbar, whose
 * navigation collapses the panel. onPanelStateChanged shows or hides the mini player and badge per
 * state. Both work on fields the activity exposes, and the listener keeps no state besides that
 * reference.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

import com.obdelor.musicpro.R;
import com.obdelor.musicpro.data2.AppData;
import com.obdelor.musicpro.view.fragment.DownloadFragment;
import com.obdelor.musicpro.view.fragment.HomeFragment;
import com.obdelor.musicpro.view.fragment.MoreAppsFragment;
import com.obdelor.musicpro.view.fragment.MyMusicFragment;
import com.obdelor.musicpro.view.fragment.SettingsFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    final MainActivity activity;

    PanelSlideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Alpha falls as the panel rises: offset 0 gives 1, 0.25 gives 0.75, and 1 gives 0.
        activity.miniPlayer.setAlpha(1.0f - slideOffset);
        // These are exact comparisons, so intermediate offsets change only the alpha.
        if (slideOffset == 0.0f) {
            activity.setToolbarTitle(AppData.getTitle());
            activity.expandedMenuItem.setVisible(false);
            if (activity.currentFragment instanceof HomeFragment) {
                if (!activity.searchMenuItem.isVisible()) {
                    activity.searchMenuItem.setVisible(true);
                }
            }
            // Top-level fragments show the home icon; any other fragment gets a navigation handler
            // that runs back handling.
            if (activity.currentFragment instanceof HomeFragment ||
                    activity.currentFragment instanceof DownloadFragment ||
                    activity.currentFragment instanceof MyMusicFragment ||
                    activity.currentFragment instanceof SettingsFragment ||
                    activity.currentFragment instanceof MoreAppsFragment) {
                activity.toolbar.setHomeIconVisible(true);
            } else {
                activity.toolbar.setNavigationClickListener(new BackClickListener(this));
            }
        } else if (slideOffset == 1.0f) {
            activity.expandedMenuItem.setVisible(true);
            if (activity.searchMenuItem.isVisible()) {
                activity.searchMenuItem.setVisible(false);
            }
            // The toolbar title becomes the play string while the panel is fully open.
            activity.setToolbarTitleRes(R.string.play);
            activity.toolbar.setHomeIconVisible(false);
            activity.toolbar.setHomeIcon(R.drawable.ic_back);
            activity.toolbar.setNavigationClickListener(new CollapsePanelListener(this));
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            activity.miniPlayer.setVisibility(View.GONE);
            // A hidden flag wins over the count.
            if (activity.queueBadgeHidden) {
                activity.queueBadge.setVisibility(View.GONE);
            } else if (activity.queueCount > 0) {
                activity.queueBadge.setVisibility(View.VISIBLE);
                activity.queueBadge.setText(String.valueOf(activity.queueCount));
            }
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.miniPlayer.setVisibility(View.VISIBLE);
        } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            activity.miniPlayer.setVisibility(View.VISIBLE);
            activity.queueBadge.setVisibility(View.GONE);
        }
    }
}
