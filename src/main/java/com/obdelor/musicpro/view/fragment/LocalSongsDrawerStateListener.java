/*
 * Keeps the song drawer from being swiped open: it unlocks the drawer while it is open so that it
 * can be swiped shut, and locks it closed again once it closes.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class LocalSongsDrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    final LocalSongsFragment owner;

    LocalSongsDrawerStateListener(LocalSongsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        owner.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        owner.binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
