package com.elnetra.browser.main;

import android.os.Handler;

/**
 * Holds the main screen's handler, so views and other screens can post to it.
 * Message 8: a typed NavigationRequest to record. Message 30: a BookmarksLoadListener
 * that gets the visited pages.
 */
public final class MainMessenger {
    private static final MainMessenger INSTANCE = new MainMessenger();

    /** Null while no main screen is alive. */
    public Handler handler;

    private MainMessenger() {
    }

    public static MainMessenger getInstance() {
        return INSTANCE;
    }
}
