/*
 * Stand-in for the doit app-lock library (outside code no registry serves): the module's
 * booleans, kept in the app's "default" SharedPreferences under the caller's key.
 */
package com.doit.aar.applock.share;

import android.content.Context;

public final class AppLockPrefs {

    private AppLockPrefs() {
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return context.getSharedPreferences("default", Context.MODE_PRIVATE).getBoolean(key, def);
    }
}
