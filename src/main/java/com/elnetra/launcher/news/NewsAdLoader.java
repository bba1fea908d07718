/*
 * Keeps at most one fetched native ad and serves it to a news feed. getAdInfo turns the cached ad
 * into a NewsAdInfo if it is still unshown and within its validity window, and it starts a new
 * fetch whenever none is in flight. The load listener refills the cache and sets the window, a
 * delayed task gives up on a slow fetch, and destroy cancels everything. Subclasses set the
 * switch, intervals and placement ids. The Handler is bound to the Looper of the constructing
 * thread, so timeouts run there.
 */
package com.elnetra.launcher.news;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.elnetra.launcher.config.NewsFbConfig;

import java.lang.ref.WeakReference;

import org.saturn.config.PropConfigHelper;
import org.saturn.stark.nativeads.AdElement;
import org.saturn.stark.nativeads.AdNetworkType;
import org.saturn.stark.nativeads.NativeAd;
import org.saturn.stark.nativeads.NativeAdError;
import org.saturn.stark.nativeads.NativeAdLoader;
import org.saturn.stark.nativeads.NativeRequestParams;

public abstract class NewsAdLoader {
    public interface AdListener{
        void onAdLoaded();
        void onAdFailed();
    }
    protected boolean adsEnabled = true;
    protected int loadLimit = 5;
    protected int firstAdInterval = 2;
    protected int adInterval = 8;
    /**
     * Fixed 15-second limit for a fetch, separate from the configured network timeout.
     */
    private long timeoutMillis = 15000;
    /**
     * One hour, 3,600,000 ms: the validity given to ads that are not UNION_OFFER.
     */
    private static long expireMillis = 60L * 60L * 1000L;
    public AdListener listener;

    public NewsAdLoader(Context context){
        this.context = context.getApplicationContext();
    }
    private NativeAdLoader nativeAdLoader;
    private boolean loading;
    /**
     * second is true until the ad records an impression; after that the ad is not served again.
     */
    private Pair<NativeAd, Boolean> cachedAd;
    private long adLoadTime;
    private long adValidMillis;

    protected String fbPlacementId;
    protected String admobPlacementId;

    private WeakReference<Object> clickListenerRef;

    private Handler handler = new Handler();

