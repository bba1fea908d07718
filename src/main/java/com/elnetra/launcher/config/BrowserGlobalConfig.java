/*
 * Loads browser_global.prop once into a Properties table and answers typed lookups from it,
 * including a search URL picked from two keys, an expiry converted from hours to milliseconds and
 * an on/off flag. A failed open or parse is swallowed, which leaves the table empty so every
 * lookup falls to its default. getInstance creates the singleton with double-checked locking on
 * the class, and refresh replaces it with a newly loaded one.
 */
package com.elnetra.launcher.config;

import android.content.Context;

import com.elnetra.browser.app.InternetBrowserApplication;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.interlaken.common.utils.FileUtil;

public class BrowserGlobalConfig {

    private static BrowserGlobalConfig instance = null;

    private final Properties properties = new Properties();

    private BrowserGlobalConfig(Context context) {
        InputStream in = null;
        try {
            in = FileUtil.openInputStream(context, "browser_global.prop");
            properties.load(in);
        } catch (Exception e) {

        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {

            }
        }
    }

    public final String getString(String key) {
        return properties.getProperty(key);
    }

    public final long getLong(String key) {
        // 6 is returned both for a missing key and for a value that is not a valid long.
        long longValue = 6;
        try {
            String value = properties.getProperty(key, "6");
            longValue = Long.parseLong(value);
        } catch (Exception e) {

        }
        return longValue;
    }

    /**
     * 获得int型配置信息
     */
    private int getInt(String key) {
        int intValue = 0;
        try {
            intValue = Integer.parseInt(properties.getProperty(key, "0"));
        } catch (Exception e) {

        }
        return intValue;
    }

    public final String getRandomSearchUrl() {
        // The clock's parity picks suffix 1 or 2: at 1001 ms the key is search.hw.url2, and at
        // 1000 ms it is search.hw.url1.
        long num = System.currentTimeMillis() % 2L + 1L;
        String searchKey = "search.hw.url" + num;
        return getString(searchKey);
    }

    public final long getSeExpireMillis() {
        long expireHours = this.getLong("search.se.expire");
        // Hours to milliseconds: the default 6 gives 21,600,000.
        return expireHours * 60 * 60 * 1000;
    }

    public static BrowserGlobalConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (BrowserGlobalConfig.class) {
                if (instance == null) {
                    instance = new BrowserGlobalConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final synchronized void refresh() {
        instance = new BrowserGlobalConfig(InternetBrowserApplication.appContext.getApplicationContext());
    }

    public final boolean isGlobalFlagOn() {
        boolean globalFlagOn = false;
        try {
            String key = "b.a.g.l";
            int value = getInt(key);
            // Any nonzero value, including negatives, turns the flag on; a missing or unparsable
            // value counts as 0.
            if (value != 0) {
                globalFlagOn = true;
            }
        } catch (Exception e) {

        }
        return globalFlagOn;
    }
}
