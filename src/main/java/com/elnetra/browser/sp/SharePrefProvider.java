/*
 * Content provider whose only working operation is update; query, getType and insert return null
 * and delete returns 0. update checks the path shape, opens the preferences file named by the last
 * segment, and writes all convertible values through one editor.
 */
package com.elnetra.browser.sp;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;

/**
 * Writes preferences on behalf of other processes. An update on
 * content://com.beast.fast.browser.sharepref/put/long/&lt;prefs file&gt; stores every value as a long
 * in that file.
 */
public class SharePrefProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * Returns the number of values written; other paths write nothing.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        if (values == null || segments.size() != 3
                || !"put".equals(segments.get(0)) || !"long".equals(segments.get(1))) {
            return 0;
        }
        SharedPreferences.Editor editor = getContext()
                .getSharedPreferences(segments.get(2), Context.MODE_PRIVATE).edit();
        int count = 0;
        for (String key : values.keySet()) {
            // getAsLong gives null for a value it cannot convert to a long, so that key is skipped
            // and not counted.
            Long value = values.getAsLong(key);
            if (value != null) {
                editor.putLong(key, value);
                count++;
            }
        }
        // apply commits every put together, asynchronously, so the count can be returned before
        // the values reach disk.
        editor.apply();
        return count;
    }
}
