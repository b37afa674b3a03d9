/*
 * Keeps QueueFragment's song drawer locked closed whenever it is shut. Opening it unlocks it so it
 * can be dragged closed, and closing it locks it again.
 */
package com.obdelor.musicpro.view.fragment;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class QueueDrawerListener extends DrawerLayout.SimpleDrawerListener {

    final QueueFragment fragment;

    QueueDrawerListener(QueueFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        fragment.unlockDrawer();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        fragment.lockDrawer();
    }

}
