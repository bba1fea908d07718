/*
 * The news ad getters share one lookup: read the local property, falling back to the coded
 * default, then let RemoteConfig override it under the "news.full." key. Time settings are stored
 * in seconds and returned in milliseconds, except the request interval, which stays in minutes.
 * The instance is built lazily with the application context.
 */
package com.elnetra.adconfig;

import android.content.Context;
import android.text.TextUtils;

import org.interlaken.common.config.PropConfig;
import org.saturn.config.PropConfigHelper;
import org.saturn.remote.config.RemoteConfig;

/**
 * Double-checked singleton over news_full_screen.prop, the news full-screen ad settings. Each
 * local value is the fallback of a remote key of the same name with a "news.full." prefix.
 */
public class NewsFullScreenConfig extends PropConfig {
    private Context context;
    private RemoteConfig remoteConfig = new RemoteConfig();
    /**
     * Volatile makes the unlocked null check in getInstance see only a fully constructed instance.
     */
    private static volatile NewsFullScreenConfig instance;

    private NewsFullScreenConfig(Context context) {
        super(context, "news_full_screen.prop");
        this.context = context;
    }

    public static NewsFullScreenConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (NewsFullScreenConfig.class) {
                if (instance == null) {
                    // Keeping the application context means the singleton never holds on to the
                    // caller's activity.
                    instance = new NewsFullScreenConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Milliseconds; the setting is in seconds, default 5.
     */
    public final long getBestWaitingTime() {
        return getLongSeconds("stark.native.best.waiting.second", 5L);
    }

    /**
     * The default joins the two local ids, e.g. "an0:X,ab1:Y".
     */
    public final String getSourceStrategy() {
        // An unset id leaves its slot empty; for example, with no "fb.native.id" and an AdMob id
        // of Y, the default is "an0:,ab1:Y".
        String defaultStrategy = "an0:" + getStringOrDefault("fb.native.id", "")
                + ",ab1:" + getStringOrDefault("admob.interstitial.id", "");
        String fallBack = PropConfigHelper.getString(this, "ad.source.strategy", defaultStrategy);
        // The local "ad.source.strategy", or the joined default, becomes the fallback for the
        // remote key.
        return remoteConfig.getString(context, "news.full.ad.source.strategy", "", fallBack);
    }

    /**
     * Milliseconds; the setting is in seconds, default 20.
     */
    public final long getSourceTimeout() {
        return getLongSeconds("stark.real.ad.source.timeout.second", 20L);
    }

    /**
     * Minutes, default 180.
     */
    public final long getRequestInterval() {
        long defaultValue = getLong("interval_m", 180L);
        return remoteConfig.getLong(context, "news.full.interval_m", defaultValue);
    }

    public final boolean isEnabled() {
        int defaultValue = getInt("enable", 0);
        // Only exactly 1 enables, so with the local default of 0 and no remote value, news
        // full-screen ads stay off.
        return remoteConfig.getInt(context, "news.full.enable", defaultValue) == 1;
    }

    private String getStringOrDefault(String key, String defaultString) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            value = defaultString;
        }
        return value;
    }

    private long getLongSeconds(String localKey, long defaultSeconds) {
        long defaultValue = getLong(localKey, defaultSeconds);
        long remoteValue = remoteConfig.getLong(context, "news.full." + localKey, defaultValue);
        // For example, a remote value of 20 returns 20,000 ms, and with no remote or local value
        // the default of 5 returns 5,000 ms.
        return remoteValue * 1000L;
    }
}
