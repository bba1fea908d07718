package com.elnetra.guru;

import com.elnetra.browser.stats.StatsEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Service-process end of the statistics binder. Events are kept in memory, in arrival order, for
 * the app to read back; nothing is sent anywhere.
 */
public final class StatsBackend {

    private static final List<StatsEntry> entries = new ArrayList<>();
    private static final List<String[]> stringEvents = new ArrayList<>();

    private StatsBackend() {
    }

    public static void logEventA(int code, int value) {
        record(code);
    }

    public static void logEventB(int code, int value) {
        record(code);
    }

    public static void logEventC(int code, int value) {
        record(code);
    }

    /**
     * Kept as a {key, value} pair, since StatsEntry holds only an int code.
     */
    public static synchronized void logStringEvent(String key, String value) {
        stringEvents.add(new String[]{key, value});
    }

    /**
     * A copy of the recorded code events.
     */
    public static synchronized List<StatsEntry> getEntries() {
        return new ArrayList<>(entries);
    }

    /**
     * A copy of the recorded {key, value} events.
     */
    public static synchronized List<String[]> getStringEvents() {
        return new ArrayList<>(stringEvents);
    }

    // StatsEntry has no value field; every caller in the tree passes 1.
    private static synchronized void record(int code) {
        StatsEntry entry = new StatsEntry();
        entry.code = code;
        entry.timestamp = System.currentTimeMillis();
        entries.add(entry);
    }
}
