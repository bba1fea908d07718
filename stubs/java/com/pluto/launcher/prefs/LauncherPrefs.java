/*
 * Stand-in for the pluto launcher library (outside code no registry serves): long values kept in
 * the app's "default" SharedPreferences through SharedPrefUtils.
 */
package com.pluto.launcher.prefs;

import android.content.Context;

import com.elnetra.browser.sp.SharedPrefUtils;

public final class LauncherPrefs {

    private LauncherPrefs() {
    }

    /** The stored value, 0 when unset. */
    public static long getLong(Context context, String key) {
        return SharedPrefUtils.getLong(context, key, 0L);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPrefUtils.setLong(context, key, value);
    }
}
