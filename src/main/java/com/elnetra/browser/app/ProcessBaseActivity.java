/*
 * Registers this process's pid with ProcessKiller when an activity is created, and unregisters it
 * by pid and current process name when that activity is destroyed.
 */
package com.elnetra.browser.app;

import android.app.Activity;
import android.os.Bundle;

import org.interlaken.common.utils.ProcessUtils;

/**
 * Keeps its process registered with ProcessKiller while the activity exists.
 */
public abstract class ProcessBaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProcessKiller.register(android.os.Process.myPid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProcessKiller.unregister(android.os.Process.myPid(), ProcessUtils.getCurrentProcessName());
    }
}
