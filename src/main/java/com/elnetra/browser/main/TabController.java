package com.elnetra.browser.main;

import java.util.ArrayList;

/**
 * The open tabs and the one shown.
 */
public class TabController {
    public final ArrayList<TabState> tabs = new ArrayList<TabState>();
    public TabState currentTab;

    public TabState getCurrentTab() {
        return currentTab;
    }
}
