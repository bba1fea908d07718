/*
 * Stand-in for the saturn sdk remote config (outside code no registry serves): a singleton
 * holding the application context for its refresh tasks SdkRemoteConfig$1 and $2.
 */
package org.saturn.sdk.remote;

import android.content.Context;

public final class SdkRemoteConfig {

    private static SdkRemoteConfig instance;

    final Context context;

    private SdkRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized SdkRemoteConfig getInstance(Context context) {
        if (instance == null) {
            instance = new SdkRemoteConfig(context.getApplicationContext());
        }
        return instance;
    }
}
