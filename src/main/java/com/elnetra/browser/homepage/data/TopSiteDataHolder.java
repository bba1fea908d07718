package com.elnetra.browser.homepage.data;

import com.pluto.launcher.search.lib.TopSiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The top sites the home grid shows.
 */
public class TopSiteDataHolder {
    public List<TopSiteInfo> topSites = new ArrayList<TopSiteInfo>();

    /**
     * Replaces the shown list with the service's latest one. arg is the message's arg1, which
     * the sender leaves 0; the whole list always replaces the old one.
     */
    @SuppressWarnings("unchecked")
    public void update(List data, int arg) {
        topSites = data != null ? new ArrayList<TopSiteInfo>(data) : new ArrayList<TopSiteInfo>();
    }
}
