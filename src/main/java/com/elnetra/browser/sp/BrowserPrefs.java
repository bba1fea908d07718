package com.elnetra.browser.sp;

import android.content.Context;

/**
 * In-memory copy of the browser settings, reread from the preferences on every getInstance call.
 * Callers that change a field persist it themselves through SharedPrefUtils under the same key.
 */
public final class BrowserPrefs {

    private static BrowserPrefs instance;

    public Context context;
    /** "sp_key_night_mode" */
    public boolean nightMode;
    /** "sp_key_fullscreen_mode" */
    public boolean fullScreen;
    /** "key_rate_has_rate" */
    public boolean hasRated;
    /** "sp_key_show_set_default_browser_counts" */
    public int setDefaultBrowserShowCount;
    /** "sp_key_last_natural_ad_load_time" */
    public long lastNaturalAdLoadTime;

    private BrowserPrefs(Context context) {
        this.context = context;
    }

    public static synchronized BrowserPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new BrowserPrefs(context.getApplicationContext());
        }
        instance.context = context.getApplicationContext();
        instance.load();
        return instance;
    }

    private void load() {
        nightMode = SharedPrefUtils.getBoolean(context, "sp_key_night_mode", false);
        fullScreen = SharedPrefUtils.getBoolean(context, "sp_key_fullscreen_mode", false);
        hasRated = SharedPrefUtils.getBoolean(context, "key_rate_has_rate", false);
        setDefaultBrowserShowCount = SharedPrefUtils.getInt(context, "sp_key_show_set_default_browser_counts", 0);
        lastNaturalAdLoadTime = SharedPrefUtils.getLong(context, "sp_key_last_natural_ad_load_time", 0L);
    }
}
