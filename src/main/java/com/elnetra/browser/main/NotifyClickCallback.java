package com.elnetra.browser.main;

/**
 * Told when the speed-mode tip body or its close button is tapped.
 */
public interface NotifyClickCallback {
    void onNotifyClick();
}
