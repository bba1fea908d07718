/*
 * Runs one native ad request at a time through the ad library types, reports a numbered stats
 * event at each stage, and keeps the last loaded ad so a repeat loadAd can return it without a new
 * request. Callers set the public fields before calling loadAd. adAdapterListener receives the
 * success or error, stores the ad, attaches the view callbacks and forwards results to the
 * AdLoadListener. The requesting flag blocks a second request while one is pending and makes
 * destroy report a failure for it. Event ids are adCode plus a fixed offset, or fixed defaults
 * when adCode is 0.
 */
package com.elnetra.browser.ad;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;
import android.view.View;

import com.elnetra.browser.stats.StatsReporter;

import java.lang.ref.WeakReference;

import org.saturn.stark.nativeads.j;
import org.saturn.stark.nativeads.k;
import org.saturn.stark.nativeads.l;
import org.saturn.stark.nativeads.m;
import org.saturn.stark.nativeads.p;

public final class NativeAdLoader {
    public String placement;

    private WeakReference<Object> activityRef;
    private AdLoadListener listener;

    private l adLoader;
    private Context context;
    private Handler handler = new Handler();
    
    // caching the ad
    private Pair<k, Boolean> cachedAd;
    /**
     * The Boolean in cachedAd is true while the ad may be served again and turns false in the
     * first view callback or in markConsumed. cachedTime is when the ad was stored.
     */
    private long cachedTime;
    private boolean requesting;
    private static long cacheDuration = 60L * 60L * 1000L;

    public long timeout = 20 * 1000L;
    public long bestWaiting = 5 * 1000L;
    public boolean parallelRequest = false;
    public String sourceStrategy = "";
    /**
     * Stays 0 unless a caller sets it. With 0, a cached ad is expired once at least one
     * millisecond has passed.
     */
    public long cacheExpireMs = 0L;
    public int adCode;
    /**
     * A value of 0 means those click events are not reported.
     */
    public int clickEventId;

    public boolean checkFbApp;

    public String expireStrategy;

