package com.elnetra.browser.sites;

/**
 * A recommended site handed to the home view by HomeDataListener; callers read no member of it.
 */
public class RecommendedSite {
}
