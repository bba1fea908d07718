// Stand-in for the outside ad SDK (org.saturn.stark): the icon or main image of an ad.
package org.saturn.stark.nativeads;

/**
 * Image of an ad; {@code b} is the local file path from the ad inventory, or null.
 */
public class AdImage {
    public String b;

    AdImage(String path) {
        b = path;
    }
}
