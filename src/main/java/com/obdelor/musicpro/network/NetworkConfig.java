package com.obdelor.musicpro.network;

import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * Process-wide network settings, applied once from AppController before any request is sent.
 */
public class NetworkConfig {

    /** Socket timeout of one attempt, in milliseconds. */
    public static final int TIMEOUT_MS = 10000;

    /** Extra attempts for reads; posts that change data on the server are sent once. */
    public static final int READ_RETRIES = 1;

    /**
     * Keeps cookies the server sets for the rest of the process. Calling it again changes nothing.
     */
    public static void init() {
        if (CookieHandler.getDefault() == null) {
            CookieHandler.setDefault(new CookieManager());
        }
    }
}
