/*
 * Stand-in for the augeapps common library (outside code no registry serves): a properties
 * file config, loaded like the app's own PropertiesConfig.
 */
package com.augeapps.common.a;

import android.content.Context;

import com.elnetra.launcher.config.PropertiesConfig;

public class a_2 extends PropertiesConfig {

    public a_2(Context context, String fileName) {
        super(context, fileName);
    }
}
