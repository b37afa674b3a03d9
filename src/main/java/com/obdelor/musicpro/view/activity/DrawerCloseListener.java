/*
 * Drawer listener that calls MainActivity.resetDrawer once the drawer has fully closed; the other
 * drawer callbacks keep SimpleDrawerListener's empty defaults.
 */
package com.obdelor.musicpro.view.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

class DrawerCloseListener extends DrawerLayout.SimpleDrawerListener {
    final MainActivity activity;

    DrawerCloseListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.resetDrawer();
    }
}
