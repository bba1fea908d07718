/*
 * Static helpers that send event counts through the statistics Binder, and that gather a snapshot
 * of settings and device facts as string pairs. reportEvent and reportSecondEvent look up the
 * service on each call and forward code and value to logEventA or logEventB. Both swallow any
 * failure, including a null service, so reporting never throws into the caller. addSettingFlags
 * appends key and value pairs, mostly "1" or "0" flags, to a list owned by the caller. It reads
 * them from preferences, installed-package checks, feature switches and file checks.
 */
package com.elnetra.browser.stats;

import android.content.Context;
import android.os.Build;

import com.doit.aar.applock.share.AppLockPrefs;
import com.elnetra.browser.app.InternetBrowserApplication;
import com.elnetra.browser.feature.FeatureFlags;
import com.elnetra.browser.sp.PrefsHelper;

import java.io.File;
import java.util.List;

import org.enceladus.appexit.util.AppExitHelper;
import org.interlaken.common.utils.PackageUtils;

/**
 * Class StatsReporter
 *
 * 统计服务
 *
 */
public final class StatsReporter {

    /**
     * 上报事件，值为1
     * @param ctx ctx
     * @param code code
     */
	public static void reportEventDefault(final Context ctx, final int code){
		// Same as reportEvent with the value fixed at 1.
		reportEvent(ctx, code, 1);
	}


    /**
     * 上报事件
     * @param ctx ctx
     * @param code code
     * @param value value
     */
	public static void reportEvent(final Context ctx, final int code, final int value){
		try {
			// getService may return null; the NullPointerException from the next call is caught
			// below, so the event is dropped silently.
			final BrowserStatistics service = StatisticsService
					.getService(ctx);
			service.logEventA(code, value);
		} catch (Exception e) {
		}
	}

    /**
     * 回报事件
     * @param ctx ctx
     * @param code code
     * @param value value
     */
	public static void reportSecondEvent(final Context ctx,final  int code, final int value){
        try {
            final BrowserStatistics service = StatisticsService.getService(ctx);
            // Goes to logEventB (transaction 2) rather than logEventA; failures are dropped in the
            // same way.
            service.logEventB(code, value);
        }
        catch (Exception ex) {
        }
	}

