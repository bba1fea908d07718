package com.elnetra.browser.navigation;

/**
 * Where a navigation request came from.
 */
public enum NavigationSource {
    TYPED
}
