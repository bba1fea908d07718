/*
 * Stand-in for the saturn notification-box module (outside code no registry serves): its on/off
 * switch, kept in the app's "default" SharedPreferences under "notification_box_enable"
 * (default false).
 */
package org.saturn.notification.box.manager;

import android.content.Context;

public final class NotificationBoxManager {

    private static NotificationBoxManager instance;

    private final Context context;

    private NotificationBoxManager(Context context) {
        this.context = context;
    }

    public static synchronized NotificationBoxManager getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationBoxManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEnabled() {
        return context.getSharedPreferences("default", Context.MODE_PRIVATE)
                .getBoolean("notification_box_enable", false);
    }
}
