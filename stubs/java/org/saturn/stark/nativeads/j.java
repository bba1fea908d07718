// Stand-in for the outside ad SDK (org.saturn.stark): the network an obfuscated-API ad came from.
package org.saturn.stark.nativeads;

/**
 * Ad network type. The local inventory fills FACEBOOK_NATIVE for "an" and ADMOB_NATIVE for "ab"
 * placements; the other two are named by callers only.
 */
public enum j {
    FACEBOOK_NATIVE,
    ADMOB_NATIVE,
    APP_LOVIN_NATIVE,
    MY_TARGET_NATIVE
}
