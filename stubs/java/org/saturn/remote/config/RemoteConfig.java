/*
 * Stand-in for the saturn remote config library (outside code no registry serves): answers
 * from the remote values kept in the config file "remote_config.prop" (files dir, else assets),
 * else from the defaults given.
 */
package org.saturn.remote.config;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.util.Properties;

import org.interlaken.common.utils.FileUtil;
import org.interlaken.common.utils.IoUtil;

public class RemoteConfig {

    public RemoteConfig() {
    }

    /**
     * The remote value of key, or null when the key is empty, unknown or the file is missing.
     * The file is read on each call, so an updated copy counts at once.
     */
    private static String getValue(Context context, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        InputStream input = null;
        try {
            input = FileUtil.openInputStream(context, "remote_config.prop");
            Properties properties = new Properties();
            properties.load(input);
            String value = properties.getProperty(key);
            return TextUtils.isEmpty(value) ? null : value.trim();
        } catch (Exception e) {
            return null;
        } finally {
            IoUtil.closeQuietly(input);
        }
    }

    public int getInt(Context context, String key, int def) {
        String value = getValue(context, key);
        if (value != null) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
            }
        }
        return def;
    }

    public long getLong(Context context, String key, long def) {
        String value = getValue(context, key);
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
            }
        }
        return def;
    }

    /**
     * The remote value when present; otherwise def, or fallback when def is empty.
     */
    public String getString(Context context, String key, String def, String fallback) {
        String value = getValue(context, key);
        if (value != null) {
            return value;
        }
        return TextUtils.isEmpty(def) ? fallback : def;
    }
}
