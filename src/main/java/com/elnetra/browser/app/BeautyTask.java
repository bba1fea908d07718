/*
 * A runnable that ProcessProvider queues on TaskExecutor when show_beauty.prop updates; it
 * initialises BeautyConfig with the stored context, then loads it.
 */
package com.elnetra.browser.app;

import android.content.Context;

import com.elnetra.browser.beauty.BeautyConfig;

final class BeautyTask implements Runnable {
    final Context context;

    BeautyTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        BeautyConfig.init(context);
        BeautyConfig.load();
    }
}
