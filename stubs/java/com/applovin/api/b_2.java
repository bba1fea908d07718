/*
 * Stand-in for the applovin library (outside code no registry serves): opens a store or web
 * link through an ACTION_VIEW intent.
 */
package com.applovin.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class b_2 {

    private b_2() {
    }

    /**
     * Starts ACTION_VIEW for url; false when no app can open it.
     */
    public static boolean a(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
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
