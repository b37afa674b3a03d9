/*
 * Click handler whose only effect is dismissing the dialog it was built with; it does not touch
 * the queue, playlists or activity state.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final MainActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    CloseDialogListener(MainActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
