/*
 * Stand-in for the saturn notification-box module (outside code no registry serves): whether
 * the platform can host it (a notification listener needs API 18+).
 */
package org.saturn.notification.box.support;

import android.os.Build;

public final class NotificationBoxSupport {

    private NotificationBoxSupport() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
