/*
 * Click handler that only dismisses the dialog it was built with, leaving queue and playlist state
 * as they are; it behaves the same as CloseDialogListener.
 */
package com.obdelor.musicpro.view.activity;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final MainActivity activity;
    final android.support.v7.app.AlertDialog dialog;

    DismissDialogListener(MainActivity activity, android.support.v7.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