    public final NewsAdInfo getAdInfo(){
        NewsAdInfo info = null;
        if(cachedAd != null && cachedAd.second){
            long current = System.currentTimeMillis();
            // Fresh only while now lies between the load time and load time plus validity. An ad
            // loaded at 0 with 3,600,000 ms is expired at 3,600,001, or if the clock reads before
            // 0.
            boolean expire  =!(current >= adLoadTime && current - adLoadTime <= adValidMillis);
            if(!expire && cachedAd.first != null){
                NativeAd ad = cachedAd.first;
                AdElement titlePart = ad.getAdData().titleElement;
                String title = titlePart == null ? null :titlePart.text;
                AdElement contentPart = ad.getAdData().contentElement;
                String content = contentPart == null ? null :contentPart.text;
                // An ad with neither title nor body yields null, though a new fetch may still
                // start below.
                if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)){
                    info = new NewsAdInfo();
                    info.itemType = 201;
                    info.displayType  = 1;
                    info.primaryText = title;
                    info.secondaryText = content;
                    info.label = ad.getAdData().label;
                    info.imageUrl = ad.getAdData().imageUrl;
                    info.iconUrl = ad.getAdData().iconUrl;
                    info.nativeAd = ad;
                }
            }
        }
        // Fetches even when a cached ad was just returned, so a later call may get a newer one.
        if(!loading){
            com.elnetra.launcher.stats.StatsHelper.logEvent(context, 2000);
            NativeAdLoader.Builder builder = new NativeAdLoader.Builder(context, "BB-NewsDetail-S-009");
            NewsFbConfig cfg = NewsFbConfig.getInstance(context);
            // Configured seconds become milliseconds; the default 20 gives 20,000.
            long timeout = NewsFbConfig.getInstance(context).getLongSeconds("timeout.second.news.ads", "yHnHGkf", 20L);
            // The default source order lists the Facebook id and then the AdMob id. The local key
            // may replace it, and that result is the fallback of the remote lookup.
            String priority = "an:" + cfg.getSearchNewsId()
                    + ",ab:" + cfg.getAdmobSearchNewsId();
            String strategy = PropConfigHelper.getString(cfg, "source.strategy.news.ads", priority);
            builder = builder.setSourceStrategy(cfg.remoteConfig.getString(cfg.context, "7HvsFYa", "", strategy), timeout);
            NativeRequestParams.Builder requestBuilder = new NativeRequestParams.Builder();
            requestBuilder.prepareImage = false;
            requestBuilder.prepareIcon = false;
            requestBuilder.bestWaitingMillis = NewsFbConfig.getInstance(context).getLongSeconds("best.waiting.second.news.ads", "lG5nUpx", 5L);
            requestBuilder.requestTypeEnabled = NewsFbConfig.getInstance(context).getIntValue("request.type.news.ads", "VGmRU2Z", 0) != 0;
            requestBuilder.checkFbApp = NewsFbConfig.getInstance(context).getIntValue("stark.check.fb.app.news.banner", "v0Em8l", 1) == 1;
            String expireStrategy = NewsFbConfig.getInstance(context).getString("news.expire.time.strategy");
            if(TextUtils.isEmpty(expireStrategy)){
                expireStrategy = "";
            }
            nativeAdLoader = builder.setRequestParams(requestBuilder.setExpireStrategy(expireStrategy).build()).build();
            nativeAdLoader.setAdListener(loadListener);
            nativeAdLoader.load();
            loading = true;
        }
        // Posted on every call, even when no fetch started; any load result clears all pending
        // timeouts at once.
        handler.postDelayed(timeoutTask, timeoutMillis);
        return info;
    }

    org.saturn.stark.nativeads.listener.NativeAdLoadListener loadListener = new org.saturn.stark.nativeads.listener.NativeAdLoadListener() {
        @Override
        public void onAdLoaded(final NativeAd ad) {
            if(handler != null) {
                // Clears every pending timeout, not just the one for this fetch.
                handler.removeCallbacksAndMessages(null);
            }
            com.elnetra.launcher.stats.StatsHelper.logEvent(context, 2001);
            loading = false;
            cachedAd = new Pair<NativeAd, Boolean>(ad, true);
            // UNION_OFFER ads carry their own load time and validity; other ads are stamped now
            // with the one-hour default.
            if(ad.getAdType() == AdNetworkType.UNION_OFFER){
                adLoadTime = ad.getAdData().loadTime;
                adValidMillis = ad.getAdData().validMillis;
            }else{
                adLoadTime = System.currentTimeMillis();
                adValidMillis = expireMillis;
            }
            ad.setEventListener(new NativeAd.EventListener() {
                @Override
                public void onImpression(View view) {
                    com.elnetra.launcher.stats.StatsHelper.logEvent(context, 2005);
                    // Only the ad that is still cached is marked shown, so an impression from an
                    // older ad leaves a newer one servable.
                    if(ad == cachedAd.first){
                        cachedAd = new Pair<NativeAd, Boolean>(ad, false);
                    }
                    if(clickListenerRef != null && clickListenerRef.get() != null){
                        clickListenerRef.get();
                    }
                }

                @Override
                public void onClick(View view) {
                    com.elnetra.launcher.stats.StatsHelper.logEvent(context, 2006);
                    if(clickListenerRef != null && clickListenerRef.get() != null){
                        clickListenerRef.get();
                    }
                }
            });
            if(listener != null){
                listener.onAdLoaded();
            }
        }

        @Override
        public void onAdFailed(NativeAdError starkError) {
            com.elnetra.launcher.stats.StatsHelper.logEvent(context, 2004);
            if(handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            loading = false;
            // The listener hears of a failure only when an error object is supplied.
            if(listener != null && starkError != null){
                starkError.toString();
                listener.onAdFailed();
            }
        }
    };

    Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            // Clearing loading lets the next getAdInfo start a fresh fetch. Dropping the listener
            // means this loader's later results reach no one.
            loading = false;
            nativeAdLoader.destroy();
            if(listener != null) {
                listener.onAdFailed();
                listener = null;
            }
            com.elnetra.launcher.stats.StatsHelper.logEvent(context, 2011);
        }
    };

    protected Context context;
    /**
     * Cancels pending timeouts and the loader, and reports failure only if a fetch was still in
     * flight.
     */
    public final void destroy(){
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if(nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
        if(loading && listener != null){
            listener.onAdFailed();
        }
    }

    /**
     * These return the defaults above until a subclass such as NewsAdConfigLoader loads
     * configuration.
     */
    public final boolean isEnabled() {
        return adsEnabled;
    }

    public final int getFirstAdInterval() {
        return firstAdInterval;
    }

    public final int getAdInterval() {
        return adInterval;
    }

}
