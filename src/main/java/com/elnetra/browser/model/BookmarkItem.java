package com.elnetra.browser.model;

/**
 * One list entry: a saved page (id, title) or a bookmark/history suggestion (url, title, icon),
 * plus the selection flag of the edit mode.
 */
public class BookmarkItem {

    public long id;
    public String title;
    public String url;
    /** Favicon as encoded image bytes. */
    public byte[] icon;
    public boolean checked;
}
