/*
 * Stand-in for the enceladus splash module (outside code no registry serves):
 * keeps the module's config, re-read from "splash.prop" on each update. The caller
 * names no file for this module (it reloads on every update); the name is this stand-in's.
 */
package org.enceladus.splash.sdk;

import android.content.Context;

import org.interlaken.common.config.PropConfig;

public final class SplashConfig {

    private static volatile PropConfig config;

    private SplashConfig() {
    }

    public static void updateConfig(Context context) {
        config = new PropConfig(context, "splash.prop");
    }
}
