package com.elnetra.browser.main;

/**
 * What the address bar and the home page ask of the browser.
 */
public interface BrowserController {
    void onAddressBarFocused();

    TabController getTabController();

    /** The trimmed query, or null when the field is empty. */
    void onQueryChanged(String query);

    void onCancelSearch();

    void showSearchEngines();

    /** true reloads, false stops loading. */
    void reloadOrStop(boolean reload);

    void showMenu();

    /** Opens the text as a URL, or searches for it with the selected engine. */
    void onQuerySubmitted(String text);
}
