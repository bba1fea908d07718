/*
 * Combines a local property file, fb_gl_pr_new.prop, with remote config. Each typed getter reads
 * the local key first, using the caller's default, and passes that result as the default of the
 * remote lookup by the remote key. Duration getters scale the result to milliseconds, and the two
 * string getters replace null or empty values with the given default. The singleton is built once
 * from the application context with double-checked locking, and refresh swaps in a new one.
 */
package com.elnetra.launcher.config;

import android.content.Context;
import android.text.TextUtils;

import org.interlaken.common.config.PropConfig;
import org.saturn.config.PropConfigHelper;

public class FbGlConfig extends PropConfig {
    private org.saturn.remote.config.RemoteConfig remoteConfig;
    private Context  context;
    private static volatile FbGlConfig instance;

    private FbGlConfig(Context context){
        super(context, "fb_gl_pr_new.prop");
        this.context = context;
        remoteConfig  = new org.saturn.remote.config.RemoteConfig();
    }

    public static FbGlConfig getInstance(Context context){
        if(instance == null){
            synchronized (FbGlConfig.class){
                if(instance == null){
                    instance = new FbGlConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public final synchronized void refresh(Context context){
        instance = new FbGlConfig(context.getApplicationContext());
    }

    public final String getStringOrDefault(String key, String defaultString){
        String value = getString(key);
        if(TextUtils.isEmpty(value)){
            value = defaultString;
        }
        return value;
    }
    public final String getStringOrFallback(String key, String defaultString){
        String value = getString(key);
        if(TextUtils.isEmpty(value)){
            value = defaultString;
        }
        return value;
    }

    public final boolean isEnabled(String localKey, String remoteKey) {
        // 1 is handed on as the remote default unless the local file overrides it; only a final
        // value of exactly 1 counts as enabled.
        int defaultValue  = getInt(localKey, 1);
        int remoteValue = remoteConfig.getInt(context, remoteKey, defaultValue);
        return remoteValue == 1;
    }

    public final long getLongSeconds(String localKey, String remoteKey, long defaultSeconds) {
        long defaultValue  = getLong(localKey, defaultSeconds);
        long remoteValue = remoteConfig.getLong(context, remoteKey,defaultValue);
        // Seconds to milliseconds, e.g. 20 becomes 20,000.
        return remoteValue * 1000L;
    }

    public final long getLongMinutes(String localKey, String remoteKey, long defaultMinutes) {
        long defaultValue  = getLong(localKey, defaultMinutes);
        long remoteValue = remoteConfig.getLong(context, remoteKey, defaultValue);
        // Minutes to milliseconds, e.g. 5 becomes 300,000.
        return remoteValue * 60L * 1000L;
    }

    public final int getIntValue(String localKey, String remoteKey, int defaultIntValue) {
        int defaultValue  = getInt(localKey, defaultIntValue);
        return remoteConfig.getInt(context, remoteKey, defaultValue);
    }

    public final String getRemoteString(String localKey, String remoteKey, String defaultString, String fallBackString) {
        // The local value, or fallBackString when it is absent, is handed to the remote lookup as
        // its fallback alongside defaultString.
        String fallBack = PropConfigHelper.getString(this, localKey, fallBackString);
        return remoteConfig.getString(context, remoteKey, defaultString, fallBack);
    }

}
