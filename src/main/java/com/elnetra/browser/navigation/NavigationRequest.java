package com.elnetra.browser.navigation;

/**
 * A query the user asked for, with its source and the time it was made.
 */
public final class NavigationRequest {
    public final String text;
    public final NavigationSource source;
    public final long timeMillis;

    public NavigationRequest(String text, NavigationSource source, long timeMillis) {
        this.text = text;
        this.source = source;
        this.timeMillis = timeMillis;
    }
}
