/*
 * Reads news ad settings from news_fb.prop layered under remote config, passing the local value as
 * the default of the remote lookup. Its context and remote config are public so the ad loader can
 * query remote keys directly. The placement id getters fall back to fixed placeholder strings when
 * the local key is missing or empty.
 */
package com.elnetra.launcher.config;

import android.content.Context;
import android.text.TextUtils;

import org.interlaken.common.config.PropConfig;

public class NewsFbConfig extends PropConfig{
    public Context context;
    public org.saturn.remote.config.RemoteConfig remoteConfig;
    private static volatile NewsFbConfig instance;

    /**
     * getInstance passes the application context here, and it is stored for the remote lookups.
     */
    private NewsFbConfig(Context context){
        super(context, "news_fb.prop");
        this.context = context;
        remoteConfig  = new org.saturn.remote.config.RemoteConfig();
    }

    public static NewsFbConfig getInstance(Context context){
        if(instance == null){
            synchronized (NewsFbConfig.class){
                if(instance == null){
                    instance = new NewsFbConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Null and empty values both fall back to defaultString.
     */
    private String getStringOrDefault(String key, String defaultString){
        String value = getString(key);
        if(TextUtils.isEmpty(value)){
            value = defaultString;
        }
        return value;
    }

    public final String getSearchNewsId() {
        return getStringOrDefault("id.search.news", "YOUR_FACEBOOK_PLACEMENT_ID");
    }

    public final String getAdmobSearchNewsId() {
        return getStringOrDefault("admob.id.search.news", "YOUR_ADMOB_AD_UNIT_ID");
    }

    public final long getLongSeconds(String localKey, String remoteKey, long defaultSeconds) {
        long defaultValue  = getLong(localKey, defaultSeconds);
        long remoteValue = remoteConfig.getLong(context, remoteKey,defaultValue);
        // Seconds to milliseconds: the ad loader's default of 20 becomes 20,000.
        return remoteValue * 1000L;
    }

    public final int getIntValue(String localKey, String remoteKey, int defaultIntValue) {
        int defaultValue  = getInt(localKey, defaultIntValue);
        return remoteConfig.getInt(context, remoteKey, defaultValue);
    }
}
