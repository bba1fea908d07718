// Stand-in for the outside ad SDK (org.saturn.stark): the interstitial loader. A request fills
// from the local ad inventory (see org.saturn.stark.AdInventory); nothing is built in.
package org.saturn.stark.interstitial.comb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.saturn.stark.AdInventory;
import org.saturn.stark.interstitial.comb.stats.StatsListener;

/**
 * Loads an interstitial for the request's source strategy. Results are posted to the main looper,
 * as a network's would be.
 */
public class CombInterstitialLoader {
    /** Set by the app; this stand-in names no event ids and reports none. */
    public StatsListener statsListener;

    private final Context context;
    private final CombAdRequest request;
    private CombInterstitialAd preloaded;

    public CombInterstitialLoader(Context context, CombAdRequest request, String adType) {
        this.context = context;
        this.request = request;
    }

    /**
     * Hands the preloaded ad, else a newly filled one, to {@code listener.onAdLoaded}; without a
     * request or an inventory entry the listener hears {@code onAdFailed}.
     */
    public void requestAd(final LoadListener listener) {
        final CombInterstitialAd ad = preloaded != null ? preloaded : fill();
        preloaded = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ad != null) {
                    listener.onAdLoaded(ad);
                } else {
                    listener.onAdFailed(request == null ? "no request" : "no fill");
                }
            }
        });
    }

    /** Preloads an ad for the next {@link #requestAd}, unless one is already waiting. */
    public void load() {
        if (preloaded == null) {
            preloaded = fill();
        }
    }

    private CombInterstitialAd fill() {
        if (request == null) {
            return null;
        }
        AdInventory.Entry entry = AdInventory.find(context, request.sourceStrategy);
        return entry == null ? null : new CombInterstitialAd(context, entry);
    }

    /** Load result. */
    public interface LoadListener {
        void onAdLoaded(CombInterstitialAd ad);

        void onAdFailed(String reason);
    }
}
