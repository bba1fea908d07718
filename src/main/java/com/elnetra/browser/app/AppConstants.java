package com.elnetra.browser.app;

/**
 * App-wide constants.
 */
public final class AppConstants {

    /** Product id reported to analytics. */
    public static final String PRODUCT_ID = "browser";

    private AppConstants() {
    }
}
