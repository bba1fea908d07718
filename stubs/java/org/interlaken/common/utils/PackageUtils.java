/*
 * Stand-in for the interlaken common library (outside code no registry serves): asks
 * PackageManager whether a package is installed.
 */
package org.interlaken.common.utils;

import android.content.Context;
import android.text.TextUtils;

public final class PackageUtils {

    private PackageUtils() {
    }

    /**
     * True when PackageManager knows the package; an empty name is never installed.
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
