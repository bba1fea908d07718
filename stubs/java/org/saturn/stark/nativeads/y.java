// Stand-in for the outside ad SDK (org.saturn.stark): the data of an obfuscated-API native ad,
// taken from the local ad inventory.
package org.saturn.stark.nativeads;

/**
 * Ad data: {@code m} title, {@code l} call-to-action, {@code j_3} icon, {@code i_3} main image
 * (never null; their path is null when the inventory names no file).
 */
public class y {
    public String m;
    public String l;
    public AdImage j_3;
    public AdImage i_3;
}
