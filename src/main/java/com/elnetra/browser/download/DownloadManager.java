package com.elnetra.browser.download;

import android.content.Context;
import android.webkit.WebView;

import com.elnetra.browser.app.InternetBrowserApplication;
import com.elnetra.browser.bookmark.SavedPagesFragment;
import com.elnetra.browser.model.BookmarkItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Keeps the saved pages as web archive files in the app's "saved_pages" folder. A file is named
 * "saved_page_" + id + "file_name_end" + title + ".mht", so its name is its whole record.
 */
public final class DownloadManager {

    private static final String PREFIX = "saved_page_";
    private static final String TITLE_MARK = "file_name_end";
    private static final String SUFFIX = ".mht";

    private static DownloadManager instance;

    private final File folder;

    private DownloadManager() {
        folder = getFolder(InternetBrowserApplication.appContext);
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** Saves the page shown in the view as a web archive; the id is the save time. */
    public void savePage(WebView view, String title) {
        folder.mkdirs();
        // A '/' would make the title a sub-folder in the file name.
        String name = PREFIX + System.currentTimeMillis() + TITLE_MARK
                + String.valueOf(title).replace('/', '_') + SUFFIX;
        view.saveWebArchive(new File(folder, name).getAbsolutePath());
    }

    /**
     * Reads the saved pages on a background thread and calls back once, newest first, or with
     * null when there are none.
     */
    public void loadSavedPages(final SavedPagesFragment.LoadCallback callback) {
        new Thread("load-saved-pages") {
            @Override
            public void run() {
                List<BookmarkItem> items = new ArrayList<BookmarkItem>();
                File[] files = folder.listFiles();
                if (files != null) {
                    for (File file : files) {
                        BookmarkItem item = parse(file.getName());
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
                Collections.sort(items, new Comparator<BookmarkItem>() {
                    @Override
                    public int compare(BookmarkItem a, BookmarkItem b) {
                        return Long.compare(b.id, a.id);
                    }
                });
                callback.onLoaded(items.isEmpty() ? null : items);
            }
        }.start();
    }

    /** Deletes the file of the saved page with this id. */
    public void deleteSavedPage(long id) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        String start = PREFIX + id + TITLE_MARK;
        for (File file : files) {
            if (file.getName().startsWith(start) && file.getName().endsWith(SUFFIX)) {
                file.delete();
            }
        }
    }

    /** The file of the saved page with this key ("saved_page_" + id + "file_name_end" + title). */
    public static File getSavedPageFile(Context ctx, String key) {
        return new File(getFolder(ctx), key + SUFFIX);
    }

    private static File getFolder(Context ctx) {
        return new File(ctx.getFilesDir(), "saved_pages");
    }

    /** Reads id and title back from a file name, or null when the name is not a saved page. */
    private static BookmarkItem parse(String name) {
        int mark = name.indexOf(TITLE_MARK);
        if (!name.startsWith(PREFIX) || !name.endsWith(SUFFIX) || mark < 0) {
            return null;
        }
        BookmarkItem item = new BookmarkItem();
        try {
            item.id = Long.parseLong(name.substring(PREFIX.length(), mark));
        } catch (NumberFormatException e) {
            return null;
        }
        item.title = name.substring(mark + TITLE_MARK.length(), name.length() - SUFFIX.length());
        return item;
    }
}
