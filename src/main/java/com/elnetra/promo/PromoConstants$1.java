package com.elnetra.promo;

import android.content.Context;

import com.elnetra.browser.stats.StatsReporter;

public final class PromoConstants$1 implements org.saturn.sdk.i.a_2 {

    /**
     * Reports the given value as an event id with a count of one.
     */
    @Override public void a(final Context context, final int n) {
        StatsReporter.reportEvent(context, n, 1);
    }
    
}
