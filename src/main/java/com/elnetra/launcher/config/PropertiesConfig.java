/*
 * Loads a named properties file into a table that subclasses and callers read through string, long
 * and int getters. Any failure to open or parse is swallowed and leaves the table partly or fully
 * empty. The stream is closed quietly in every case.
 */
package com.elnetra.launcher.config;

import android.content.Context;
import android.text.TextUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.interlaken.common.utils.FileUtil;
import org.interlaken.common.utils.IoUtil;

public class PropertiesConfig {
    protected final Properties properties = new Properties();

    public PropertiesConfig(Context context, String fileName) {
        InputStream input = null;
        try {
            String charset = null;
            input = FileUtil.openInputStream(context, fileName);
            // charset is null here, so the stream loads through Properties.load(InputStream),
            // which reads ISO 8859-1.
            if (TextUtils.isEmpty(charset)) {
                properties.load(input);
            } else {
                properties.load(
                        new InputStreamReader(input, charset)
                );
            }
        } catch (Exception e) {
        } finally {
            IoUtil.closeQuietly(input);
        }
    }


    public String getString(String key) {
        return properties.getProperty(key);
    }

    public final long getLong(String key, long longValue) {
        try {
            // When the key is missing, the default is turned into a string and parsed back. An
            // unparsable value also returns the default: "abc" with default 3 gives 3.
            longValue =
                    Long.parseLong(properties.getProperty(key, String.valueOf(longValue)));
        } catch (Exception e) {
        }
        return longValue;
    }

    public final int getInt(String key, int intValue) {
        try {
            intValue = Integer.parseInt(properties.getProperty(key, String.valueOf(intValue)));
        } catch (Exception e) {
        }
        return intValue;
    }
}
