/*
 * Finds installed activities that handle a plain http link and records them in three static
 * fields: a preferred browser, one specific known browser, or any other browser. Each call clears
 * all three fields and walks the platform's list in the order given. It stops at the first
 * activity whose package is not the app's own, and which field gets filled depends on that
 * package. Callers read the static fields after resolveBrowsers returns.
 */
package com.elnetra.promo;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public final class DefaultBrowserFinder {
    public static ActivityInfo preferredBrowser;
    public static ActivityInfo chromeBrowser;
    public static ActivityInfo fallbackBrowser;

    // Looks up the activities that can open http links
    public static void resolveBrowsers(final Context context) {
        preferredBrowser = null;
        chromeBrowser = null;
        fallbackBrowser = null;

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // A bare http URI with no MIME type is enough to match activities that open web links.
        intent.setDataAndType(Uri.parse("http://"), null);
        final List<ResolveInfo> list = context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (list != null && list.size() > 0) {
            for (final ResolveInfo resolveInfo : list) {
                if (resolveInfo != null) {
                    final ActivityInfo activityInfo = resolveInfo.activityInfo;
                    // The fields are cleared above, and every assignment in the loop is followed
                    // by return. So preferredBrowser is still null here, and the first activity of
                    // this package is always taken.
                    if ("com.apusapps.browser.turbo".equals(activityInfo.packageName)) {
                        if (DefaultBrowserFinder.preferredBrowser == null || !"com.apusapps.browser".equals(DefaultBrowserFinder.preferredBrowser.packageName)) {
                            DefaultBrowserFinder.preferredBrowser = activityInfo;
                            return;
                        }
                    } else {
                        if ("com.apusapps.browser".equals(activityInfo.packageName)) {
                            DefaultBrowserFinder.preferredBrowser = activityInfo;
                            return;
                        }
                        if ("com.android.chrome".equals(activityInfo.packageName)) {
                            DefaultBrowserFinder.chromeBrowser = activityInfo;
                            return;
                        }
                        // Any package other than the app's own (the one its R class belongs to)
                        // becomes the fallback and ends the search. Only the app's own entries
                        // reach the preferred-activities check below.
                        if (!"com.beast.fast.browser".equals(activityInfo.packageName)) {
                            DefaultBrowserFinder.fallbackBrowser = activityInfo;
                            return;
                        }
                    }
                    final List<ComponentName> preferredActivities = new ArrayList<ComponentName>();
                    final List<IntentFilter> filters = new ArrayList<IntentFilter>();
                    context.getPackageManager().getPreferredActivities(filters, preferredActivities, activityInfo.packageName);
                    // The app's own activity becomes fallbackBrowser only if its package has
                    // preferred-activity entries, and the loop then continues. A later entry can
                    // therefore fill another field: if the app's own package comes first and the
                    // chromeBrowser package next, both fallbackBrowser and chromeBrowser end up
                    // set.
                    if (preferredActivities.size() > 0) {
                        DefaultBrowserFinder.fallbackBrowser = activityInfo;
                    }
                }
            }
        }
    }
}
