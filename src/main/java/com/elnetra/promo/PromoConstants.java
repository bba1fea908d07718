/*
 * Neither callback keeps any state beyond the context given to SettingsOpener. EventReporter
 * forwards each event id unchanged to StatsReporter, with a fixed third argument of 1.
 */
package com.elnetra.promo;

import android.content.Context;
import android.content.Intent;

import com.elnetra.browser.settings.SettingsActivity;
import com.elnetra.browser.stats.StatsReporter;

/**
 * Holds the callbacks handed to the sdk: EventReporter reports its events, SettingsOpener opens
 * the settings screen.
 */
public final class PromoConstants {

    public static final class EventReporter implements org.saturn.sdk.i.a_2 {

        @Override public void a(final Context context, final int n) {
            StatsReporter.reportEvent(context, n, 1);
        }

    }

    public static final class SettingsOpener implements org.saturn.sdk.a.a_2 {

        public SettingsOpener(final Context context) {
            this.context = context;
        }

        @Override public void a() {
            try {
                //跳转到设置中心
                Intent setting = new Intent(context, SettingsActivity.class);
                // The context may not be an Activity, and starting an activity from such a context
                // requires FLAG_ACTIVITY_NEW_TASK.
                setting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(setting);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Final and set only by the constructor; it is used both to build the intent and to start
         * it.
         */
        final Context context;
    }
}
