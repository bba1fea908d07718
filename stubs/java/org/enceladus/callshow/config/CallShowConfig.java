/*
 * Stand-in for the enceladus call-show module (outside code no registry serves):
 * keeps the module's config, re-read from "call_show.prop" on each update.
 */
package org.enceladus.callshow.config;

import android.content.Context;

import org.interlaken.common.config.PropConfig;

public final class CallShowConfig {

    private static volatile PropConfig config;

    private CallShowConfig() {
    }

    public static void updateConfig(Context context) {
        config = new PropConfig(context, "call_show.prop");
    }
}
