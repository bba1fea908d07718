/*
 * Stand-in for the saturn sdk charging-locker module (outside code no registry serves): keeps
 * the module's config, re-read from "cl__charginglocker_ads.prop" on each update.
 */
package org.saturn.sdk.locker;

import android.content.Context;

import org.interlaken.common.config.PropConfig;

public final class ChargingLockerConfig {

    private static volatile PropConfig config;

    private ChargingLockerConfig() {
    }

    public static void updateConfig(Context context) {
        config = new PropConfig(context, "cl__charginglocker_ads.prop");
    }
}
