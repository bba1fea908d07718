/*
 * Robolectric tests that drive InternetBrowserActivity through its real views and check what the
 * current tab's WebView was told to load. Each test starts the activity with AppLauncher.startMain
 * and stores it in the field a, which every helper reads, so a helper called before that throws.
 * The click helper idles the main looper after each click, so posted work has run by the next
 * assertion. Submitted URLs are read from the Robolectric shadow of the current tab's WebView, so
 * no network is used.
 */
package com.elnetra.browser.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.AppLauncher;
import com.elnetra.browser.settings.SettingsActivity;
import com.elnetra.browser.stats.StatsEntry;
import com.elnetra.browser.util.UrlUtils;
import com.elnetra.guru.StatsBackend;
import com.elnetra.launcher.search.SearchEngineSlipView;
import com.elnetra.launcher.search.SearchUtils;
import com.pluto.launcher.search.lib.TopSiteInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: start, address bar, toolbar, tabs and theme. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Prefix the default engine builds for a search; the query is appended percent-encoded, so
     * "weather today" gives ...?q=weather%20today.
     */
    private static final String GOOGLE = "https://www.google.com/search?q=";
    /**
     * Set at the start of each test; startMain may be called again mid-test, and the field must
     * then be reassigned so the helpers read the new activity.
     */
    private InternetBrowserActivity a;

    private View v(int id) {
        return a.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void click(int id) {
        v(id).performClick();
        // Advancing the main looper by one second runs the handlers and delayed tasks the click
        // posted, so the next assertion sees their effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private WebView web() {
        // Follows the tab controller's current tab, so after the tab switcher picks another tab
        // this returns that tab's WebView.
        return a.getTabController().getCurrentTab().webView;
    }

    private String loaded() {
        // The shadow records the last URL passed to loadUrl; this is how each test checks what a
        // submit produced.
        return shadowOf(web()).getLastLoadedUrl();
    }

    private int barColor() {
        // The cast assumes the address bar background is a plain ColorDrawable; any other drawable
        // throws ClassCastException here.
        return ((ColorDrawable) v(R.id.main_address_bar).getBackground()).getColor();
    }

    /** Types into the real address input and submits through the IME action. */
    private void type(String s) {
        EditText input = (EditText) v(R.id.address_input);
        // Asserting focus makes the test fail here, rather than at a later URL check, when the
        // input cannot take focus.
        assertTrue(input.requestFocus());
        input.setText(s);
        // Goes through the input's editor-action listener, the same path the keyboard's Go key
        // takes.
        input.onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    /** Clicks entry `which` of the list dialog shown last. */
    private void pick(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
    }

    @Test
    public void startShowsBarTopSitesAndToolbar() {
        a = AppLauncher.startMain();
        // The theme the activity was given at creation; without the night setting it is the day
        // theme.
        assertEquals(R.style.ThemeDay, (int) shadowOf(a).callGetThemeResId());
        assertTrue(v(R.id.address_input).isShown());
        GridView grid = (GridView) v(R.id.preset_gridView);
        assertTrue(grid.isShown());
        // Nine preset sites are shown on start, with Google first.
        assertEquals(9, grid.getAdapter().getCount());
        assertEquals("Google", ((TopSiteInfo) grid.getAdapter().getItem(0)).title);
        for (int id : new int[] {R.id.back, R.id.forward, R.id.refresh, R.id.home, R.id.tabswitcher, R.id.menu}) {
            assertTrue(v(id).isShown());
        }
        // A fresh start has exactly one tab.
        assertEquals("1", text(R.id.tab_count_view));
    }

    @Test
    public void addressBarOpensUrlOrSearches() {
        a = AppLauncher.startMain();
        type("example.com");
        assertEquals("http://example.com", loaded());
        assertTrue(web().isShown());

        v(R.id.address_input).requestFocus();
        ((EditText) v(R.id.address_input)).setText("weather today");
        // Text that does not parse as a URL turns the action button into Search.
        assertEquals("Search", text(R.id.search_btn));
        click(R.id.search_btn);
        assertEquals(GOOGLE + "weather%20today", loaded());
        AppLauncher.idle();
        // Checked after AppLauncher.idle so pending work has been run before the typed-query list
        // is read.
        assertEquals("weather today", a.typedQueries.get(0).text);

        // Hardware Enter, key down then key up, submits once.
        EditText input = (EditText) v(R.id.address_input);
        input.requestFocus();
        input.setText("news");
        // Remembers how many stats entries exist so only those logged by this Enter press are
        // counted.
        int seen = StatsBackend.getEntries().size();
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Both the down and up events are sent; if each submitted, the count below would be 2.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        AppLauncher.idle();
        assertEquals(GOOGLE + "news", loaded());
        int submits = 0; // a submit counts 11121 (search) or 11122 (address)
        for (StatsEntry e : StatsBackend.getEntries().subList(seen, StatsBackend.getEntries().size())) {
            submits += e.code == 11121 || e.code == 11122 ? 1 : 0;
        }
        // Exactly one submit entry from the down/up pair.
        assertEquals(1, submits);
    }

    /** The chooser's engine is used and shown; a saved engine no longer listed falls back to the first. */
    /** The voice button shows only with a recognizer; its first answer is submitted. */
    @Test
    public void voiceSearchSubmitsRecognizerAnswer() {
        a = AppLauncher.startMain();
        v(R.id.address_input).requestFocus();
        // With no activity resolving the speech intent, the voice button stays hidden.
        assertFalse(v(R.id.voice_search_btn).isShown());
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new ActivityInfo();
        recognizer.activityInfo.packageName = "org.example.speech";
        recognizer.activityInfo.name = "org.example.speech.Recognizer";
        // Registers a fake recognizer for the speech intent; the activity is then started again
        // and the button now shows.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        a = AppLauncher.startMain();
        v(R.id.address_input).requestFocus();
        assertTrue(v(R.id.voice_search_btn).isShown());
        click(R.id.voice_search_btn);
        // The click starts recognition for a result; the captured request is what the fake answer
        // is sent back to.
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        ArrayList<String> answers = new ArrayList<>(Arrays.asList("weather today", "whether today"));
        // Two answers are returned; only the first, "weather today", is searched.
        shadowOf(a).receiveResult(request, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, answers));
        assertEquals(GOOGLE + "weather%20today", loaded());
    }

    @Test
    public void engineChooserSelectsEngine() {
        a = AppLauncher.startMain();
        v(R.id.address_input).requestFocus();
        click(R.id.search_eng);
        // Entry 1 of the engine list selects the engine whose search URL is Bing's, as the load
        // below shows.
        pick(1);
        assertEquals(0xff008373, ((SearchEngineSlipView) v(R.id.search_eng)).indicator.getColor().getDefaultColor());
        type("weather today");
        assertEquals("https://www.bing.com/search?q=weather%20today", loaded());
        // Saves a key that no listed engine has; the next search then falls back to the first
        // engine, Google.
        SearchUtils.saveEngineKey(a, "gone");
        type("rain");
        assertEquals(GOOGLE + "rain", loaded());
    }

    @Test
    public void barClearCancelRefreshAndStop() {
        a = AppLauncher.startMain();
        type("example.com");
        v(R.id.address_input).requestFocus();
        // After a page load, focusing the bar shows the page URL for editing.
        assertEquals("http://example.com", text(R.id.address_input));
        click(R.id.clear_btn);
        // Clear empties the input, and with empty text the action button reads Cancel.
        assertEquals("", text(R.id.address_input));
        assertEquals("Cancel", text(R.id.search_btn));
        click(R.id.search_btn);
        // Cancel puts back the current page URL.
        assertEquals("http://example.com", text(R.id.address_input));
        assertTrue(v(R.id.refresh_btn).isShown());
        click(R.id.refresh_btn);
        // While the page is not loading, the bar's refresh button reloads once.
        assertEquals(1, shadowOf(web()).getReloadInvocations());
        // Firing onPageStarted marks the tab loading, so the same button then stops the load,
        // leaving loading false.
        shadowOf(web()).getWebViewClient().onPageStarted(web(), "http://example.com", null);
        click(R.id.refresh_btn);
        assertFalse(a.getTabController().getCurrentTab().loading);
    }

    @Test
    public void toolbarActsOnTab() {
        a = AppLauncher.startMain();
        type("example.com");
        // The shadow's history is filled by hand, since loadUrl alone does not record entries for
        // back and forward.
        shadowOf(web()).pushEntryToHistory("http://example.com");
        type("example.org");
        shadowOf(web()).pushEntryToHistory("http://example.org");
        shadowOf(web()).getWebViewClient().onPageStarted(web(), "http://example.org", null);
        // Stop after a page start swaps the toolbar's stop button back to refresh.
        click(R.id.stop);
        assertTrue(v(R.id.refresh).isShown() && !v(R.id.stop).isShown());
        click(R.id.back);
        // Back and forward move through the two pushed entries.
        assertEquals("http://example.com", web().getUrl());
        click(R.id.forward);
        assertEquals("http://example.org", web().getUrl());
        click(R.id.refresh);
        assertEquals(1, shadowOf(web()).getReloadInvocations());
        click(R.id.home);
        // Home hides the WebView and shows the top-site grid; forward then brings the page back.
        assertFalse(web().isShown());
        assertTrue(v(R.id.preset_gridView).isShown());
        click(R.id.forward);
        assertTrue(web().isShown());

        click(R.id.menu_layout);
        // Opening the menu shows its settings entry, which starts SettingsActivity.
        assertTrue(v(R.id.menu_setting_image).isShown());
        click(R.id.menu_setting_image);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(R.id.menu_exit_image);
        // The menu's exit entry finishes the activity.
        assertTrue(a.isFinishing());
    }

    /** Back closes the option menu, then leaves the page for home, then ends the app. */
    @Test
    public void backKeyClosesMenuThenPageThenApp() {
        a = AppLauncher.startMain();
        type("example.com");
        click(R.id.menu_layout);
        a.onBackPressed();
        // The first back only closes the menu; idling lets the menu's close finish before
        // checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(v(R.id.back).isShown() && web().isShown());
        a.onBackPressed();
        // The second back leaves the page for the home grid without finishing.
        assertTrue(v(R.id.preset_gridView).isShown() && !a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void nightModeSettingGivesNightThemeOnNextStart() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        LinearLayout list = s.findViewById(R.id.settings_list);
        // Clicking the first two settings rows gives the night theme and full-screen flag checked
        // below; they are read at start, so the main activity is started after.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        a = AppLauncher.startMain();
        assertEquals(R.style.ThemeNight, (int) shadowOf(a).callGetThemeResId());
        // Night theme paints the address bar black.
        assertEquals(0xff000000, barColor());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    }

    /** A new incognito tab takes the incognito theme and keeps no typed query; switching back restores the tab. */
    @Test
    public void tabSwitcherOpensIncognitoTabAndSwitchesBack() {
        a = AppLauncher.startMain();
        type("example.com");
        click(R.id.tabswitcher);
        // Entry 2 of the tab switcher list opens an incognito tab, raising the count to 2.
        pick(2);
        assertEquals("2", text(R.id.tab_count_view));
        assertEquals(0xff505050, barColor());
        type("weather today");
        AppLauncher.idle();
        // Searching in the incognito tab records no typed query.
        assertTrue(a.typedQueries.isEmpty());
        click(R.id.tabswitcher);
        // Entry 0 switches back to the first tab, whose bar color, URL and visible page return.
        pick(0);
        assertEquals(0xffd84b4b, barColor());
        assertEquals("http://example.com", text(R.id.address_input));
        assertTrue(web().isShown());
    }

    @Test
    public void parseUrlTellsUrlsFromSearches() {
        // Each pair is input then expected result; null means the text is not a URL and would be
        // searched, as with plain words, a decimal like 3.14 or a time like 10:30.
        String[][] cases = {
            {"example.com", "http://example.com"}, {"https://a.org/x", "https://a.org/x"},
            {"localhost:8080/p", "http://localhost:8080/p"}, {"10.0.0.1", "http://10.0.0.1"},
            {"weather today", null}, {"weather", null}, {"3.14", null}, {"10:30", null},
        };
        for (String[] c : cases) {
            // The input is used as the assertion message, so a failure names the case.
            assertEquals(c[0], c[1], UrlUtils.parseUrl(c[0]));
        }
    }
}
