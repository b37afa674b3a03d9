/*
 * Switches the lock mode of MyPlaylistSongsFragment's drawer. It is unlocked while open so the
 * user can swipe it shut, and locked closed after closing so swiping cannot reopen it.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class MyPlaylistSongsDrawerLockListener extends DrawerLayout.SimpleDrawerListener {
    final MyPlaylistSongsFragment fragment;


    MyPlaylistSongsDrawerLockListener(MyPlaylistSongsFragment fragment) {
        this.fragment = fragment;
    }

    public void onDrawerOpened(View drawerView) {
        fragment.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    public void onDrawerClosed(View drawerView) {
        fragment.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
