package com.elnetra.launcher.config;

import android.content.Context;

/**
 * Holds the values of fb_gl_pr.prop, reread by load().
 */
public final class FbGlPropLoader {

    private static volatile PropertiesConfig config;

    private FbGlPropLoader() {
    }

    public static void load(Context context) {
        config = new PropertiesConfig(context.getApplicationContext(), "fb_gl_pr.prop");
    }
}
