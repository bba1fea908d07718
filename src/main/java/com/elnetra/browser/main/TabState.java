package com.elnetra.browser.main;

import android.webkit.WebView;

/**
 * State of one browser tab and the WebView behind it.
 */
public class TabState {
    public boolean incognito;
    public boolean loading;
    /** True while the tab shows the home page instead of its WebView. */
    public boolean homePage = true;
    public WebView webView;

    public boolean isHomePage() {
        return homePage;
    }

    /**
     * Page options (such as saving the page) apply to a loaded web page only.
     */
    public boolean hasPageOptions() {
        return !homePage && !loading;
    }
}
