package com.elnetra.launcher.search.engine;

import com.pluto.launcher.search.lib.SEInfo;

import java.util.List;

/**
 * Holds the search engine list and announces the selected engine to its listener.
 */
public abstract class SearchEngineAdapter {
    public List<SEInfo> engines;
    public SearchEngineListener listener;

    /**
     * Reads the engine list from its source. Never null.
     */
    public abstract List<SEInfo> loadEngines();

    /**
     * Selects the first engine (loading the list when none is held yet) and tells the listener.
     */
    public void selectDefaultEngine() {
        if (engines == null) {
            engines = loadEngines();
        }
        if (engines.isEmpty()) {
            return;
        }
        if (listener != null) {
            listener.onEngineSelected(engines.get(0));
        }
    }
}
