/*
 * Builds and shows a full-screen interstitial ad whose settings depend on the adType string passed
 * to the constructor. The constructor reads the wait time, source strategy, source timeout,
 * refresh interval and enable flag from config singletons, plus an expire strategy for two of the
 * three known types. It folds them into one CombAdRequest and creates a single
 * CombInterstitialLoader with a stats listener. load() asks that loader to preload. showIfDue()
 * checks the enable flag and a per-type last-request timestamp kept in preferences; once the
 * interval has passed it stores the new time and requests an ad, which is shown as soon as it
 * loads, and close and click events are reported with type-specific event ids.
 */
package com.elnetra.browser.ad;

import android.content.Context;

import com.elnetra.adconfig.GameFullScreenConfig;
import com.elnetra.adconfig.NewsFullScreenConfig;
import com.elnetra.browser.sp.PrefsHelper;
import com.elnetra.browser.stats.StatsReporter;
import com.elnetra.launcher.config.FbGlConfig;

import org.saturn.common.ConfigUtils;
import org.saturn.stark.interstitial.comb.CombAdRequest;
import org.saturn.stark.interstitial.comb.CombInterstitialAd;
import org.saturn.stark.interstitial.comb.CombInterstitialLoader;
import org.saturn.stark.interstitial.comb.CombRequestOptions;

/**
 * 全屏弹窗广告
 */

public final class FullScreenAd {

    /**
     * Created once at the end of the constructor; both load() and showIfDue() go through this
     * loader.
     */
    private CombInterstitialLoader loader;
    Context context;
    /**
     * These start at 5 s and 15 s in milliseconds, and each known adType branch overwrites them
     * from config.
     */
    private long waitMillis = 1000 * 5;
    private long timeoutMillis = 1000 * 15;
    private String placementId = "";
    /**
     * Held in minutes and converted to milliseconds in showIfDue(); for example, 180 becomes 180 *
     * 60 * 1000 = 10,800,000 ms.
     */
    private long refreshIntervalMinutes;
    private String expireStrategy ="";

    private CombRequestOptions requestConfig;

    private CombAdRequest adRequest;

    /**
     * When false, showIfDue() leaves due as false and never requests or shows an ad.
     */
    private boolean enabled;
    /**
     * The constructor argument replaces this default, and the value then selects the config
     * source, preference key, position id and event ids throughout.
     */
    String adType = "BB-Game-FullScreen-010";

