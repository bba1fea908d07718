/*
 * A runnable queued when the updated file name contains fb_gl_pr.prop; it runs FbGlPropLoader.load
 * with the stored context.
 */
package com.elnetra.browser.app;

import android.content.Context;

import com.elnetra.launcher.config.FbGlPropLoader;

final class LauncherInitTask implements Runnable {

    final Context context;

    LauncherInitTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        FbGlPropLoader.load(context);
    }

}
