/*
 * Stand-in for the enceladus back-surprise module (outside code no registry serves): keeps the
 * module's config, re-read from "back_surprise.prop", and its on/off state, re-read from the
 * app's "default" SharedPreferences key "back_surprise_enable" (default false), on each update.
 */
package org.enceladus.back.surprise.module;

import android.content.Context;

import org.interlaken.common.config.PropConfig;

public final class BackSurpriseHelper {

    private static volatile PropConfig config;
    private static volatile boolean enabled;

    private BackSurpriseHelper() {
    }

    public static void updateConfig(Context context) {
        config = new PropConfig(context, "back_surprise.prop");
    }

    public static void updateState(Context context) {
        enabled = context.getSharedPreferences("default", Context.MODE_PRIVATE)
                .getBoolean("back_surprise_enable", false);
    }
}
