// Stand-in for the outside ad SDK (org.saturn.stark): a text part of a named-API native ad.
package org.saturn.stark.nativeads;

/**
 * A text part (title or body) of an ad.
 */
public class AdElement {
    public String text;

    AdElement(String text) {
        this.text = text;
    }
}
