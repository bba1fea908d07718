/*
 * Stand-in for the saturn config library (outside code no registry serves): reads a local
 * property with a fallback.
 */
package org.saturn.config;

import android.text.TextUtils;

import org.interlaken.common.config.PropConfig;

public final class PropConfigHelper {

    private PropConfigHelper() {
    }

    /**
     * The local value of key, or fallback when it is missing or empty.
     */
    public static String getString(PropConfig config, String key, String fallback) {
        String value = config.getString(key);
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
