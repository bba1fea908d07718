/*
 * Stand-in for the interlaken common library (outside code no registry serves): a properties
 * file config, loaded like the app's own PropertiesConfig.
 */
package org.interlaken.common.config;

import android.content.Context;

import com.elnetra.launcher.config.PropertiesConfig;

public class PropConfig extends PropertiesConfig {

    public PropConfig(Context context, String fileName) {
        super(context, fileName);
    }
}
