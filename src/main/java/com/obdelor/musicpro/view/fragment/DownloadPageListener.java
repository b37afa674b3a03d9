/*
 * Watches page changes on the download pager and reloads the finished downloads list whenever its
 * tab becomes the selected page; scroll callbacks do nothing.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v4.view.ViewPager;

class DownloadPageListener implements ViewPager.OnPageChangeListener {
    final DownloadFragment fragment;

    DownloadPageListener(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // index 1 is the "DOWNLOADED" tab
        if (position == 0x01) {
            // setupViewPager assigns downloadedFragment before it attaches this listener, so the
            // field is set by the time a page is selected.
            this.fragment.downloadedFragment.refreshList();
        }
    }
}
