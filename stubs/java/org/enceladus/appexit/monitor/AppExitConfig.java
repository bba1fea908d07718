/*
 * Stand-in for the enceladus app-exit module (outside code no registry serves):
 * keeps the module's config, re-read from "interstitial_pr.prop" on each update.
 */
package org.enceladus.appexit.monitor;

import android.content.Context;

import org.interlaken.common.config.PropConfig;

public final class AppExitConfig {

    private static volatile PropConfig config;

    private AppExitConfig() {
    }

    public static void updateConfig(Context context) {
        config = new PropConfig(context, "interstitial_pr.prop");
    }
}
