package com.elnetra.browser.main;

/**
 * Navigation actions of the bottom toolbar on the current tab.
 */
public interface MainActionListener {
    void goBack();

    void goForward();

    void stopLoading();

    void reload();

    void showTabSwitcher();

    /** Shows the home page; the toolbar passes null for the current tab. */
    void goHome(TabState tab);
}
