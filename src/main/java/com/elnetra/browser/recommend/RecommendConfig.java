/*
 * One lazily built, lock-guarded instance is shared across the process, and reload() swaps it for
 * a freshly read one.
 */
package com.elnetra.browser.recommend;

import android.content.Context;

import com.elnetra.browser.app.InternetBrowserApplication;
import com.elnetra.launcher.config.PropertiesConfig;

/**
 * Process-wide singleton over rcmd_f.prop, reread by reload().
 */
public final class RecommendConfig extends PropertiesConfig {

    private static RecommendConfig instance = null;

    private RecommendConfig(Context context) {
        super(context, "rcmd_f.prop");
    }

    public static synchronized RecommendConfig getInstance(Context context) {
        if (instance == null) {
            instance = new RecommendConfig(context);
        }
        return instance;
    }

    public final void reload() {
        synchronized (RecommendConfig.class) {
            // Rereading uses the application context, so it needs onCreate to have run, and
            // callers that kept the old instance keep its old values.
            instance = new RecommendConfig(InternetBrowserApplication.appContext);
        }
    }
}
