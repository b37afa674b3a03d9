/*
 * Checks connectivity through the application context from AppController, so callers pass no
 * context. The result is true only when an active network exists, is connected and is available.
 */
package com.obdelor.musicpro.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obdelor.musicpro.AppController;

public class NetworkUtils {


    /**
     * check network availability
     *
     * @return true if there is internet connection
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        if (info.isConnected() == false) {
            return false;
        }

        return info.isAvailable();
    }


}
