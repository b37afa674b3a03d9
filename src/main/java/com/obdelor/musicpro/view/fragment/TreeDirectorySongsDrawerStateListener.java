/*
 * Keeps the song action drawer from being swiped open. It unlocks the drawer while open so it can
 * be dragged shut, and locks it closed again once shut, leaving openPlaylistDrawer to open it.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class TreeDirectorySongsDrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    final TreeDirectorySongsFragment fragment;

    TreeDirectorySongsDrawerStateListener(TreeDirectorySongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        this.fragment.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        this.fragment.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
