package com.elnetra.browser.stats;

import android.content.Context;

import com.elnetra.appsearch.callback.StatsListener;

/**
 * Class StatsCallback
 *
 * 统计服务
 */
public final class StatsCallback implements StatsListener {
    /**
     * 上报事件
     *
     * @param context context
     * @param eventId eventId
     */
    @Override
    public final void onStatEvent(final Context context, final int eventId) {
        // Every callback event goes out through logEventA with a fixed value of 1.
        StatsReporter.reportEvent(context, eventId, 1);
    }
}
