package com.elnetra.browser.main;

/**
 * Hears the input bar recommendation: closed, download tapped, or a state (above 0 means stop showing).
 */
public interface RecommendListener {
    void onDismiss();
    void onDownloadClick();
    void onStateChanged(int state);
}
