package com.elnetra.browser.main;

import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * Finds an enabled input method by package name.
 */
public class InputMethodFinder {

    /** The enabled input method of the package, or null. */
    public static InputMethodInfo find(String packageName, InputMethodManager imm) {
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (info.getPackageName().equals(packageName)) {
                return info;
            }
        }
        return null;
    }
}
