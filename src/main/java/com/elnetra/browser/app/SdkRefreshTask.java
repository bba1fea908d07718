/*
 * A runnable queued when the updated file name contains cl__cg.prop; it runs
 * SdkGlobalConfig.updateConfig with the stored context.
 */
package com.elnetra.browser.app;

import android.content.Context;

import org.saturn.sdk.global.SdkGlobalConfig;

final class SdkRefreshTask implements Runnable {

    final Context context;

    SdkRefreshTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        SdkGlobalConfig.updateConfig(context);
    }
}
