package com.elnetra.browser.bookmark;

/**
 * Implemented by the activity hosting {@link SavedPagesFragment}.
 */
public interface PagesActionListener {

    /** The saved pages list was (re)loaded and shown. */
    void onPagesLoaded();

    /** In edit mode, whether every item is checked after a toggle. */
    void onAllCheckedChanged(boolean allChecked);

    /** In edit mode, the number of checked items after a toggle. */
    void onCheckedCountChanged(int count);

    /** Opens the saved page with the key "saved_page_" + id + "file_name_end" + title. */
    void openSavedPage(String key);
}
