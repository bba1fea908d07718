/*
 * Stand-in for the saturn sdk global config (outside code no registry serves): keeps the sdk's
 * global config, re-read from "cl__cg.prop" on each update.
 */
package org.saturn.sdk.global;

import android.content.Context;

import org.interlaken.common.config.PropConfig;

public final class SdkGlobalConfig {

    private static volatile PropConfig config;

    private SdkGlobalConfig() {
    }

    public static void updateConfig(Context context) {
        config = new PropConfig(context, "cl__cg.prop");
    }
}
