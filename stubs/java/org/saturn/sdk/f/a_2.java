/*
 * Stand-in for a saturn sdk module switch (outside code no registry serves): an on/off flag
 * kept in the app's "default" SharedPreferences under "saturn_sdk_module_enable" (default false).
 */
package org.saturn.sdk.f;

import android.content.Context;
import android.content.SharedPreferences;

public final class a_2 {

    private static final String KEY = "saturn_sdk_module_enable";

    private static a_2 instance;

    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2(context.getApplicationContext());
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("default", Context.MODE_PRIVATE);
    }

    /** Whether the module is on. */
    public boolean a() {
        return prefs().getBoolean(KEY, false);
    }

    /** Turns the module on or off. */
    public void a(boolean enabled) {
        prefs().edit().putBoolean(KEY, enabled).apply();
    }
}
