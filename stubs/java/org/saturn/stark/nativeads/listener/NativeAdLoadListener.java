// Stand-in for the outside ad SDK (org.saturn.stark): the load listener of the named API.
package org.saturn.stark.nativeads.listener;

import org.saturn.stark.nativeads.NativeAd;
import org.saturn.stark.nativeads.NativeAdError;

/**
 * Load result of a NativeAdLoader.
 */
public interface NativeAdLoadListener {
    void onAdLoaded(NativeAd ad);

    void onAdFailed(NativeAdError error);
}
