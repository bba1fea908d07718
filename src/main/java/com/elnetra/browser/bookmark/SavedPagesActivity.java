/*
 * Keeps its own copy of the selection state and rebuilds the four buttons' labels and enabled
 * states from it and the fragment's count in updateActions after every change. Clicks first act on
 * the fragment and then update this state; the fragment reports loads and check toggles back
 * through the PagesActionListener methods.
 */
package com.elnetra.browser.bookmark;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.beast.fast.browser.R;
import com.elnetra.browser.app.ThemeBaseActivity;
import com.elnetra.browser.download.DownloadManager;
import com.elnetra.browser.model.BookmarkItem;
import com.elnetra.browser.sp.BrowserPrefs;

import java.util.List;

/**
 * The saved pages screen. It hosts {@link SavedPagesFragment} and drives its edit actions; opening
 * a page ends it with the page key as result extra "saved_page_key".
 */
public class SavedPagesActivity extends ThemeBaseActivity implements PagesActionListener,
        View.OnClickListener {

    public static final int REQUEST_CODE = 3001;

    private SavedPagesFragment fragment;

    private Button editButton;
    private Button selectAllButton;
    private Button deleteButton;
    private Button clearAllButton;

    /**
     * Mirrors of the fragment's selection, reset to nothing checked on every edit-mode change or
     * delete; only updateActions reads them.
     */
    private boolean editMode;
    private boolean allChecked;
    private int checkedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_pages);

        editButton = findViewById(R.id.saved_pages_edit);
        editButton.setOnClickListener(this);
        selectAllButton = findViewById(R.id.saved_pages_select_all);
        selectAllButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.saved_pages_delete);
        deleteButton.setOnClickListener(this);
        clearAllButton = findViewById(R.id.saved_pages_clear_all);
        clearAllButton.setOnClickListener(this);

        // A recreated activity gets its fragment back from the FragmentManager.
        fragment = (SavedPagesFragment) getFragmentManager()
                .findFragmentById(R.id.saved_pages_container);
        if (fragment == null) {
            fragment = new SavedPagesFragment();
            getFragmentManager().beginTransaction()
                    .add(R.id.saved_pages_container, fragment).commit();
        }
        fragment.applyTheme(BrowserPrefs.getInstance(context).nightMode);
        // Buttons start from a cleared state: not editing, nothing checked.
        updateActions();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.saved_pages_edit:
                setEditMode(!editMode);
                break;
            case R.id.saved_pages_select_all:
                allChecked = !allChecked;
                fragment.setAllChecked(allChecked);
                // getCount may give -1 when no list is loaded, so it is floored at 0; e.g. 4 pages
                // give 4 checked, -1 gives 0.
                checkedCount = allChecked ? Math.max(fragment.getCount(), 0) : 0;
                updateActions();
                break;
            case R.id.saved_pages_delete:
                fragment.deleteSelected();
                allChecked = false;
                checkedCount = 0;
                // An empty list leaves edit mode, which also refreshes the buttons; otherwise only
                // the buttons are refreshed.
                if (fragment.getCount() <= 0) {
                    setEditMode(false);
                } else {
                    updateActions();
                }
                break;
            case R.id.saved_pages_clear_all:
                clearAll();
                break;
        }
    }

    /** Deletes every saved page from storage, then lets the fragment reload the empty store. */
    private void clearAll() {
        setEditMode(false);
        // The loader calls back on its own background thread, where each page file is deleted;
        // fragment.clearAll then reloads the now empty store, so it must come after the deletes
        // and run on the UI thread.
        DownloadManager.getInstance().loadSavedPages(new SavedPagesFragment.LoadCallback() {
            @Override
            public void onLoaded(List<BookmarkItem> items) {
                // The loader passes null, not an empty list, when no pages are saved.
                if (items != null) {
                    for (BookmarkItem item : items) {
                        DownloadManager.getInstance().deleteSavedPage(item.id);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fragment.clearAll();
                    }
                });
            }
        });
    }

    private void setEditMode(boolean enable) {
        editMode = enable;
        // Leaving edit mode unchecks every item so no hidden selection remains; entering keeps the
        // items' checks, though the counters below are reset either way.
        if (!enable) {
            fragment.setAllChecked(false);
        }
        fragment.setEditMode(enable);
        allChecked = false;
        checkedCount = 0;
        updateActions();
    }

    /** Shows the action labels and enables only the actions that apply now. */
    private void updateActions() {
        boolean hasPages = fragment.getCount() > 0;
        editButton.setText(editMode ? R.string.saved_pages_done : R.string.saved_pages_edit);
        // Edit stays enabled while editing even with no pages, so Done can still leave edit mode.
        editButton.setEnabled(hasPages || editMode);
        selectAllButton.setText(allChecked ? R.string.saved_pages_deselect_all
                : R.string.saved_pages_select_all);
        selectAllButton.setEnabled(editMode && hasPages);
        // Delete needs at least one checked item, as counted by the select-all branch or
        // onCheckedCountChanged.
        deleteButton.setEnabled(editMode && checkedCount > 0);
        clearAllButton.setEnabled(hasPages);
    }

    @Override
    public void onPagesLoaded() {
        updateActions();
    }

    @Override
    public void onAllCheckedChanged(boolean allChecked) {
        this.allChecked = allChecked;
        updateActions();
    }

    @Override
    public void onCheckedCountChanged(int count) {
        checkedCount = count;
        updateActions();
    }

    @Override
    public void openSavedPage(String key) {
        // The caller reads the page key from the result extra "saved_page_key".
        setResult(RESULT_OK, new Intent().putExtra("saved_page_key", key));
        finish();
    }
}
