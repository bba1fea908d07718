package com.elnetra.browser.sp;

import android.content.Context;

/**
 * Reads from a named preferences file; "default" is the shared file of SharedPrefUtils.
 */
public final class PrefsHelper2 {

    private PrefsHelper2() {
    }

    public static boolean getBoolean(Context context, String key, String prefsFile, boolean defValue) {
        return context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /**
     * An unset key gives 0.
     */
    public static long getLong(Context context, String key, String prefsFile) {
        return context.getSharedPreferences(prefsFile, Context.MODE_PRIVATE).getLong(key, 0L);
    }
}
