package com.elnetra.browser.app;

import android.app.Application;
import android.content.Context;

import com.elnetra.browser.stats.StatisticsService;

/**
 * The application: keeps the process-wide context and registers the statistics service.
 */
public class InternetBrowserApplication extends Application {

    /** Application context, set in onCreate before any other component runs. */
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        StatisticsService.register();
    }
}
