/*
 * A runnable queued when the updated file name contains cl__charginglocker_ads.prop; it runs
 * ChargingLockerConfig.updateConfig with the stored context.
 */
package com.elnetra.browser.app;

import android.content.Context;

import org.saturn.sdk.locker.ChargingLockerConfig;

final class ChargingLockerTask implements Runnable {

    final Context context;

    ChargingLockerTask(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void run() {
        ChargingLockerConfig.updateConfig(context);
    }
}
