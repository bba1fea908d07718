package com.elnetra.browser.main;

/**
 * What the bottom toolbar asks of the main screen's own UI.
 */
public interface BrowserUiController {
    void dismissPopups();

    void finishToolbarAction();

    void resetHomeState();

    void refreshHomeView();

    void exitBrowser();

    void onSettingsOpened();

    void toggleOptionMenu();
}
