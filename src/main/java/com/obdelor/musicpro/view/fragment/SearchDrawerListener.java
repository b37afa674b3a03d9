package com.obdelor.musicpro.view.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps the search drawer unlocked only while it is open.
 */
class SearchDrawerListener extends DrawerLayout.SimpleDrawerListener {

    final SearchFragment fragment;

    SearchDrawerListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Lock mode 0 while open, 1 once closed again. setupDrawer starts it at 1.
        fragment.binding.searchDrawer.setDrawerLockMode(0);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        fragment.binding.searchDrawer.setDrawerLockMode(1);
    }
}
