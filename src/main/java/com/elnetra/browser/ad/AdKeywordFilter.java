/*
 * Keeps one shared list of keywords, read line by line from the af.db asset on a background
 * thread, and answers whether a piece of text contains any of them. The list is static and shared
 * by every instance, so reset builds a new singleton without clearing it. The constructor only
 * starts a load when the list is empty and no load is running. Callers may query before loading
 * finishes, and then they match against whatever lines have been added so far.
 */
package com.elnetra.browser.ad;

import android.content.Context;
import android.text.TextUtils;

import com.elnetra.browser.app.InternetBrowserApplication;
import com.elnetra.browser.util.AssetReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.interlaken.common.d.r;

public final class AdKeywordFilter {

    private static AdKeywordFilter instance = null;

    private Context appContext;
    /**
     * Belongs to each instance, so the new instance that reset creates starts at false even if an
     * older load thread is still running.
     */
    private boolean loading = false;

    /**
     * A CopyOnWriteArrayList lets matchesKeyword iterate while the loader thread is still
     * appending, without a ConcurrentModificationException.
     */
    private static List<String> keywords = new CopyOnWriteArrayList<String>();

    private AdKeywordFilter(Context context) {
        // we don't want any reference to context here, use application context instead
        appContext = context.getApplicationContext();
        if (keywords.isEmpty() && !loading) {
            loadKeywords();
        }
    }

    /**
     * use singleton
     * @param context any context, only its application context is kept
     * @return AdKeywordFilter object
     */
    public static synchronized AdKeywordFilter getInstance(Context context) {
        if (instance == null) {
            instance = new AdKeywordFilter(context);
        }

        return instance;
    }

    /**
     * Returns at once because reading happens on a new thread. Each line is trimmed and appended,
     * so a blank line becomes an empty keyword, and String.contains is true for an empty keyword
     * on any text.
     */
    private synchronized void loadKeywords() {
        loading = true;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                InputStream is  = null;
                try {
                    is = AssetReader.open(appContext, "af.db");
                } catch (Exception e) {
                    // nothing
                }
                // When the asset can't be opened, the flag is cleared and the list stays empty, so
                // a later constructor call tries again.
                if (is == null) {
                    loading = false;
                } else {
                    InputStreamReader inputStreamReader = null;
                    BufferedReader bufferedReader = null;
                    try {
                        inputStreamReader = new InputStreamReader(is, "UTF-8");
                        bufferedReader = new BufferedReader(inputStreamReader);
                        String line;
                        while ((line = bufferedReader.readLine()) != null) {
                            keywords.add(line.trim());
                        }

                        inputStreamReader.close();
                        bufferedReader.close();
                    } catch (IOException ioe) {
                        // ignored, the stream is closed below
                    } finally {
                        loading = false;
                        r.a(is);
                    }
                }
            }
        }).start();
    }

    /**
     * test input keyword match condition
     * @param keyword testing keyword
     * @return true if the text contains one of the filtered keywords
     */
    public final boolean matchesKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        // Because && binds tighter than ||, the loop runs when the list is non-empty or a load is
        // in progress, and it sees only the lines added so far. The test is a case-sensitive
        // substring match: "free ads here" matches "ads" but not "Ads".
        if (keywords != null && !keywords.isEmpty() || loading) {
            for (String itemKeyword : keywords) {
                if (keyword.contains(itemKeyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void reset() {
        // Uses the class lock that the static synchronized getInstance also uses, so the swap
        // can't interleave with a lookup.
        synchronized (AdKeywordFilter.class) {
            instance = null;
            instance = new AdKeywordFilter(InternetBrowserApplication.appContext);
        }
    }
}
