package com.obdelor.musicpro.view.activity;

import android.support.v4.view.ViewPager;

import com.obdelor.musicpro.AppController;
import com.obdelor.musicpro.network.NetworkUtils;

class PagerChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * The pager item when the drag started. It is compared with the new position to decide the
     * direction.
     */
    int lastPosition;
    final MainActivity activity;

    PagerChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // currentPage is updated on every page change, online or offline.
        activity.currentPage = position;
        if (NetworkUtils.isNetworkAvailable()) {
            if (activity.isDragging) {
                // A drag to a lower index plays the previous song, and an equal or higher one plays
                // the next. For example, 3 to 2 plays the previous song. isDragging is not cleared
                // in this listener.
                if (lastPosition > position) {
                    activity.playPreviousSong();
                } else {
                    activity.playNextSong();
                }
            } else {
                // Changes made in code follow transitionMode: 1 plays next, 2 plays previous, any
                // other value does nothing.
                if (activity.transitionMode == 1) {
                    activity.playNextSong();
                } else if (activity.transitionMode == 2) {
                    activity.playPreviousSong();
                }
            }
        } else {
            activity.showOfflineMode();
            // While offline, the controller's index follows the pager.
            AppController.getInstance().setCurrentIndex(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The user started dragging the pager.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            lastPosition = activity.pager.getCurrentItem();
            activity.isDragging = true;
        }
    }
}
