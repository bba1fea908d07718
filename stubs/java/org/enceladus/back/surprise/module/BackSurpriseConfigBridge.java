/*
 * Stand-in for the enceladus back-surprise module (outside code no registry serves): a singleton
 * that hands the module the application context.
 */
package org.enceladus.back.surprise.module;

import android.content.Context;

public final class BackSurpriseConfigBridge {

    private static BackSurpriseConfigBridge instance;

    public final Context context;

    private BackSurpriseConfigBridge(Context context) {
        this.context = context;
    }

    public static synchronized BackSurpriseConfigBridge getInstance(Context context) {
        if (instance == null) {
            instance = new BackSurpriseConfigBridge(context.getApplicationContext());
        }
        return instance;
    }
}
