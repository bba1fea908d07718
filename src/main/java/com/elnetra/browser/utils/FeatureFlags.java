package com.elnetra.browser.utils;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Service binding helper.
 */
public final class FeatureFlags {

    private FeatureFlags() {
    }

    /**
     * Binds to the service with the given action, creating it if needed. Returns false when the
     * bind fails or throws.
     */
    public static boolean bindService(Context context, Class<?> serviceClass, String action, ServiceConnection connection) {
        try {
            return context.bindService(new Intent(context, serviceClass).setAction(action), connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            return false;
        }
    }
}
