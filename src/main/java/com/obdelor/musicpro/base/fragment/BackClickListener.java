/*
 * Closes the given activity when its view is clicked; BaseActivity attaches it to the toolbar's
 * navigation button.
 */
package com.obdelor.musicpro.base.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseActivity activity;

    BackClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
