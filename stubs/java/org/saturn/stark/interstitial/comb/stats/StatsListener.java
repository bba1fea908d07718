// Stand-in for the outside ad SDK (org.saturn.stark): the stats callback of the interstitial loader.
package org.saturn.stark.interstitial.comb.stats;

/**
 * Stats callback the app hands to a CombInterstitialLoader. This stand-in names no event ids, so it
 * reports none.
 */
public interface StatsListener {
    void onEvent(int eventId);

    int getAdPositionId();
}
