/*
 * Builds the settings list at run time from three arrays that share one index: a preference key,
 * its default and its label. Each row shows the stored value, or the default when it is unset, and
 * writes its new state back at once on every toggle. A new setting must be added at the same
 * position in all three arrays.
 */
package com.elnetra.browser.settings;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.beast.fast.browser.R;
import com.elnetra.browser.app.ThemeBaseActivity;
import com.elnetra.browser.sp.SharedPrefUtils;

/**
 * Settings screen: one check box per boolean setting, each written to the preferences as soon as
 * it changes. Theme and full screen take effect on the next screen that starts.
 */
public class SettingsActivity extends ThemeBaseActivity {

    /** Preference keys, in screen order. */
    private static final String[] KEYS = {
            "sp_key_night_mode",
            "sp_key_fullscreen_mode",
            "sp_is_ad_block_enable",
            "sp_is_toast_when_blocked",
            "sp_key_no_image_mode",
            "sp_key_quick_mode",
            "sp_key_support_input_suggestion",
            "sp_key_show_popular_search_view_setting",
            "sp_key_show_most_visit_card",
            "sp_key_show_online_games_view_setting",
            "sp_key_weather_enable",
            "sp_key_hide_shortcut_bar",
            "sp_key_fb_ad_enable",
            "sp_key_settings_clear_cache_when_exit",
    };

    /** Value of each key while it is unset, the same default its readers use. */
    private static final boolean[] DEFAULTS = {
            false, false, false, false, false, false, true, true, true, true, true, false, true, false,
    };

    /**
     * Label of each row, at the same index as its key in KEYS and its default in DEFAULTS.
     */
    private static final int[] LABELS = {
            R.string.settings_night_mode,
            R.string.settings_fullscreen_mode,
            R.string.settings_ad_block,
            R.string.settings_toast_when_blocked,
            R.string.settings_no_image_mode,
            R.string.settings_quick_mode,
            R.string.settings_input_suggestion,
            R.string.settings_popular_search,
            R.string.settings_most_visit_card,
            R.string.settings_online_games,
            R.string.settings_weather,
            R.string.settings_hide_shortcut_bar,
            R.string.settings_fb_ad,
            R.string.settings_clear_cache_when_exit,
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        LinearLayout list = findViewById(R.id.settings_list);
        // The loop is bounded by KEYS alone, so a shorter DEFAULTS or LABELS array throws
        // ArrayIndexOutOfBoundsException when the screen opens.
        for (int i = 0; i < KEYS.length; i++) {
            // Copied into a final local so each row's listener keeps its own key rather than the
            // loop index.
            final String key = KEYS[i];
            CheckBox row = new CheckBox(this);
            row.setText(LABELS[i]);
            // The state is set before the listener is attached, so filling the screen does not
            // write any preference.
            row.setChecked(SharedPrefUtils.getBoolean(context, key, DEFAULTS[i]));
            row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes on each change, so a row toggled and toggled back still ends up
                    // stored, even where it matched the default.
                    SharedPrefUtils.setBoolean(context, key, isChecked);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
