/*
 * Serves one SQLite table of top sites to bound clients, usually from other processes, through the
 * binder stub. Binder calls arrive on binder threads, so every read, write and delete takes the
 * lock on the service instance and they never interleave. After a save or delete the whole list is
 * read again and pushed to each registered callback. The table is created and seeded from the
 * asset the first time the database file is opened. onCreate must build the helper before any
 * call; onDestroy drops the callbacks and closes the database.
 */
package com.elnetra.browser.service;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.pluto.browser.lib.service.TopSiteCallbacks;
import com.pluto.browser.lib.service.TopSiteService;
import com.pluto.launcher.search.lib.TopSiteInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the top sites: the shipped list from the asset "top_sites.txt" plus the user's additions,
 * edits and deletions, stored in a small SQLite table. Clients bind it and talk through
 * {@link TopSiteService}; registered callbacks hear every change.
 */
public class CoreService extends Service {
    private static final String TABLE = "top_sites";

    /**
     * Tracks client callbacks by their binder and drops a client whose process dies; kill() in
     * onDestroy unregisters them all at once.
     */
    private final RemoteCallbackList<TopSiteCallbacks> callbacks = new RemoteCallbackList<TopSiteCallbacks>();
    private TopSiteDb topSiteDb;

    /**
     * These methods run on the binder thread pool rather than the main thread, which is why the
     * table access below is synchronized.
     */
    private final TopSiteService.Stub binder = new TopSiteService.Stub() {
        @Override
        public void registerCallback(TopSiteCallbacks callback) throws RemoteException {
            if (callback != null) {
                callbacks.register(callback);
            }
        }

        @Override
        public void unregisterCallback(TopSiteCallbacks callback) throws RemoteException {
            if (callback != null) {
                callbacks.unregister(callback);
            }
        }

        @Override
        public List<TopSiteInfo> getTopSites() throws RemoteException {
            return readTopSites();
        }

        @Override
        public void saveTopSite(TopSiteInfo info) throws RemoteException {
            // A missing info or empty URL is dropped with no write and no broadcast, so clients
            // hear nothing back.
            if (info == null || TextUtils.isEmpty(info.url)) {
                return;
            }
            writeTopSite(info);
            notifyTopSitesUpdated();
        }

        @Override
        public void deleteTopSite(int id) throws RemoteException {
            // Locks the same monitor as the synchronized methods; an id with no row deletes
            // nothing but still triggers a broadcast.
            synchronized (CoreService.this) {
                topSiteDb.getWritableDatabase().delete(TABLE, "_id = ?", new String[]{String.valueOf(id)});
            }
            notifyTopSitesUpdated();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        topSiteDb = new TopSiteDb(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        callbacks.kill();
        topSiteDb.close();
        super.onDestroy();
    }

    /** All top sites in the order they were added. */
    synchronized List<TopSiteInfo> readTopSites() {
        List<TopSiteInfo> list = new ArrayList<TopSiteInfo>();
        // Sorting by the AUTOINCREMENT key gives insertion order, because new ids only grow and
        // are not reused after a delete.
        Cursor c = topSiteDb.getReadableDatabase().query(TABLE,
                new String[]{"_id", "site_key", "title", "url", "color"}, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                TopSiteInfo info = new TopSiteInfo();
                info.id = c.getInt(0);
                info.key = c.getString(1);
                info.title = c.getString(2);
                info.url = c.getString(3);
                info.color = c.getInt(4);
                list.add(info);
            }
        } finally {
            c.close();
        }
        return list;
    }

    /**
     * Changes the row with info.id, or adds a new row when the id is -1 or unknown. A change
     * without a title keeps the stored title.
     */
    synchronized void writeTopSite(TopSiteInfo info) {
        SQLiteDatabase db = topSiteDb.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Leaving title out of the values lets an update keep the stored title; an inserted row
        // with no title gets null.
        if (!TextUtils.isEmpty(info.title)) {
            values.put("title", info.title);
        }
        values.put("url", info.url);
        values.put("color", info.color);
        // Example: id 5 with a stored row is updated and returns; id 5 whose row was deleted makes
        // update return 0, so it falls through and is inserted under a new id, not 5.
        if (info.id != -1
                && db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(info.id)}) > 0) {
            return;
        }
        // User rows get a "user_" key with the current time, apart from the "preset_" keys of
        // seeded rows; the column has no unique constraint.
        values.put("site_key", "user_" + System.currentTimeMillis());
        db.insert(TABLE, null, values);
    }

    /** Sends the current list to every registered callback. */
    synchronized void notifyTopSitesUpdated() {
        List<TopSiteInfo> list = readTopSites();
        // beginBroadcast takes a snapshot of the live callbacks; finishBroadcast must follow it
        // exactly once, hence the finally.
        int n = callbacks.beginBroadcast();
        try {
            for (int i = 0; i < n; i++) {
                try {
                    callbacks.getBroadcastItem(i).onTopSitesUpdated(list);
                } catch (RemoteException ignored) {
                    // the client is gone; RemoteCallbackList drops it
                }
            }
        } finally {
            callbacks.finishBroadcast();
        }
    }

    /** The top-site table, seeded from the shipped list when it is created. */
    private static final class TopSiteDb extends SQLiteOpenHelper {
        private final Context context;

        TopSiteDb(Context context) {
            // onCreate below runs only when the database file does not exist yet, so the asset is
            // read once per install.
            super(context, "top_sites.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " site_key TEXT, title TEXT, url TEXT, color INTEGER)");
            InputStream in = null;
            try {
                in = context.getAssets().open("top_sites.txt");
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                String line;
                // Counts only lines that are kept, so preset keys run 0, 1, 2 with no gaps from
                // skipped lines.
                int index = 0;
                while ((line = reader.readLine()) != null) {
                    int sep = line.indexOf('|');
                    if (sep <= 0) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    values.put("site_key", "preset_" + index++);
                    values.put("title", line.substring(0, sep).trim());
                    values.put("url", line.substring(sep + 1).trim());
                    values.put("color", 0);
                    db.insert(TABLE, null, values);
                }
            } catch (IOException ignored) {
                // no shipped list: the table starts empty
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
