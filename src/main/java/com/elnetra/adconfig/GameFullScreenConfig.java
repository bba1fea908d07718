package com.elnetra.adconfig;

import android.content.Context;
import android.text.TextUtils;

import org.interlaken.common.config.PropConfig;
import org.saturn.remote.config.RemoteConfig;

/**
 * Double-checked singleton over game_full_screen.prop, the game full-screen ad settings. Remote
 * values override local ones, which override the coded defaults.
 */
public class GameFullScreenConfig extends PropConfig {
    public Context context;
    public RemoteConfig remoteConfig = new RemoteConfig();
    private static volatile GameFullScreenConfig instance;

    private GameFullScreenConfig(Context context) {
        super(context, "game_full_screen.prop");
        this.context = context;
    }

    public static GameFullScreenConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (GameFullScreenConfig.class) {
                if (instance == null) {
                    instance = new GameFullScreenConfig(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * A missing or empty value gives defaultString.
     */
    public final String getString(String key, String defaultString) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) {
            value = defaultString;
        }
        return value;
    }

    /**
     * Seconds to milliseconds, e.g. 5 becomes 5,000. The local value is the fallback of the
     * remote key.
     */
    public final long getLong(String localKey, String remoteKey, long defaultSeconds) {
        long defaultValue = getLong(localKey, defaultSeconds);
        long remoteValue = remoteConfig.getLong(context, remoteKey, defaultValue);
        return remoteValue * 1000L;
    }
}