    public FullScreenAd(Context context, String adType) {
        this.context = context;
        this.adType = adType;

        // In the game branch, each value prefers a remote config entry and falls back to the local
        // GameFullScreenConfig value passed as its default.
        if (adType.equals("BB-Game-FullScreen-010")){ // game
            waitMillis = GameFullScreenConfig.getInstance(context).getLong("stark.native.best.waiting.second", "Ia8gHyP", 5L);
            GameFullScreenConfig strategyConfig = GameFullScreenConfig.getInstance(context);
            // The fallback strategy is built as "an0:<fb.native.id>,ab1:<admob.interstitial.id>"
            // from two locally configured ids.
            String defaultStrategy = ConfigUtils.getString(strategyConfig, "ad.source.strategy",
                    "an0:" + strategyConfig.getString("fb.native.id", "") + ",ab1:" + strategyConfig.getString("admob.interstitial.id", ""));
            // The remote value wins over defaultStrategy, and placementId ends up holding the
            // whole strategy string passed to setSourceStrategy.
            placementId = strategyConfig.remoteConfig.getString(strategyConfig.context, "5a8loUV", "", defaultStrategy);
            timeoutMillis = GameFullScreenConfig.getInstance(context).getLong("stark.real.ad.source.timeout.second", "PHYWxVf", 20L);
            GameFullScreenConfig intervalConfig = GameFullScreenConfig.getInstance(context);
            long defaultInterval = intervalConfig.getLong("interval_m", 180L);
            refreshIntervalMinutes = intervalConfig.remoteConfig.getLong(intervalConfig.context, "7GcPdFO", defaultInterval);
            GameFullScreenConfig enableConfig = GameFullScreenConfig.getInstance(context);
            int defaultEnable = enableConfig.getInt("enable", 0);
            // Enabled only when the resolved value is exactly 1; the local default is 0, so the ad
            // stays off without a config entry.
            enabled = enableConfig.remoteConfig.getInt(enableConfig.context, "1PTpgbL", defaultEnable) == 1;
            // An empty string is used when no game expire strategy is configured.
            expireStrategy = FbGlConfig.getInstance(context).getStringOrDefault("game.full.expire.time.strategy", "");

            // The request options carry only the best waiting time.
            CombRequestOptions.Builder requestConfigBuilder = new CombRequestOptions.Builder();
            requestConfigBuilder.bestWaitingTime = waitMillis;
            requestConfig = requestConfigBuilder.build();

            CombAdRequest.Builder builder = new CombAdRequest.Builder().setSourceStrategy(placementId, timeoutMillis);
            builder.requestOptions =requestConfig;
            builder.expireStrategy = expireStrategy;//设置广告过期策略

            // The built request is handed to the loader created after the branches.
            adRequest = builder.build();

        }else if (adType.equals("BB-News-FullScreen-011")){ //news
            // The news type reads every value through NewsFullScreenConfig getters instead of raw
            // keys.
            waitMillis = NewsFullScreenConfig.getInstance(context).getBestWaitingTime();
            placementId = NewsFullScreenConfig.getInstance(context).getSourceStrategy();
            timeoutMillis = NewsFullScreenConfig.getInstance(context).getSourceTimeout();
            refreshIntervalMinutes = NewsFullScreenConfig.getInstance(context).getRequestInterval();
            enabled = NewsFullScreenConfig.getInstance(context).isEnabled();
            expireStrategy = FbGlConfig.getInstance(context).getStringOrDefault("news.full.expire.time.strategy", "");

            CombRequestOptions.Builder requestConfigBuilder = new CombRequestOptions.Builder();
            requestConfigBuilder.bestWaitingTime = waitMillis;
            requestConfig = requestConfigBuilder.build();

            CombAdRequest.Builder builder = new CombAdRequest.Builder().setSourceStrategy(placementId, timeoutMillis);
            builder.requestOptions =requestConfig;
            builder.expireStrategy = expireStrategy;//设置广告过期策略

            adRequest = builder.build();

        }else if (adType.equals("1")){

            // Type "1" reads the same news config but sets no expire strategy on the builder.
            waitMillis = NewsFullScreenConfig.getInstance(context).getBestWaitingTime();
            placementId = NewsFullScreenConfig.getInstance(context).getSourceStrategy();
            timeoutMillis = NewsFullScreenConfig.getInstance(context).getSourceTimeout();
            refreshIntervalMinutes = NewsFullScreenConfig.getInstance(context).getRequestInterval();
            enabled = NewsFullScreenConfig.getInstance(context).isEnabled();

            CombRequestOptions.Builder requestConfigBuilder = new CombRequestOptions.Builder();
            requestConfigBuilder.bestWaitingTime = waitMillis;
            requestConfig = requestConfigBuilder.build();

            CombAdRequest.Builder builder = new CombAdRequest.Builder().setSourceStrategy(placementId, timeoutMillis);
            builder.requestOptions =requestConfig;

            adRequest = builder.build();
        }

        loader = new CombInterstitialLoader(context, adRequest, adType);
        // Forwards each stats event id with a count of 1 and maps adType to an ad position id.
        loader.statsListener = new org.saturn.stark.interstitial.comb.stats.StatsListener() {
            /**
             * 统计事件上报
             *
             * @param adShowEventId 事件 id
             */
            @Override
            public final void onEvent(int adShowEventId) {
                StatsReporter.reportEvent(context, adShowEventId, 1);
            }

            /**
             * 获取当前的广告位id
             */
            @Override
            public final int getAdPositionId() {
                // Game maps to 9020, both news types map to 9040, and any other value maps to
                // 9000.
                if (adType.equals("BB-Game-FullScreen-010"))
                    return 9020;
                else if (adType.equals("BB-News-FullScreen-011") || adType.equals("1"))
                    return 9040;
                else
                    return 9000;
           }
        };

    }


