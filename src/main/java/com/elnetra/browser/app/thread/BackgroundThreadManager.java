package com.elnetra.browser.app.thread;

import android.os.HandlerThread;
import android.os.Process;

/**
 * Holds the app's one started background thread for small jobs (database reads and writes).
 */
public class BackgroundThreadManager {
    private static BackgroundThreadManager instance;

    public final HandlerThread backgroundThread;

    private BackgroundThreadManager() {
        backgroundThread = new HandlerThread("browser-background", Process.THREAD_PRIORITY_BACKGROUND);
        backgroundThread.start();
    }

    public static synchronized BackgroundThreadManager getInstance() {
        if (instance == null) {
            instance = new BackgroundThreadManager();
        }
        return instance;
    }
}
