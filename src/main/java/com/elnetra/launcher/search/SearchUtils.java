package com.elnetra.launcher.search;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.speech.RecognizerIntent;
import android.text.TextUtils;

import com.elnetra.browser.sp.SharedPrefUtils;
import com.pluto.launcher.search.lib.SEInfo;

/**
 * Search engine helpers: engine colours, voice search and the saved engine key.
 */
public final class SearchUtils {
    /**
     * Request code of the voice search started by startVoiceSearch; the host Activity gets the
     * recognizer result in onActivityResult under it.
     */
    public static final int REQUEST_CODE_VOICE_SEARCH = 1001;

    private static final String KEY_SEARCH_ENGINE = "sp_key_search_engine";
    static final int DEFAULT_COLOR = 0xff808080;

    private SearchUtils() {
    }

    /**
     * Parses "#RRGGBB"; grey when the text is no colour.
     */
    public static int resolveColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return DEFAULT_COLOR;
        }
    }

    /**
     * Starts the system speech recognizer; does nothing when no recognizer is installed.
     */
    public static void startVoiceSearch(Activity activity) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_VOICE_SEARCH);
        } catch (ActivityNotFoundException e) {
            // No speech recognizer on this device.
        }
    }

    /**
     * The saved engine key, "" when none is saved.
     */
    public static String getSavedEngineKey(Context context) {
        return SharedPrefUtils.getString(context, KEY_SEARCH_ENGINE, "");
    }

    public static void saveEngineKey(Context context, String key) {
        SharedPrefUtils.setString(context, KEY_SEARCH_ENGINE, key);
    }

    public static boolean isSameEngine(String savedKey, String key) {
        return TextUtils.equals(savedKey, key);
    }

    public static void saveSearchEngine(Context context, SEInfo info) {
        saveEngineKey(context, info.key);
    }
}
