/*
 * A runnable queued when rcmd_f.prop updates; it reloads the RecommendConfig singleton for the
 * stored context.
 */
package com.elnetra.browser.app;

import android.content.Context;

import com.elnetra.browser.recommend.RecommendConfig;

final class RecommendTask implements Runnable {

    final Context context;

    RecommendTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        RecommendConfig.getInstance(context).reload();
    }
}
