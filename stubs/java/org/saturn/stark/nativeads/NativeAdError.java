// Stand-in for the outside ad SDK (org.saturn.stark): the load error of the named API.
package org.saturn.stark.nativeads;

/**
 * Load error. The local inventory only ever fails with NETWORK_NO_FILL.
 */
public enum NativeAdError {
    NETWORK_NO_FILL
}
