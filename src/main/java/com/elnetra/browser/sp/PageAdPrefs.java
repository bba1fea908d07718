package com.elnetra.browser.sp;

import android.content.Context;

/**
 * In-memory copy of the web-page ad timing, reread from the preferences on every getInstance call.
 */
public final class PageAdPrefs {

    private static PageAdPrefs instance;

    public Context context;
    /** Time of the first page-ad request, 0 when none was made ("sp_key_first_request_page_ad_time"). */
    public long firstRequestTime;

    private PageAdPrefs(Context context) {
        this.context = context;
    }

    public static synchronized PageAdPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new PageAdPrefs(context.getApplicationContext());
        }
        instance.firstRequestTime = SharedPrefUtils.getLong(instance.context, "sp_key_first_request_page_ad_time", 0L);
        return instance;
    }
}
