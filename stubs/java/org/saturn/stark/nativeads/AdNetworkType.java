// Stand-in for the outside ad SDK (org.saturn.stark): the network a named-API ad came from.
package org.saturn.stark.nativeads;

/**
 * Ad network type. The local inventory fills FACEBOOK for "an" and ADMOB for "ab" placements;
 * UNION_OFFER is named by callers only.
 */
public enum AdNetworkType {
    FACEBOOK,
    ADMOB,
    UNION_OFFER
}
