/*
 * A base activity that applies the saved full-screen and night-mode preferences on creation and
 * plays a custom window animation when it finishes.
 */
package com.elnetra.browser.app;

import android.content.Context;
import android.os.Bundle;

import com.beast.fast.browser.R;
import com.elnetra.browser.sp.BrowserPrefs;
import com.elnetra.launcher.ui.WindowUtils;

/**
 * 带有主题(主要是白天模式和夜晚模式)属性的Activity的基类<br>
 * Activity for night mode and day mode
 */
public abstract class ThemeBaseActivity extends ProcessBaseActivity {
    
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getApplicationContext();
        WindowUtils.applyFullScreen(getWindow(), BrowserPrefs.getInstance(context).fullScreen);
        
        // The theme follows the nightMode preference read at creation, choosing ThemeNight or
        // ThemeDay.
        if (BrowserPrefs.getInstance(context).nightMode) {
            setTheme(R.style.ThemeNight);
        } else {
            setTheme(R.style.ThemeDay);
        }
    }

    @Override
    public void finish() {
        super.finish();

        // Applied right after super.finish(), so closing uses window_enter_anim and
        // window_exit_anim.
        overridePendingTransition(R.anim.window_enter_anim, R.anim.window_exit_anim);
    }
}
