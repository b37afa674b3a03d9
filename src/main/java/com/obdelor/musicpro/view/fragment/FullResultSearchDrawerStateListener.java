/*
 * Locks the search fragment's drawer closed each time it closes and unlocks it while it is open,
 * so after its first close the user cannot swipe it open and only code such as openSongDrawer
 * opens it.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class FullResultSearchDrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    final FullResultSearchFragment fragment;

    FullResultSearchDrawerStateListener(FullResultSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View view) {
        fragment.binding.searchDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onDrawerClosed(View view) {
        fragment.binding.searchDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }
}
