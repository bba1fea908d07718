package com.elnetra.browser.beauty;

import android.content.Context;

import com.elnetra.launcher.config.PropertiesConfig;

/**
 * Holds the values of show_beauty.prop. init() must come before load().
 */
public final class BeautyConfig {

    private static Context context;
    private static volatile PropertiesConfig config;

    private BeautyConfig() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    /**
     * Rereads show_beauty.prop.
     */
    public static void load() {
        config = new PropertiesConfig(context, "show_beauty.prop");
    }
}
