package com.elnetra.browser.homepage;

import com.elnetra.browser.bookmark.BookmarkNode;
import com.elnetra.browser.sites.RecommendedSite;

import java.util.ArrayList;

/**
 * Callback from a home-data loader to the home view; may be called on any thread.
 */
public interface HomeDataListener {
    void onBookmarksLoaded(ArrayList<BookmarkNode> bookmarkPages);
    void onRecommendedSitesLoaded(ArrayList<RecommendedSite> sites);
}
