/*
 * Stand-in for the exit-clean module (outside code no registry serves): its on/off switch, kept
 * in the app's "default" SharedPreferences under "exit_clean_enable" (default false).
 */
package com.module.app.exit.clean;

import android.content.Context;

public final class a_2 {

    private static final String KEY = "exit_clean_enable";

    private a_2() {
    }

    /** Turns the module on or off. */
    public static void a(Context context, boolean enabled) {
        context.getSharedPreferences("default", Context.MODE_PRIVATE)
                .edit().putBoolean(KEY, enabled).apply();
    }

    /** Whether the module is on. */
    public static boolean b(Context context) {
        return context.getSharedPreferences("default", Context.MODE_PRIVATE)
                .getBoolean(KEY, false);
    }
}
