package com.obdelor.musicpro.view.activity;

import com.obdelor.musicpro.AppController;

/**
 * Sets up the song pager in offline mode, then moves the pager to the controller's current index.
 */
class PagerRestoreRunnable implements Runnable {
    final MainActivity activity;

    PagerRestoreRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupSongPager();
        activity.showOfflineMode();
        // With mode 3 and no drag, the page changes below call neither playNextSong nor
        // playPreviousSong in PagerChangeListener.
        activity.transitionMode = 3;
        activity.isDragging = false;
        int currentIndex = AppController.getInstance().getCurrentIndex();
        if (currentIndex == activity.currentPage) {
            // Move away and back so the page change is delivered again for the same index.
            activity.pager.setCurrentItem(currentIndex + 1);
            activity.pager.setCurrentItem(currentIndex);
        } else {
            activity.pager.setCurrentItem(currentIndex);
        }
    }
}
