package com.elnetra.launcher.search.engine;

import android.content.Context;

import com.elnetra.browser.util.AssetReader;
import com.pluto.launcher.search.lib.SEInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Search engines read from the config file "search_engines.txt", one engine a line:
 * key|name|searchUrl with %s|icon asset path|#RRGGBB.
 */
public class SearchEngineProvider extends SearchEngineAdapter {
    private static final String ENGINES_FILE = "search_engines.txt";

    private final Context context;

    public SearchEngineProvider(Context context) {
        this.context = context;
    }

    /**
     * Reads the file anew on every call; lines with fewer than five fields are skipped. Returns an
     * empty list when the file cannot be read.
     */
    @Override
    public List<SEInfo> loadEngines() {
        List<SEInfo> list = new ArrayList<SEInfo>();
        try (InputStream in = AssetReader.open(context, ENGINES_FILE);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.trim().split("\\|");
                if (parts.length < 5) {
                    continue;
                }
                SEInfo info = new SEInfo();
                info.key = parts[0].trim();
                info.name = parts[1].trim();
                info.searchUrl = parts[2].trim();
                info.iconUrl = parts[3].trim();
                info.themeColor = parts[4].trim();
                list.add(info);
            }
        } catch (IOException e) {
            // No readable engine file: no engines.
        }
        return list;
    }
}
