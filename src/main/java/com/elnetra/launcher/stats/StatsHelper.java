package com.elnetra.launcher.stats;

import android.content.Context;

import com.elnetra.browser.stats.StatsReporter;

/**
 * Reports a launcher event with a value of 1.
 */
public final class StatsHelper {

    private StatsHelper() {
    }

    public static void logEvent(Context context, int eventId) {
        StatsReporter.reportEvent(context, eventId, 1);
    }
}
