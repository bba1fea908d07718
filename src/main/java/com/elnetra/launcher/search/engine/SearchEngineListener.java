package com.elnetra.launcher.search.engine;

import com.pluto.launcher.search.lib.SEInfo;

/**
 * Told which search engine was selected.
 */
public interface SearchEngineListener {
    void onEngineSelected(SEInfo info);
}