    public final void showIfDue() {
        // Stays false when the ad is disabled, so the request at the end of the method is skipped.
        boolean due = false;
        if ( enabled) {

            // Stays 0 for an unknown adType, so the elapsed time equals the current clock and is
            // far beyond any interval.
            long lastRequestTime = 0;

            if (adType.equals("BB-Game-FullScreen-010")){ //game
                lastRequestTime = PrefsHelper.getLong(context, "sp_key_fb_game_last_request_time", 0L);

            }else if (adType.equals("BB-News-FullScreen-011")){  //新闻全屏弹窗

                // Both news types read and write this one key, so they share one refresh timer.
                lastRequestTime = com.pluto.launcher.prefs.LauncherPrefs.getLong(context, "sp_key_fb_news_fullscreen_last_request_time");

            }else if (adType.equals("1")){  //新闻全屏弹窗

                lastRequestTime = com.pluto.launcher.prefs.LauncherPrefs.getLong(context, "sp_key_fb_news_fullscreen_last_request_time");

            }

            final long currentTime = System.currentTimeMillis();
            // Due if the clock is earlier than the stored time, or if strictly more than the
            // interval has passed; with 180 min and a last time t, t + 3 h + 1 ms is due while t +
            // 2 h, or exactly t + 3 h, is not.
            due = (currentTime < lastRequestTime)
                    || (currentTime - lastRequestTime > refreshIntervalMinutes * 60L * 1000L);
            if (due) {
                // The timestamp is stored before the request, so a slow or failed load still uses
                // up the whole interval.
                lastRequestTime = currentTime;

                if (adType.equals("BB-Game-FullScreen-010")){
                    PrefsHelper.putLong(context, "sp_key_fb_game_last_request_time", lastRequestTime);

                }else if (adType.equals("BB-News-FullScreen-011")){
                    com.pluto.launcher.prefs.LauncherPrefs.putLong(context, "sp_key_fb_news_fullscreen_last_request_time", lastRequestTime);

                }else if (adType.equals("1")){
                    com.pluto.launcher.prefs.LauncherPrefs.putLong(context, "sp_key_fb_news_fullscreen_last_request_time", lastRequestTime);

                }

            }

        }

        if (due && loader != null) {
            // Each due call makes a fresh request, and the loaded ad is shown right inside
            // onAdLoaded.
            loader.requestAd(new CombInterstitialLoader.LoadListener() {
                /**
                 * 广告数据加载完成后会回调该接口
                 */
                @Override
                public final void onAdLoaded(CombInterstitialAd ad) {
                    // Set before show() so that close and click events from this ad reach the
                    // reporter.
                    ad.eventListener = new CombInterstitialAd.EventListener() {
                        @Override
                        public final void onClose() {
                            // Close events are reported as 8542 for game and 8561 for either news
                            // type.
                            if (adType.equals("BB-Game-FullScreen-010")){
                                StatsReporter.reportEvent(context, 8542,1);

                            }else if (adType.equals("BB-News-FullScreen-011")){
                                StatsReporter.reportEvent(context, 8561,1);

                            }else if (adType.equals("1")){
                                StatsReporter.reportEvent(context, 8561,1);

                            }

                        }

                        @Override
                        public final void onClick() {
                            // Click events are reported as 8543 for game and 8562 for either news
                            // type.
                            if (adType.equals("BB-Game-FullScreen-010")){
                                StatsReporter.reportEvent(context, 8543,1);

                            }else if (adType.equals("BB-News-FullScreen-011")){
                                StatsReporter.reportEvent(context, 8562,1);

                            }else if (adType.equals("1")){
                                StatsReporter.reportEvent(context, 8562,1);

                            }

                        }


                    };

                    ad.show();
                }

                // A failure does nothing, and the stored timestamp is kept, so the next try waits
                // a full interval.
                @Override
                public final void onAdFailed(String reason) {

                }
            });
        }
    }

    /**
     * Preloads through the loader without checking the enable flag or the interval.
     */
    public final void load() {
        if (loader != null) {
            loader.load();
        }
    }



}
