package com.google.android.gms.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.common.wrappers.Wrappers;

public class b {
    public static boolean isPackageSide() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static boolean isPackageStopped(Context context, String packageName) {
        // Because isPackageSide() always returns false, the package-name test never excludes a
        // package. The result depends only on PlatformVersion.isAtLeastHoneycombMR1() and the
        // stopped flag, and is false for an unknown package.
        if (PlatformVersion.isAtLeastHoneycombMR1() && (!"com.google.android.gms".equals(packageName) || !isPackageSide())) {
            try {
                return (Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }
}
