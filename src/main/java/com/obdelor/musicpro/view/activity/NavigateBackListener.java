/*
 * Toolbar handler that runs back navigation and then hides the keyboard if a SearchFragment is
 * current.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

import com.obdelor.musicpro.util.AppUtil;
import com.obdelor.musicpro.view.fragment.SearchFragment;

class NavigateBackListener implements View.OnClickListener {
    final MainActivity activity;

    NavigateBackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
        // This check runs after onBackPressed, so it sees whatever currentFragment holds once back
        // handling has run.
        if (activity.currentFragment instanceof SearchFragment) {
            AppUtil.hideKeyboard(activity);
        }
    }
}
