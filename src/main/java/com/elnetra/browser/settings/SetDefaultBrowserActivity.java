package com.elnetra.browser.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.app.ThemeBaseActivity;
import com.elnetra.promo.DefaultBrowserFinder;

/**
 * Shows which browser opens links now and sends the user to the system's default-apps settings
 * to change it.
 */
public class SetDefaultBrowserActivity extends ThemeBaseActivity implements View.OnClickListener {
    private TextView browserNameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_default_browser);
        browserNameView = findViewById(R.id.default_browser_name);
        findViewById(R.id.default_browser_open_settings).setOnClickListener(this);
    }

    /**
     * Looks the browser up again each time, so a change made in the system settings shows on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DefaultBrowserFinder.resolveBrowsers(this);
        ActivityInfo browser = DefaultBrowserFinder.preferredBrowser;
        if (browser == null) {
            browser = DefaultBrowserFinder.chromeBrowser;
        }
        if (browser == null) {
            browser = DefaultBrowserFinder.fallbackBrowser;
        }
        if (browser != null) {
            browserNameView.setText(browser.loadLabel(getPackageManager()));
        } else {
            browserNameView.setText(R.string.settings_default_browser_none);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS));
        } catch (ActivityNotFoundException e) {
            // No default-apps screen on this device.
        }
    }
}
