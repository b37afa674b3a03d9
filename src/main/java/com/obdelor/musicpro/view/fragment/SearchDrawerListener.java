/*
 * Toggles the lock mode of the search screen's song drawer directly on SearchFragment's binding.
 * The user can't swipe the drawer open, but once showSongDrawer opens it, it can be dragged shut.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class SearchDrawerListener extends DrawerLayout.SimpleDrawerListener {

    final SearchFragment fragment;

    SearchDrawerListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Unlocked while open, locked closed once closed again. setupDrawer starts it locked closed.
        fragment.binding.searchDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        fragment.binding.searchDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
