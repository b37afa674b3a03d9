/*
 * Builds the app's yes/no confirmation dialog, and only the Yes button reaches the caller, through
 * ConfirmListener.
 */
package com.obdelor.musicpro.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtil {

    /**
     * Asks the question in messageResId. Yes calls the listener, No only closes the dialog.
     * context must be an Activity.
     */
    public static void showConfirmDialog(Context context, int messageResId, final ConfirmListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(messageResId)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // A null listener is allowed, and then Yes just closes the dialog, the
                        // same as No.
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, null)
                .show();
    }

    /**
     * Callers put the confirmed action in onConfirm, which runs on the main thread that handles
     * the button click.
     */
    public interface ConfirmListener {
        void onConfirm();
    }
}
