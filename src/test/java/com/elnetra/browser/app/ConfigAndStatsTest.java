/*
 * Checks config file updates announced through the process provider, statistics recording and
 * setting flags, the delayed process kill after the last unregister, and two promo helpers. An
 * update is a content-provider insert whose key_update_filename value names a file in the files
 * directory; tests then read back the config singleton or shared preferences. Two tests run in a
 * sandbox with a bare Application and the guru package instrumented, so its static state starts
 * fresh there.
 */
package com.elnetra.browser.app;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;

import com.elnetra.browser.settings.SettingsActivity;
import com.elnetra.browser.sp.SharedPrefUtils;
import com.elnetra.browser.stats.StatsEntry;
import com.elnetra.browser.stats.StatsReporter;
import com.elnetra.guru.StatsBackend;
import com.elnetra.launcher.config.BrowserGlobalConfig;
import com.elnetra.promo.PromoCallback;
import com.elnetra.promo.PromoConstants;

import org.interlaken.common.utils.ProcessUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Config updates, statistics and the small services. */
@RunWith(RobolectricTestRunner.class)
public class ConfigAndStatsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void update(String fileName) {
        ContentValues values = new ContentValues();
        values.put("key_update_filename", fileName);
        // The insert only announces the file name; the tests check its effect, not the returned
        // URI.
        app.getContentResolver().insert(Uri.parse("content://com.beast.fast.browser.processprovider/update"), values);
    }

    @Test
    public void globalFileUpdateIsRead() throws Exception {
        // The singleton exists before the file is written, so the later read shows the update
        // reloaded it rather than a first load picking the file up.
        BrowserGlobalConfig.getInstance(app);
        try (FileWriter out = new FileWriter(new File(app.getFilesDir(), "browser_global.prop"))) {
            // Both URLs are equal, so the random pick returns the same value whichever one it
            // chooses.
            out.write("search.hw.url1=https://new.example/s\nsearch.hw.url2=https://new.example/s\n");
        }
        update("browser_global.prop");
        assertEquals("https://new.example/s", BrowserGlobalConfig.getInstance(app).getRandomSearchUrl());
    }

    @Test
    public void commonFileUpdateResetsHostFileTime() {
        // commit writes synchronously, so the value is stored before the update runs.
        app.getSharedPreferences("service_process_sp", 0).edit().putLong("sp_download_host_file_time", 5L).commit();
        update("browser_common_new.prop");
        // The default of -1 tells a missing key apart from the expected reset to 0.
        assertEquals(0L, app.getSharedPreferences("service_process_sp", 0).getLong("sp_download_host_file_time", -1L));
    }

    private static int count(int code) {
        int n = 0;
        for (StatsEntry entry : StatsBackend.getEntries()) {
            n += entry.code == code ? 1 : 0;
        }
        return n;
    }

    @Test
    public void eventIsRecordedAfterStart() {
        int before = count(11041);
        StatsReporter.reportEvent(app, 11041, 1);
        assertEquals(before + 1, count(11041));
    }

    /** A sandbox of its own gives fresh static state, as a new process has; no app registers there. */
    @Test
    @Config(application = Application.class, instrumentedPackages = "com.elnetra.guru")
    public void eventBeforeRegistrationIsDropped() {
        StatsReporter.reportEvent(app, 11041, 1);
        // Compared with 0 rather than a before value, since the fresh sandbox starts with no
        // entries.
        assertEquals(0, count(11041));
    }

    private List<String> flags(long blocked) {
        // Sets the counter that addSettingFlags reads, then turns each returned pair into a
        // code=value string.
        SharedPrefUtils.setLong(app, "sp_ad_blocked_count", blocked);
        List<String[]> list = new ArrayList<>();
        StatsReporter.addSettingFlags(app, list);
        List<String> keys = new ArrayList<>();
        for (String[] kv : list) {
            keys.add(kv[0] + "=" + kv[1]);
        }
        return keys;
    }

    @Test
    public void blockedAdsGiveTheirBucket() {
        // 30 blocked ads give flag 14020; 900 give 14024 and no longer 14020.
        assertTrue(flags(30).contains("14020=1"));
        List<String> many = flags(900);
        assertTrue(many.contains("14024=1"));
        assertFalse(many.contains("14020=1"));
    }

    private static Thread unregisterAndGetKiller(int id) {
        // Snapshot of live threads before unregister; the first thread not in it is taken as the
        // one unregister started.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        ProcessKiller.unregister(id, ProcessUtils.getCurrentProcessName());
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                return thread;
            }
        }
        throw new AssertionError("no killer thread");
    }

    /** Real 10 s waits: the killer sleeps on a plain thread. */
    @Test
    @Config(application = Application.class, instrumentedPackages = "com.elnetra.guru")
    public void processIsKilledTenSecondsAfterLastUnregister() throws Exception {
        // Registering 2 after unregistering 1 must stop the first killer; joining for 11 s lets
        // its 10 s wait run out before checking that no kill happened.
        ProcessKiller.register(1);
        Thread killer = unregisterAndGetKiller(1);
        ProcessKiller.register(2);
        killer.join(11000);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // Timing starts just before the last unregister, so the check below shows the kill came at
        // least 10 s after it.
        long start = System.nanoTime();
        unregisterAndGetKiller(2).join(11000);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(System.nanoTime() - start >= 10_000_000_000L);
    }

    @Test
    public void callShowFlagReadsBackTrue() {
        PromoCallback callback = new PromoCallback(app);
        callback.d();
        assertTrue(callback.a());
    }

    @Test
    public void settingsPromoStartsSettings() {
        new PromoConstants.SettingsOpener(app).a();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        // The flag is required because the activity is started from the application context, not
        // from an activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
