/*
 * Stand-in for the mimas notify-clean module (outside code no registry serves):
 * keeps the module's config, re-read from "notify_clean.prop" on each update. The caller
 * names no file for this module (it reloads on every update); the name is this stand-in's.
 */
package org.mimas.notify.clean.config;

import android.content.Context;

import org.interlaken.common.config.PropConfig;

public final class NotifyCleanConfig {

    private static volatile PropConfig config;

    private NotifyCleanConfig() {
    }

    public static void updateConfig(Context context) {
        config = new PropConfig(context, "notify_clean.prop");
    }
}
