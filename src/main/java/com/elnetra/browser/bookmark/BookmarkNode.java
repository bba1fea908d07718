package com.elnetra.browser.bookmark;

/**
 * A bookmark entry handed to the home view by HomeDataListener; callers read no member of it.
 */
public class BookmarkNode {
}
