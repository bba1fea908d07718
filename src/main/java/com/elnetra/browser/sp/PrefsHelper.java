package com.elnetra.browser.sp;

import android.content.Context;

/**
 * Long and boolean access to the shared preferences file, and reads from a named preferences
 * file; "default" is the shared file of SharedPrefUtils.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    public static void putLong(Context context, String key, long value) {
        SharedPrefUtils.setLong(context, key, value);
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

    public static long getLong(Context context, String key, long defValue) {
        return SharedPrefUtils.getLong(context, key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SharedPrefUtils.getBoolean(context, key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPrefUtils.setBoolean(context, key, value);
    }
}
