package com.b.a;

import android.app.Application;

/**
 * Stand-in for an unidentified third-party SDK whose start-up call SplashActivity makes
 * (aj.a(application, appId)). The SDK can't be had here; this keeps only that member, and it does
 * nothing.
 */
public class aj {
    public static void a(Application application, String appId) {
    }
}
