// Stand-in for the outside ad SDK (org.saturn.stark): a native ad of the named API, filled from
// the local ad inventory.
package org.saturn.stark.nativeads;

import android.view.View;

import org.saturn.stark.AdInventory;

/**
 * A loaded native ad: its data, its network and its event listener.
 */
public class NativeAd {
    /** How long a filled ad stays valid: one hour. */
    private static final long VALID_MILLIS = 60L * 60L * 1000L;

    private final AdNetworkType adType;
    private final AdData adData;
    private EventListener eventListener;

    NativeAd(AdInventory.Entry entry) {
        adType = AdInventory.NETWORK_FACEBOOK.equals(entry.network) ? AdNetworkType.FACEBOOK : AdNetworkType.ADMOB;
        adData = new AdData();
        adData.titleElement = new AdElement(entry.title);
        adData.contentElement = entry.body == null ? null : new AdElement(entry.body);
        adData.label = entry.cta;
        adData.imageUrl = entry.image;
        adData.iconUrl = entry.icon;
        adData.loadTime = System.currentTimeMillis();
        adData.validMillis = VALID_MILLIS;
    }

    public AdData getAdData() {
        return adData;
    }

    public AdNetworkType getAdType() {
        return adType;
    }

    /** Sets the listener for impressions and clicks. */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** The ad's texts, local image paths, fill time and validity. */
    public static class AdData {
        public AdElement titleElement;
        public AdElement contentElement;
        public String label;
        public String imageUrl;
        public String iconUrl;
        public long loadTime;
        public long validMillis;
    }

    /** Impression and click callbacks. */
    public interface EventListener {
        void onImpression(View view);

        void onClick(View view);
    }
}
