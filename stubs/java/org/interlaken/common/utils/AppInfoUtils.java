/*
 * Stand-in for the interlaken common library (outside code no registry serves): reads the
 * version name and package name from PackageManager.
 */
package org.interlaken.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppInfoUtils {

    private AppInfoUtils() {
    }

    /**
     * Version name of the given package (null means this app); "" when it is not installed.
     */
    public static String getVersionName(Context context, String packageName) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
