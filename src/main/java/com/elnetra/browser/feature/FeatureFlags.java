package com.elnetra.browser.feature;

import android.content.Context;

import com.elnetra.browser.app.InternetBrowserApplication;
import com.elnetra.browser.sp.SharedPrefUtils;
import com.elnetra.launcher.config.BrowserGlobalConfig;

/**
 * Values reported under stat keys 14004, 14011, 14013 and 14030-14032.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    // The code names no setting for these stats, so each reads a boolean pref named after its id.
    public static boolean isStat14004Enabled(Context context) {
        return SharedPrefUtils.getBoolean(context, "sp_key_stat_14004", false);
    }

    public static boolean isStat14013Enabled(Context context) {
        return SharedPrefUtils.getBoolean(context, "sp_key_stat_14013", false);
    }

    public static boolean isStat14011Enabled(Context context) {
        return SharedPrefUtils.getBoolean(context, "sp_key_stat_14011", false);
    }

    // The package names come from browser_global.prop, "" when unset.
    public static String getStat14030Package() {
        return getPackage("stat.14030.package");
    }

    public static String getStat14031Package() {
        return getPackage("stat.14031.package");
    }

    public static String getStat14032Package() {
        return getPackage("stat.14032.package");
    }

    private static String getPackage(String key) {
        String value = BrowserGlobalConfig.getInstance(InternetBrowserApplication.appContext).getString(key);
        return value == null ? "" : value;
    }
}
