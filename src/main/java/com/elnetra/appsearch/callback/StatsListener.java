package com.elnetra.appsearch.callback;

import android.content.Context;

/**
 * Receives the stat events of the app search module.
 */
public interface StatsListener {
    void onStatEvent(Context context, int eventId);
}
