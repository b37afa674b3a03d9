/*
 * Runs on the Timer's background thread and, on each tick, posts a BannerAdvanceTask to the main
 * looper, where the banner's ViewPager may be changed.
 */
package com.obdelor.musicpro.view.adapter;

import android.os.Handler;
import android.os.Looper;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask {

    final CategoryAdapter.CategoryViewHolder.BannerPagerAdapter pagerAdapter;

    BannerTimerTask(CategoryAdapter.CategoryViewHolder.BannerPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new BannerAdvanceTask(this));
    }
}
