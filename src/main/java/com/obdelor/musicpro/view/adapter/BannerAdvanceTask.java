/*
 * BannerTimerTask posts this Runnable to the main thread to move the banner ViewPager, which it
 * reaches through the pager adapter and that adapter's enclosing holder.
 */
package com.obdelor.musicpro.view.adapter;

import android.util.Log;

class BannerAdvanceTask implements Runnable {

    final BannerTimerTask task;

    BannerAdvanceTask(BannerTimerTask task) {
        this.task = task;
    }

    // Moves the banner to the next page, wrapping back to the first one
    @Override
    public void run() {
        Log.e("TIMER", "TIMER");
        int currentPage = task.pagerAdapter.viewHolder.hotBinding.vpgAlbumMain.getCurrentItem();
        int lastIndex = task.pagerAdapter.models.size() - 1;
        // With 4 models, lastIndex is 3, so page 2 goes to 3 and page 3 goes to 0. With no models,
        // lastIndex is -1 and nothing moves.
        if (currentPage < lastIndex) {
            task.pagerAdapter.viewHolder.hotBinding.vpgAlbumMain.setCurrentItem(++currentPage);
        } else if (currentPage == lastIndex) {
            task.pagerAdapter.viewHolder.hotBinding.vpgAlbumMain.setCurrentItem(0);
        }
    }
}
