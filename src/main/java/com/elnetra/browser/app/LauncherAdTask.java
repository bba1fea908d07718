/*
 * A runnable queued when the updated file name contains admob_pr.prop; it runs
 * AdmobPropLoader.load with the stored context.
 */
package com.elnetra.browser.app;

import android.content.Context;

final class LauncherAdTask implements Runnable {

    final Context context;

    LauncherAdTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        com.elnetra.launcher.config.AdmobPropLoader.load(context);
    }
}
