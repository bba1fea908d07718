/*
 * Stand-in for the exit-clean module (outside code no registry serves):
 * keeps the module's config, re-read from "exit_clean.prop" on each update. The caller
 * names no file for this module (it reloads on every update); the name is this stand-in's.
 */
package com.module.app.exit.clean.config;

import android.content.Context;

import org.interlaken.common.config.PropConfig;

public final class ExitCleanConfig {

    private static volatile PropConfig config;

    private ExitCleanConfig() {
    }

    public static void updateConfig(Context context) {
        config = new PropConfig(context, "exit_clean.prop");
    }
}
