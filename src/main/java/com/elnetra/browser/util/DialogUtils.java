package com.elnetra.browser.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows and dismisses dialogs only while their activity is alive, swallowing window errors.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static void showDialog(Dialog dialog) {
        if (dialog == null || !isAlive(dialog.getContext())) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog == null || !isAlive(dialog.getContext())) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * False when the context wraps an activity that is finishing or destroyed.
     */
    private static boolean isAlive(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                return !activity.isFinishing() && !activity.isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return true;
    }
}
