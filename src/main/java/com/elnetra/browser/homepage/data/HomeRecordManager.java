package com.elnetra.browser.homepage.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.elnetra.browser.app.thread.BackgroundThreadManager;
import com.elnetra.browser.model.BookmarkItem;
import com.pluto.browser.lib.service.TopSiteService;
import com.pluto.launcher.search.lib.TopSiteInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the home page records: the top sites from TopSiteService, delivered to the home view as
 * message 4096, and the pages the tabs have visited, kept in a small SQLite table.
 */
public class HomeRecordManager {
    private static final String VISITED_TABLE = "visited_sites";
    private static VisitedDb visitedDb;

    private final Context context;
    private final Handler workHandler;

    public volatile TopSiteService topSiteService;
    /** Set while top sites wait for the service to connect. */
    public volatile boolean pendingFetch;
    public volatile boolean ready;
    /** The home view's handler; top sites reach it as message 4096. */
    public Handler viewHandler;
    /** Other grids' handlers (a pager page's); top sites reach them as message 4096 too. */
    private final List<Handler> siteHandlers = new CopyOnWriteArrayList<Handler>();
    /** The top sites last handed out, null before the first. */
    private volatile List<TopSiteInfo> topSites;
    public ArrayList<BookmarkItem> visitedSites;

    /**
     * Runs onReady on the given looper once the caller has finished the current main-thread job,
     * so the caller's fields (this object, the view handler) are set by then.
     */
    public HomeRecordManager(Context appContext, Looper looper, final Runnable onReady) {
        context = appContext;
        workHandler = new Handler(looper);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                workHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ready = true;
                        onReady.run();
                    }
                });
            }
        });
    }

    public boolean isInitialized() {
        return ready;
    }

    /** Reads the top sites from the service, or marks them pending until it connects. */
    public void fetchTopSites() {
        pendingFetch = true;
        TopSiteService service = topSiteService;
        if (service == null) {
            return;
        }
        try {
            updateTopSites(service.getTopSites());
            pendingFetch = false;
        } catch (RemoteException ignored) {
            // stays pending; the next connection fetches again
        }
    }

    /** Hands the top sites to the home view and the other grids. */
    public void updateTopSites(List<TopSiteInfo> list) {
        if (list == null) {
            return;
        }
        topSites = new ArrayList<TopSiteInfo>(list);
        sendTopSites(viewHandler, topSites);
        for (Handler handler : siteHandlers) {
            sendTopSites(handler, topSites);
        }
    }

    /** Adds a grid's handler: it gets the current top sites now and every update after. */
    public void addSiteHandler(Handler handler) {
        siteHandlers.add(handler);
        sendTopSites(handler, topSites);
    }

    private static void sendTopSites(Handler handler, List<TopSiteInfo> list) {
        if (handler != null && list != null) {
            handler.sendMessage(handler.obtainMessage(4096, 0, 0, new ArrayList<TopSiteInfo>(list)));
        }
    }

    /** Loads the pages the tabs have visited. */
    public void loadVisitedSites() {
        visitedSites = readVisitedSites(context);
    }

    /**
     * Records a finished page load: url, title and favicon. The write runs on the background
     * thread.
     */
    public static void recordVisit(Context ctx, final String url, String title, Bitmap favicon) {
        if (url == null) {
            return;
        }
        final VisitedDb db = getVisitedDb(ctx);
        final ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("visit_time", System.currentTimeMillis());
        if (favicon != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            favicon.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("icon", out.toByteArray());
        }
        new Handler(BackgroundThreadManager.getInstance().backgroundThread.getLooper()).post(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase sdb = db.getWritableDatabase();
                if (sdb.update(VISITED_TABLE, values, "url = ?", new String[]{url}) == 0) {
                    values.put("url", url);
                    sdb.insert(VISITED_TABLE, null, values);
                }
            }
        });
    }

    /** The visited pages, latest first (at most 100); any thread. */
    public static ArrayList<BookmarkItem> readVisitedSites(Context ctx) {
        ArrayList<BookmarkItem> list = new ArrayList<BookmarkItem>();
        Cursor c = getVisitedDb(ctx).getReadableDatabase().query(VISITED_TABLE,
                new String[]{"_id", "url", "title", "icon"}, null, null, null, null, "visit_time DESC", "100");
        try {
            while (c.moveToNext()) {
                BookmarkItem item = new BookmarkItem();
                item.id = c.getLong(0);
                item.url = c.getString(1);
                item.title = c.getString(2);
                item.icon = c.getBlob(3);
                list.add(item);
            }
        } finally {
            c.close();
        }
        return list;
    }

    private static synchronized VisitedDb getVisitedDb(Context ctx) {
        if (visitedDb == null) {
            visitedDb = new VisitedDb(ctx.getApplicationContext());
        }
        return visitedDb;
    }

    /** The visited-pages table. */
    private static final class VisitedDb extends SQLiteOpenHelper {
        VisitedDb(Context context) {
            super(context, "visited_sites.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + VISITED_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " url TEXT UNIQUE, title TEXT, icon BLOB, visit_time INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