    /**
     * 添加设置项，上送
     *
     * @param context context
     * @param kvList kvList
     */
	public static void addSettingFlags(final Context context, final List<String[]> kvList){
        // kvList must be non-null and mutable, and entries are appended after whatever it already
        // holds. Each entry is a two-element array of key then value, and booleans are reported as
        // the strings "1" or "0".
        kvList.add(new String[]{"14001", PrefsHelper.getBoolean(InternetBrowserApplication.appContext, "sp_key_no_image_mode", "default", false)? "1" : "0"});
        kvList.add(new String[]{"14003", PrefsHelper.getBoolean(InternetBrowserApplication.appContext,"sp_key_support_input_suggestion", "default", true)? "1" : "0"});
        kvList.add(new String[]{"14004", FeatureFlags.isStat14004Enabled(InternetBrowserApplication.appContext)? "1" : "0"});
        kvList.add(new String[]{"14005", PrefsHelper.getBoolean(InternetBrowserApplication.appContext, "sp_key_fullscreen_mode", "default", false)? "1" : "0"});
        kvList.add(new String[]{"14006", PrefsHelper.getBoolean(InternetBrowserApplication.appContext, "sp_key_quick_mode", "default", false)? "1" : "0"});
        kvList.add(new String[]{"14007", PrefsHelper.getBoolean(InternetBrowserApplication.appContext, "sp_key_show_online_games_view_setting", "default", true)? "1" : "0"});
        kvList.add(new String[]{"14013", FeatureFlags.isStat14013Enabled(InternetBrowserApplication.appContext)? "1" : "0"});
        kvList.add(new String[]{"14011", FeatureFlags.isStat14011Enabled(InternetBrowserApplication.appContext)? "1" : "0"});
        kvList.add(new String[]{"14012", PrefsHelper.getBoolean(InternetBrowserApplication.appContext,"sp_key_settings_clear_cache_when_exit", "default", false)? "1" : "0"});
        // Package checks use the passed context, while preference reads use the application
        // context.
        kvList.add(new String[]{"14016", PackageUtils.isInstalled(context, "com.opera.mini.native")? "1" : "0"});
        kvList.add(new String[]{"14017", PrefsHelper.getBoolean(InternetBrowserApplication.appContext, "sp_key_show_popular_search_view_setting", "default", true)? "1" : "0"});
        kvList.add(new String[]{"14019", PrefsHelper.getBoolean(InternetBrowserApplication.appContext,"sp_key_weather_enable", "default", true)? "1" : "0"});
        kvList.add(new String[]{"14025", PrefsHelper.getBoolean(InternetBrowserApplication.appContext, "sp_is_ad_block_enable", "default", false)? "1" : "0"});
        kvList.add(new String[]{"14026", PrefsHelper.getBoolean(InternetBrowserApplication.appContext, "sp_is_toast_when_blocked", "default", false)? "1" : "0"});
        kvList.add(new String[]{"14027", PrefsHelper.getBoolean(InternetBrowserApplication.appContext, "sp_key_show_most_visit_card", "default", true)? "1" : "0"});
        kvList.add(new String[]{"14028", PrefsHelper.getBoolean(InternetBrowserApplication.appContext, "sp_key_hide_shortcut_bar", "default", false)? "1" : "0"});

        // A nonzero count adds exactly one bucket key with value "1", and zero adds none. For
        // example, 30 gives 14020, 75 gives 14021, 150 gives 14022, 400 gives 14023 and 600 gives
        // 14024. A negative count fails the first test and lands in 14021.
        final long blockedCount = PrefsHelper.getLong(InternetBrowserApplication.appContext, "sp_ad_blocked_count", "default");
        if (blockedCount != 0L) {
            if (blockedCount <= 50L && blockedCount > 0L) {
                kvList.add(new String[]{"14020", "1"});
            }
            else if (blockedCount <= 100L) {
                kvList.add(new String[]{"14021", "1"});
            }
            else if (blockedCount <= 200L) {
                kvList.add(new String[]{"14022", "1"});
            }
            else if (blockedCount <= 500L) {
                kvList.add(new String[]{"14023", "1"});
            }
            else {
                kvList.add(new String[]{"14024", "1"});
            }
        }

        kvList.add(new String[] { "8524", PrefsHelper.getBoolean(InternetBrowserApplication.appContext,"sp_key_fb_ad_enable", "default", true)? "1" : "0"	});
        kvList.add(new String[] { "14029", PackageUtils.isInstalled(context, "com.facebook.katana")? "1" : "0"	});
        // The package names checked for 14030 to 14032 come from FeatureFlags rather than being
        // fixed here.
        kvList.add(new String[] { "14030", PackageUtils.isInstalled(context, FeatureFlags.getStat14030Package())? "1" : "0"	});
        kvList.add(new String[] { "14031", PackageUtils.isInstalled(context, FeatureFlags.getStat14031Package())? "1" : "0"	});
        kvList.add(new String[] { "14032", PackageUtils.isInstalled(context, FeatureFlags.getStat14032Package())? "1" : "0"	});
        // Key 14035 is "1" when a file exists at either of two fixed su paths, otherwise "0".
        final File file = new File("/system/bin/su");
        final File file2 = new File("/system/xbin/su");
        if (file.exists() || file2.exists()) {
            kvList.add(new String[] { "14035", "1" });
        }
        else {
            kvList.add(new String[] { "14035", "0" });
        }
        // Key 14037 is added only on API 21 and later, so on older devices the list has no entry
        // for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            kvList.add(new String[] { "14037", AppExitHelper.isEnabled(context)? "1" : "0" });
        }
        // Unlike the earlier preference flags, this one is read through AppLockPrefs with the
        // passed context rather than through PrefsHelper.
        kvList.add(new String[]{"14036", AppLockPrefs.getBoolean(context, "key_l_enable_ser", true)? "1" : "0"	});
    }
}
