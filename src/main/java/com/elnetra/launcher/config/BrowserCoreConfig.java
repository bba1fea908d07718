/*
 * Shared, lazily created properties from browser_core_process.prop. getString returns an empty
 * string when the lookup throws, but null for a missing key.
 */
package com.elnetra.launcher.config;

import android.content.Context;

public final class BrowserCoreConfig extends PropertiesConfig {

    private static BrowserCoreConfig instance = null;

    private BrowserCoreConfig(Context context) {
        super(context, "browser_core_process.prop");
    }

    /**
     * Only the first call's context is used to load the file; later arguments are ignored.
     */
    public static synchronized BrowserCoreConfig getInstance(Context context) {
        if (instance == null) {
            instance = new BrowserCoreConfig(context);
        }
        return instance;
    }

    @Override
    public final String getString(String key) {
        String value = "";
        try {
            value = super.getString(key);
        } catch (Exception e) {
        }
        return value;
    }

}
