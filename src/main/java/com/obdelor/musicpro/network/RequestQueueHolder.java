/*
 * Holds one process-wide Volley request queue. init must run before getQueue, which throws
 * otherwise, and a second init replaces the queue.
 */
package com.obdelor.musicpro.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class RequestQueueHolder {

    private static RequestQueue queue;

    public static void init(Context context) {
        queue = Volley.newRequestQueue(context);
    }

    public static RequestQueue getQueue() {
        if (queue == null) {
            throw new IllegalStateException("Not initialized");
        }
        return queue;
    }



}
