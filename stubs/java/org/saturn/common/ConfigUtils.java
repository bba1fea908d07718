/*
 * Stand-in for the saturn common library (outside code no registry serves): reads a local
 * property with a default, the same lookup as PropConfigHelper.
 */
package org.saturn.common;

import org.interlaken.common.config.PropConfig;
import org.saturn.config.PropConfigHelper;

public final class ConfigUtils {

    private ConfigUtils() {
    }

    /**
     * The local value of key, or def when it is missing or empty.
     */
    public static String getString(PropConfig config, String key, String def) {
        return PropConfigHelper.getString(config, key, def);
    }
}
