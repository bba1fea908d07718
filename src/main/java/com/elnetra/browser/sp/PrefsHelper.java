package com.elnetra.browser.sp;

import android.content.Context;

/**
 * Writes a long into the shared preferences file.
 */
public final class PrefsHelper {

    private PrefsHelper() {
    }

    public static void putLong(Context context, String key, long value) {
        SharedPrefUtils.setLong(context, key, value);
    }
}
