/*
 * Holds one shared set of properties loaded from browser_common_new.prop, created lazily under the
 * class lock. reload swaps in a freshly loaded instance built from the application context, and
 * objects fetched earlier keep their old values.
 */
package com.elnetra.launcher.config;

import android.content.Context;

import com.elnetra.browser.app.InternetBrowserApplication;

public final class BrowserCommonConfig extends PropertiesConfig {

    private static BrowserCommonConfig instance = null;

    private BrowserCommonConfig(Context context) {
        super(context, "browser_common_new.prop");
    }

    public static synchronized BrowserCommonConfig getInstance(Context context) {
        if (instance == null) {
            instance = new BrowserCommonConfig(context);
        }
        return instance;
    }

    public final void reload() {
        // The class lock, the one getInstance holds, guards the static field.
        synchronized (BrowserCommonConfig.class) {
            instance = null;
            instance = new BrowserCommonConfig(InternetBrowserApplication.appContext);
        }
    }


    @Override
    public final String getString(String key) {
        // The empty string comes back only when the lookup throws; a missing key still yields
        // null.
        String value = "";
        try {
            value = super.getString(key);
        } catch (Exception e) {
        }
        return value;
    }
}
