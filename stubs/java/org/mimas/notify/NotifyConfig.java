/*
 * Stand-in for the mimas notify module (outside code no registry serves):
 * keeps the module's config, re-read from "notify_ads.prop" on each update.
 */
package org.mimas.notify;

import android.content.Context;

import org.interlaken.common.config.PropConfig;

public final class NotifyConfig {

    private static volatile PropConfig config;

    private NotifyConfig() {
    }

    public static void updateConfig(Context context) {
        config = new PropConfig(context, "notify_ads.prop");
    }
}
