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

/**
 * Keeps the toolbar, the menu items and the mini player in step with the player panel as it
 * slides.
 */
class PanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    final MainActivity activity2;

    PanelSlideListener(MainActivity activity) {
        this.activity2 = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // The mini player fades as the panel opens. Offset 0.25 gives alpha 0.75, and a fully open
        // panel gives 0.
        activity2.miniPlayer.setAlpha(1.0f - slideOffset);
        // Only the exact end offsets 0 and 1 change the toolbar. Offsets in between change only
        // the alpha.
        if (slideOffset == 0.0f) {
            activity2.setToolbarTitle(AppData.getTitle());
            activity2.expandedMenuItem.setVisible(false);
            if (activity2.currentFragment instanceof HomeFragment) {
                if (!activity2.searchMenuItem.isVisible()) {
                    activity2.searchMenuItem.setVisible(true);
                }
            }
            // Top-level fragments get the home icon. Any other fragment gets a navigation click
            // that goes back, and its home icon visibility is left as it was.
            if (activity2.currentFragment instanceof HomeFragment ||
                    activity2.currentFragment instanceof DownloadFragment ||
                    activity2.currentFragment instanceof MyMusicFragment ||
                    activity2.currentFragment instanceof SettingsFragment ||
                    activity2.currentFragment instanceof MoreAppsFragment) {
                activity2.toolbar.setHomeIconVisible(true);
            } else {
                activity2.toolbar.setNavigationClickListener(new BackClickListener(this));
            }
        } else if (slideOffset == 1.0f) {
            activity2.expandedMenuItem.setVisible(true);
            if (activity2.searchMenuItem.isVisible()) {
                activity2.searchMenuItem.setVisible(false);
            }
            activity2.setToolbarTitleRes(R.string.play);
            activity2.toolbar.setHomeIconVisible(false);
            activity2.toolbar.setHomeIcon(R.drawable.ic_back);
            activity2.toolbar.setNavigationClickListener(new CollapsePanelListener(this));
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            activity2.miniPlayer.setVisibility(View.GONE);
            // queueBadgeHidden takes priority over queueCount. When the badge is not hidden and
            // the count is 0, its visibility is left as it was.
            if (activity2.queueBadgeHidden) {
                activity2.queueBadge.setVisibility(View.GONE);
            } else if (activity2.queueCount > 0) {
                activity2.queueBadge.setVisibility(View.VISIBLE);
                activity2.queueBadge.setText(String.valueOf(activity2.queueCount));
            }
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity2.miniPlayer.setVisibility(View.VISIBLE);
        } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            // While the panel is dragged, the mini player always shows and the badge is always
            // hidden.
            activity2.miniPlayer.setVisibility(View.VISIBLE);
            activity2.queueBadge.setVisibility(View.GONE);
        }
    }
}
