/*
 * Stand-in for the doit app-lock library (outside code no registry serves): the module's on/off
 * switch, kept in the app's "default" SharedPreferences under "app_lock_enable" (default false).
 */
package com.doit.aar.applock.core;

import android.content.Context;

import com.doit.aar.applock.share.AppLockPrefs;

public final class AppLockManager {

    private static AppLockManager instance;

    private final Context context;

    private AppLockManager(Context context) {
        this.context = context;
    }

    public static synchronized AppLockManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppLockManager(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isEnabled() {
        return AppLockPrefs.getBoolean(context, "app_lock_enable", false);
    }
}
