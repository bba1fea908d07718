/*
 * Stand-in for the enceladus call-show module (outside code no registry serves): its on/off
 * switch, kept in the app's "default" SharedPreferences under "call_show_enable" (default false).
 */
package org.enceladus.callshow;

import android.content.Context;

public final class b_2 {

    private static final String KEY = "call_show_enable";

    private b_2() {
    }

    /** Turns the module on or off. */
    public static void a(Context context, boolean enabled) {
        context.getSharedPreferences("default", Context.MODE_PRIVATE)
                .edit().putBoolean(KEY, enabled).apply();
    }

    /** Whether the module is on. */
    public static boolean c(Context context) {
        return context.getSharedPreferences("default", Context.MODE_PRIVATE)
                .getBoolean(KEY, false);
    }
}