    public NativeAdLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * load a native ad, or hand the cached one to the callback while it is still fresh.
     */
    public final void loadAd(final AdLoadListener callback) {

        // Reported on every call, including calls served from cache. For example, adCode 9183
        // reports 9183 here and 9184 when a real request starts.
        StatsReporter.reportEvent(context, adCode == 0 ? 9147 : adCode, 1);

        // The listener is replaced on every call, so only the latest caller hears a pending
        // request's result.
        listener = callback;
        // check the cache first
        if (cachedAd != null && cachedAd.second) {
            long currentTime = System.currentTimeMillis();
            long diffTime = currentTime - cachedTime;
            // A system clock set earlier than cachedTime also counts as expired.
            boolean expireFlag = currentTime < cachedTime || diffTime > cacheExpireMs;
            if (!expireFlag) {
                callback.onAdLoaded(cachedAd.first);
                return;
            }
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // While a request is pending, a new call only swaps the listener, and the pending result
        // goes to the new one.
        if (!requesting) {
            StatsReporter.reportEvent(context, adCode == 0 ? 9148 : adCode + 1, 1);
            l.a_2 builder = new l.a_2(context, placement).c(sourceStrategy, timeout);

            m.a_2 adBuilder = new m.a_2();
            adBuilder.a = false;
            adBuilder.b = false;

            adBuilder.e = bestWaiting;
            adBuilder.c = parallelRequest;
            adBuilder.i = checkFbApp;

            org.saturn.stark.nativeads.m config = adBuilder.a(expireStrategy).a();

            adLoader = builder.a(config).a();

            adLoader.a(adAdapterListener);
            adLoader.a();
            // Both adapter callbacks clear this flag. destroy checks it to report an abandoned
            // request.
            requesting = true;
        }
    }

    /**
     * mark the cached ad as being consumed
     *
     * @param ad the ad
     */
    public final void markConsumed(k ad) {
        // Only the exact cached instance is marked, compared by reference. Any other ad is
        // ignored.
        if (ad != null && cachedAd != null && ad == cachedAd.first) {
            cachedAd = new Pair<k, Boolean>(ad, false);
        }
    }

    /**
     * call this method when no longer used.
     */
    public final void destroy() {
        // With a request pending, this reports adCode + 17 (9164 by default) and sends onAdFailed
        // to the current listener.
        if (handler != null) {
            // remove all callbacks and messages
            handler.removeCallbacksAndMessages(null);
        }
        if (adLoader != null) {
            adLoader.c();
        }
        if (requesting) {
            StatsReporter.reportEvent(context, adCode == 0 ? 9164 : adCode + 17, 1);
            if (listener != null) {
                listener.onAdFailed();
            }
        }
    }

    /**
     * Receives the library's results. Both a(k) and a(p) clear requesting, so the next loadAd can
     * start a new request.
     */
    org.saturn.stark.nativeads.a.a_2 adAdapterListener = new org.saturn.stark.nativeads.a.a_2() {

        @Override
        public final void a(final k ad) {
            if (handler != null) {
                // remove all callbacks and messages
                handler.removeCallbacksAndMessages(null);
            }

            StatsReporter.reportEvent(context, adCode == 0 ? 9149 : adCode + 2, 1);
            if (ad != null) {
                // Per-type load events are +3 and +4 for the first two types and +5 for any type
                // not listed. The remaining two types report nothing.
                j adType = ad.a();
                if (adType == j.FACEBOOK_NATIVE) {
                    StatsReporter.reportEvent(context, adCode == 0 ? 9150 : adCode + 3, 1);
                } else if (adType == j.ADMOB_NATIVE) {
                    StatsReporter.reportEvent(context, adCode == 0 ? 9151 : adCode + 4, 1);
                } else if(adType==j.APP_LOVIN_NATIVE){
                    if (0 != 0) {
                        StatsReporter.reportEvent(context, 0, 1);
                    }
                }  else if (adType == j.MY_TARGET_NATIVE) {
                    if (0 != 0) {
                        StatsReporter.reportEvent(context, 0, 1);
                    }
                } else {
                    StatsReporter.reportEvent(context, adCode == 0 ? 9152 : adCode + 5, 1);
                }
            }

            // Stored as reusable until its impression, so a later loadAd within cacheExpireMs gets
            // this same ad.
            requesting = false;
            cachedAd = new Pair<k, Boolean>(ad, true);
            cachedTime = System.currentTimeMillis();

            // The first callback marks the cached ad as used. The second reports the click and
            // forwards it to the listener. Both read the current field values, not the ones set
            // when loading.
            ad.a(new k.a_2() {
                @Override
                public final void a(View view) {

                    if (ad != null) {
                        j adType = ad.a();
                        if (adType == j.FACEBOOK_NATIVE) {
                            StatsReporter.reportEvent(context, adCode == 0 ? 9153 : adCode + 6, 1);
                        } else if (adType == j.ADMOB_NATIVE) {
                            StatsReporter.reportEvent(context, adCode == 0 ? 9154 : adCode + 7, 1);
                        } else if(adType==j.APP_LOVIN_NATIVE){
                            if (0 != 0) {
                                StatsReporter.reportEvent(context, 0, 1);
                            }
                        } else if (adType == j.MY_TARGET_NATIVE) {
                            if (0 != 0) {
                                StatsReporter.reportEvent(context, 0, 1);
                            }
                        } else {
                            StatsReporter.reportEvent(context, adCode == 0 ? 9155 : adCode + 8, 1);
                        }
                    }

                    StatsReporter.reportEvent(context, adCode == 0 ? 9156 : adCode + 9, 1);
                    // Once this callback runs, the ad is no longer served from cache, so the next
                    // loadAd requests a new one.
                    if (ad == cachedAd.first) {
                        cachedAd = new Pair<k, Boolean>(ad, false);
                    }

                    if (activityRef != null && activityRef.get() != null) {
                        activityRef.get();
                    }
                }

                @Override
                public final void b(View view) {

                    if (ad != null) {
                        j adType = ad.a();
                        if (adType == j.FACEBOOK_NATIVE) {
                            StatsReporter.reportEvent(context, adCode == 0 ? 9157 : adCode + 10, 1);
                        } else if (adType == j.ADMOB_NATIVE) {
                            StatsReporter.reportEvent(context, adCode == 0 ? 9158 : adCode + 11, 1);
                        } else if(adType==j.APP_LOVIN_NATIVE){
                            // Clicks on these two networks report the view's click event ids, e.g.
                            // 9305 + 1 = 9306 for the web page placement. Other networks use the
                            // adCode offsets.
                            if (clickEventId != 0) {
                                StatsReporter.reportEvent(context, clickEventId + 1, 1);
                            }
                        }  else if (adType == j.MY_TARGET_NATIVE) {
                            if (clickEventId != 0) {
                                StatsReporter.reportEvent(context, clickEventId, 1);
                            }
                        } else {
                            StatsReporter.reportEvent(context, adCode == 0 ? 9159 : adCode + 12, 1);
                        }
                    }

                    // Reported for every click, after the per-type event.
                    StatsReporter.reportEvent(context, adCode == 0 ? 9160 : adCode + 13, 1);
                    if (activityRef != null && activityRef.get() != null) {
                        activityRef.get();
                    }

                    if (listener != null) {
                        listener.onAdClicked();
                    }
                }
            });

            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        }

        @Override
        public final void a(p error) {
            // No fill is reported as +15 (9162 by default), and any other error as +14 (9161 by
            // default).
            if (error == p.NETWORK_NO_FILL) {
                StatsReporter.reportEvent(context, adCode == 0 ? 9162 : adCode + 15, 1);
            } else {
                StatsReporter.reportEvent(context, adCode == 0 ? 9161 : adCode + 14, 1);
            }
            if (handler != null) {
                // remove all callbacks and messages
                handler.removeCallbacksAndMessages(null);
            }
            requesting = false;
            if (listener != null) {
                if (error != null) {
                    error.toString();
                    listener.onAdFailed();
                }
            }
        }
    };

    /**
     * Carries the results of a request. onAdFailed can also come from destroy, and from
     * LinearAdView for disabled placements.
     */
    public interface AdLoadListener {

        void onAdLoaded(k ad);

        void onAdClicked();

        void onAdFailed();
    }
}
