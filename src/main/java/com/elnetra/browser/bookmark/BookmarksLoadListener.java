package com.elnetra.browser.bookmark;

import com.elnetra.browser.model.BookmarkItem;

import java.util.ArrayList;

/**
 * Receives the visited pages loaded for MainMessenger message 30; may be called on any thread.
 */
public interface BookmarksLoadListener {
    void onBookmarksLoaded(ArrayList<BookmarkItem> bookmarkPages);
}
