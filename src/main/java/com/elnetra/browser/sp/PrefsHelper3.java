package com.elnetra.browser.sp;

import android.content.Context;

/**
 * Long and boolean access to the shared preferences file.
 */
public final class PrefsHelper3 {

    private PrefsHelper3() {
    }

    public static long getLong(Context context, String key, long defValue) {
        return SharedPrefUtils.getLong(context, key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPrefUtils.setLong(context, key, value);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return SharedPrefUtils.getBoolean(context, key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPrefUtils.setBoolean(context, key, value);
    }
}
