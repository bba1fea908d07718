/*
 * A content provider whose only working entry point is insert on the "update" path, where the
 * caller passes a file name under key_update_filename. The provider then refreshes the config
 * objects tied to that file. For browser_common_new.prop it reloads the common config, zeroes a
 * download-host timestamp through the sharepref provider and stops there. Other names pick
 * in-place refreshes or background tasks on TaskExecutor, followed by refreshes that run for every
 * update. Query, getType, delete and update do nothing, and any exception inside insert is
 * swallowed.
 */
package com.elnetra.browser.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.elnetra.launcher.config.BrowserCommonConfig;
import com.elnetra.launcher.config.BrowserGlobalConfig;
import com.elnetra.launcher.config.FbGlConfig;

import java.util.HashMap;

import org.interlaken.common.concurrent.TaskExecutor;
import org.mimas.notify.clean.config.NotifyCleanAdsConfig;
import org.mimas.notify.clean.config.NotifyCleanConfig;
import org.saturn.sdk.remote.SdkRemoteConfig;
import org.saturn.sdk.remote.SdkRemoteConfig$1;
import org.saturn.sdk.remote.SdkRemoteConfig$2;
import org.saturn.ship.ShipConfig;

public class ProcessProvider extends ContentProvider {

    static final UriMatcher uriMatcher;
    static final HashMap<String, Integer> codeMap = new HashMap<String, Integer>();

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.beast.fast.browser.processprovider", "update", 1314);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        try {
            switch (uriMatcher.match(uri)) {
                case 1314: {
                    // A null name reads as "", so it matches no file and the refreshes that run on
                    // every update still run.
                    String fileName = contentValues.getAsString("key_update_filename");
                    if (fileName == null) {
                        fileName = "";
                    }
                    Context context = getContext();
                    // On an exact match, it reloads the config, zeroes sp_download_host_file_time
                    // and breaks out, so none of the later refreshes run for this file.
                    if ("browser_common_new.prop".equals(fileName)) {
                        BrowserCommonConfig.getInstance(context).reload();
                        ContentValues cv = new ContentValues();
                        cv.put("sp_download_host_file_time", 0L);
                        StringBuilder sb = new StringBuilder(128);
                        sb.append("content://")
                                .append("com.beast.fast.browser.sharepref")
                                .append("/put/long/")
                                .append("service_process_sp");
                        context.getContentResolver().update(
                                Uri.parse(sb.toString()), cv, null, null);
                        break;
                    }
                    // These checks use equals, while the sdk, launcher and charging-locker checks
                    // below use contains; so fb_gl_pr_new.prop refreshes FbGlConfig here but does
                    // not start LauncherInitTask, because it does not contain "fb_gl_pr.prop".
                    if ("browser_global.prop".equals(fileName)) {
                        BrowserGlobalConfig.getInstance(context).refresh();
                    } else if ("fb_gl_pr_new.prop".equals(fileName)) {
                        FbGlConfig.getInstance(context).refresh(context);
                    }
                    //sdk
                    if (fileName.contains("cl__cg.prop")) {
                        // A name containing cl__cg.prop queues two tasks: SdkRefreshTask here and
                        // SdkRemoteConfig$1 further down.
                        TaskExecutor.getInstance().execute(new SdkRefreshTask(context));
                    }
                    //Launcher
                    if (fileName.contains("fb_gl_pr.prop")) {
                        TaskExecutor.getInstance().execute(new LauncherInitTask(context));
                    }
                    if (fileName.contains("admob_pr.prop")) {
                        TaskExecutor.getInstance().execute(new LauncherAdTask(context));
                    }
                    //推荐卡片
                    if ("rcmd_f.prop".equals(fileName)) {
                        TaskExecutor.getInstance().execute(new RecommendTask(context));
                    }
                    //充电锁屏
                    if (fileName.contains("cl__charginglocker_ads.prop")) {
                        TaskExecutor.getInstance().execute(new ChargingLockerTask(context));
                    }
                    //广告过滤
                    if ("af.db".equals(fileName)) {
                        TaskExecutor.getInstance().execute(new BrowserAdTask(context));
                    }
                    if ("show_beauty.prop".equals(fileName)) {
                        TaskExecutor.getInstance().execute(new BeautyTask(context));
                    }
                    SdkRemoteConfig sdkRemoteConfig = SdkRemoteConfig.getInstance(context);
                    if (!TextUtils.isEmpty(fileName)) {
                        // This repeats the cl__cg and charging-locker contains checks, so a
                        // matching file also queues the remote config's own refresh task.
                        if (fileName.contains("cl__cg.prop")) {
                            TaskExecutor.getInstance().execute(new SdkRemoteConfig$1(sdkRemoteConfig));
                        } else if (fileName.contains("cl__charginglocker_ads.prop")) {
                            TaskExecutor.getInstance().execute(new SdkRemoteConfig$2(sdkRemoteConfig));
                        }
                    }
                    ShipConfig shipConfig = ShipConfig.getInstance(context);
                    // Because this is an else-if chain, at most one feature updates, and each one
                    // needs both its ShipConfig flag and an exact file name.
                    if (shipConfig.appExitEnabled && "interstitial_pr.prop".equals(fileName)) {
                        org.enceladus.appexit.monitor.AppExitConfig.updateConfig(context);
                    } else if (shipConfig.notifyEnabled && "notify_ads.prop".equals(fileName)) {
                        org.mimas.notify.NotifyConfig.updateConfig(context);
                    } else if (shipConfig.notifyCleanEnabled && "notify_clean_ads.prop".equals(fileName)) {
                        NotifyCleanAdsConfig.updateConfig(context);
                    } else if (shipConfig.callShowEnabled && "call_show.prop".equals(fileName)) {
                        org.enceladus.callshow.config.CallShowConfig.updateConfig(context);
                    }
                    //back surprise
                    org.enceladus.back.surprise.module.BackSurpriseConfigBridge backSurpriseConfigBridge = org.enceladus.back.surprise.module.BackSurpriseConfigBridge.getInstance(context);
                    // remoteConfigFile is a fixed literal, so the condition holds and
                    // back-surprise config and state are updated on every insert that reaches
                    // here.
                    String remoteConfigFile = "back_surprise.prop";
                    if (!TextUtils.isEmpty(remoteConfigFile) && "back_surprise.prop".equals(remoteConfigFile)) {
                        org.enceladus.back.surprise.module.BackSurpriseHelper.updateConfig(backSurpriseConfigBridge.context);
                        org.enceladus.back.surprise.module.BackSurpriseHelper.updateState(backSurpriseConfigBridge.context);
                    }
                    //文件清理sdk
                    com.module.app.exit.clean.config.ExitCleanConfig.updateConfig(context);
                    //通知清理sdk
                    NotifyCleanConfig.updateConfig(context);
                    // Like the exit-clean and notify-clean updates above it, this runs on the
                    // calling thread for every file name except browser_common_new.prop.
                    org.enceladus.splash.sdk.SplashConfig.updateConfig(context);
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
        }
        // Returns null whether the URI matched, nothing changed or an exception was swallowed.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}
