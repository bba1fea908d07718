/*
 * Provides a lazily created, process-wide singleton of a superclass configured with the file name
 * xal_config.prop, using double-checked locking.
 */
package com.elnetra.promo;

import android.content.Context;

public class XalConfig extends com.augeapps.common.a.a_2 {

    /**
     * Marked volatile so a thread that skips the lock still sees a fully constructed instance.
     */
    private volatile static XalConfig instance;

    private XalConfig(Context context) {
        super(context, "xal_config.prop");
    }

    public static XalConfig getInstance(Context context) {
        if(instance == null) {
            synchronized (XalConfig.class) {
                if(instance == null) {
                    // Only the first caller's context is used, converted to its application
                    // context; later contexts are ignored.
                    instance = new XalConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
