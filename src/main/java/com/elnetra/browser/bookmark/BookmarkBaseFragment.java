package com.elnetra.browser.bookmark;

import android.app.Fragment;

/**
 * Base of the bookmark-screen lists. The host activity drives theme, edit mode, selection,
 * deletion and reads the count through this API.
 */
public abstract class BookmarkBaseFragment extends Fragment {

    protected boolean nightMode;
    protected boolean editMode;

    /** Applies the night or day colours; before the views exist it only stores the flag. */
    public abstract void applyTheme(boolean night);

    /** Checks or unchecks every item. */
    public abstract void setAllChecked(boolean checked);

    /** Deletes the checked items. */
    public abstract void deleteSelected();

    /** Empties the list and reloads it from its store. */
    public abstract void clearAll();

    /** Turns the edit (selection) mode on or off. */
    public abstract void setEditMode(boolean enable);

    /** The number of items, or -1 when no list is loaded. */
    public abstract int getCount();
}
