package com.elnetra.browser;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.elnetra.browser.app.thread.BackgroundThreadManager;
import com.elnetra.browser.main.InternetBrowserActivity;
import com.elnetra.browser.service.CoreService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part that Robolectric leaves out: Android runs a bound service, Robolectric
 * must be handed its binder; and it runs the app's background thread on request.
 */
public final class AppLauncher {

    private AppLauncher() {
    }

    /** Hands CoreService's binder to bindService, as Android would. */
    public static void bindCoreService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CoreService.class),
                Robolectric.buildService(CoreService.class).create().get().onBind(new Intent()));
    }

    /** Starts the main activity with its service bound and its pending work done. */
    public static InternetBrowserActivity startMain() {
        bindCoreService();
        InternetBrowserActivity activity = Robolectric.buildActivity(InternetBrowserActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what is queued on the background thread, then on the main thread. */
    public static void idle() {
        shadowOf(BackgroundThreadManager.getInstance().backgroundThread.getLooper()).idle();
        ShadowLooper.idleMainLooper();
    }
}
