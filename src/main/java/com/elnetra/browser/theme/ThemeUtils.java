package com.elnetra.browser.theme;

import android.content.res.Resources;
import android.widget.EditText;

import com.beast.fast.browser.R;

/**
 * Colours shared by the themed views: day, night and incognito.
 */
public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * Sets the text and hint colours of an input field. Incognito wins over night.
     */
    public static void applyEditTextTheme(EditText editText, boolean nightMode, boolean incognito) {
        Resources res = editText.getResources();
        if (incognito) {
            editText.setTextColor(0xffffffff);
            editText.setHintTextColor(res.getColor(R.color.half_white));
        } else if (nightMode) {
            editText.setTextColor(0xff919ea9);
            editText.setHintTextColor(0x80919ea9);
        } else {
            editText.setTextColor(res.getColor(R.color.black_text));
            editText.setHintTextColor(res.getColor(R.color.summary_text));
        }
    }
}
