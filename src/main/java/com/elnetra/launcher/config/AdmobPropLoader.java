package com.elnetra.launcher.config;

import android.content.Context;

/**
 * Holds the values of admob_pr.prop, reread by load().
 */
public final class AdmobPropLoader {

    private static volatile PropertiesConfig config;

    private AdmobPropLoader() {
    }

    public static void load(Context context) {
        config = new PropertiesConfig(context.getApplicationContext(), "admob_pr.prop");
    }
}
