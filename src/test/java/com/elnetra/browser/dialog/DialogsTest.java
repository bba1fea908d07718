/*
 * Exercises the rate dialog, the set-default-browser dialog with its settings screen, and the
 * speed-mode tip, all over a main activity started for each test. Statistics are checked as the
 * exact list of event codes recorded since the test instance was built, so each test asserts what
 * its own steps reported and nothing else.
 */
package com.elnetra.browser.dialog;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.AppLauncher;
import com.elnetra.browser.settings.SetDefaultBrowserActivity;
import com.elnetra.browser.sp.SharedPrefUtils;
import com.elnetra.browser.stats.StatsEntry;
import com.elnetra.browser.widgets.SpeedModeTipView;
import com.elnetra.guru.StatsBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Field initialisers run once per test method; the activity starts before the statistics mark
     * is taken, so its start-up events are excluded.
     */
    private final Activity activity = AppLauncher.startMain();
    private final int seen = StatsBackend.getEntries().size();

    /** Event codes recorded since the test began. */
    private List<Integer> events() {
        List<Integer> codes = new ArrayList<>();
        // The sub-list from the mark to the current size holds only entries added since
        // construction, which holds as long as entries are only appended.
        for (StatsEntry e : StatsBackend.getEntries().subList(seen, StatsBackend.getEntries().size())) {
            codes.add(e.code);
        }
        return codes;
    }

    private void click(android.app.Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs what the click posted to the main thread before the test checks the result.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rateDialogFiveStarsOpensMarketAndRemembers() {
        RateDialog dialog = RateDialog.create(activity, false);
        dialog.show();
        ShadowLooper.idleMainLooper();
        // Showing the dialog alone reports exactly these two codes, in this order.
        assertEquals(Arrays.asList(11064, 11068), events());
        assertTrue(((TextView) dialog.findViewById(R.id.five_start_textview)).isShown());

        click(dialog, R.id.five_star);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // Five stars opens this package's store page through the market scheme and sets both
        // preferences before the dialog closes.
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        assertTrue(SharedPrefUtils.getBoolean(activity, "key_rate_has_rate", false));
        assertTrue(SharedPrefUtils.getBoolean(activity, "sp_key_click_rate_btn", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void setDefaultDialogCountsOpensSettingsAndReportsClose() {
        SharedPrefUtils.setInt(activity, "sp_key_show_set_default_browser_counts", 2);
        long before = System.currentTimeMillis();
        SetDefaultBrowserDialog dialog = new SetDefaultBrowserDialog(activity);
        // The constructor, not show, raises the stored count from 2 to 3 and stores the current
        // time as the last-shown time.
        assertEquals(3, SharedPrefUtils.getInt(activity, "sp_key_show_set_default_browser_counts", 0));
        assertTrue(SharedPrefUtils.getLong(activity, "sp_key_last_show_set_default_browser_time", 0) >= before);
        dialog.show();
        assertTrue(((TextView) dialog.findViewById(R.id.msg)).isShown());

        click(dialog, R.id.ok_btn);
        assertFalse(dialog.isShowing());
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetDefaultBrowserActivity.class.getName(), open.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SetDefaultBrowserActivity.class, open).setup().get();
        assertTrue(((TextView) settings.findViewById(R.id.default_browser_name)).getText().length() > 0);
        settings.findViewById(R.id.default_browser_open_settings).performClick();
        // The settings screen's button opens the system default-apps settings.
        assertEquals(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS,
                shadowOf(settings).getNextStartedActivity().getAction());

        dialog = new SetDefaultBrowserDialog(activity);
        dialog.show();
        click(dialog, R.id.dialog_close);
        assertFalse(dialog.isShowing());
        // The whole test records only 11331, so building, showing and the ok button report
        // nothing.
        assertEquals(Arrays.asList(11331), events());
    }

    @Test
    public void speedModeTipBodyAndCloseReachCallback() {
        SpeedModeTipView tip = new SpeedModeTipView(activity, null);
        int[] clicks = {0};
        // The one-element array lets the lambda count, since a lambda can capture only effectively
        // final locals.
        tip.setNotifyClickCallback(() -> clicks[0]++);
        tip.findViewById(R.id.speed_mode_tip_container).performClick();
        tip.findViewById(R.id.close_btn).performClick();
        // The body and the close button each call the same callback once.
        assertEquals(2, clicks[0]);
    }
}
