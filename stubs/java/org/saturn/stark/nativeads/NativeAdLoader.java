// Stand-in for the outside ad SDK (org.saturn.stark): the native ad loader of the named API.
// A load fills from the local ad inventory (see org.saturn.stark.AdInventory); nothing is built in.
package org.saturn.stark.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.saturn.stark.AdInventory;
import org.saturn.stark.nativeads.listener.NativeAdLoadListener;

/**
 * Loads one ad for a source strategy. The result is posted to the main looper, as a network's
 * would be; after {@link #destroy()} no result is delivered.
 */
public class NativeAdLoader {
    private final Context context;
    private final String sourceStrategy;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NativeAdLoadListener adListener;
    private boolean destroyed;

    private NativeAdLoader(Builder builder) {
        context = builder.context;
        sourceStrategy = builder.sourceStrategy;
    }

    public void setAdListener(NativeAdLoadListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads: the first placement of the source strategy with an inventory entry fills, else the
     * listener hears {@link NativeAdError#NETWORK_NO_FILL}.
     */
    public void load() {
        AdInventory.Entry entry = AdInventory.find(context, sourceStrategy);
        final NativeAd ad = entry == null ? null : new NativeAd(entry);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                if (ad != null) {
                    adListener.onAdLoaded(ad);
                } else {
                    adListener.onAdFailed(NativeAdError.NETWORK_NO_FILL);
                }
            }
        });
    }

    /** Destroys the loader; a pending result is dropped. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    public static class Builder {
        private final Context context;
        private String sourceStrategy;

        public Builder(Context context, String placement) {
            this.context = context;
        }

        /**
         * Sets the source strategy ("an:ID,ab:ID,..."). The timeout is accepted and not needed, as
         * the local inventory answers at once.
         */
        public Builder setSourceStrategy(String sourceStrategy, long timeoutMs) {
            this.sourceStrategy = sourceStrategy;
            return this;
        }

        /** Sets the request settings; they do not change a load from the local inventory. */
        public Builder setRequestParams(NativeRequestParams params) {
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(this);
        }
    }
}
