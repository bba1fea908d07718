/*
 * Stand-in for the saturn ship library (outside code no registry serves): the feature switches
 * read from the config file "ship.prop" (keys app.exit.enable, notify.enable,
 * notify.clean.enable, call.show.enable; 1 is on, anything else off).
 */
package org.saturn.ship;

import android.content.Context;

import org.interlaken.common.config.PropConfig;

public final class ShipConfig {

    private static ShipConfig instance;

    public final boolean appExitEnabled;
    public final boolean notifyEnabled;
    public final boolean notifyCleanEnabled;
    public final boolean callShowEnabled;

    private ShipConfig(Context context) {
        PropConfig config = new PropConfig(context, "ship.prop");
        appExitEnabled = config.getInt("app.exit.enable", 0) == 1;
        notifyEnabled = config.getInt("notify.enable", 0) == 1;
        notifyCleanEnabled = config.getInt("notify.clean.enable", 0) == 1;
        callShowEnabled = config.getInt("call.show.enable", 0) == 1;
    }

    public static synchronized ShipConfig getInstance(Context context) {
        if (instance == null) {
            instance = new ShipConfig(context.getApplicationContext());
        }
        return instance;
    }
}
