/*
 * Stand-in for the interlaken common library (outside code no registry serves): opens an app's
 * store page through an ACTION_VIEW intent.
 */
package org.interlaken.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class MarketUtils {

    private MarketUtils() {
    }

    /**
     * Starts "market://details?id=" + packageName; false when no app can open it.
     */
    public static boolean launchMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
