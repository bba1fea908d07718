package com.elnetra.browser.homepage.data;

import android.text.TextUtils;

/**
 * Helpers for top-site entries.
 */
public class TopSiteUtils {

    /** True when the id and key name a stored top site (the add screen then edits it). */
    public static boolean isExistingTopSite(int id, String key) {
        return id != -1 && !TextUtils.isEmpty(key);
    }
}
