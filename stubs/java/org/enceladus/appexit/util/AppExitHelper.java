/*
 * Stand-in for the enceladus app-exit module (outside code no registry serves): its on/off
 * switch, kept in the app's "default" SharedPreferences under "app_exit_enable" (default false).
 */
package org.enceladus.appexit.util;

import android.content.Context;

public final class AppExitHelper {

    private AppExitHelper() {
    }

    public static boolean isEnabled(Context context) {
        return context.getSharedPreferences("default", Context.MODE_PRIVATE)
                .getBoolean("app_exit_enable", false);
    }
}
