/*
 * A runnable that ProcessProvider queues when af.db updates; it resets the AdKeywordFilter
 * singleton for the stored context.
 */
package com.elnetra.browser.app;

import android.content.Context;

import com.elnetra.browser.ad.AdKeywordFilter;

final class BrowserAdTask implements Runnable {
    final Context context;

    BrowserAdTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        AdKeywordFilter.getInstance(context).reset();
    }
}
