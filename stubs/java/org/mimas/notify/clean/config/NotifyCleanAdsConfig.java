/*
 * Stand-in for the mimas notify-clean module (outside code no registry serves):
 * keeps the module's config, re-read from "notify_clean_ads.prop" on each update.
 */
package org.mimas.notify.clean.config;

import android.content.Context;

import org.interlaken.common.config.PropConfig;

public final class NotifyCleanAdsConfig {

    private static volatile PropConfig config;

    private NotifyCleanAdsConfig() {
    }

    public static void updateConfig(Context context) {
        config = new PropConfig(context, "notify_clean_ads.prop");
    }
}
