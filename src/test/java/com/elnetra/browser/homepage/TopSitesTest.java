/*
 * Tests the home page's top-site grid, which the main activity fills from the core service: the
 * eight default sites, opening a site in the current tab, adding through the add screen, editing
 * and deleting through a cell's popup, a hot-site grid following the same record manager, the add
 * screen's suggestions from visited pages, and a late service connection. The grid has child views
 * only after layout, so every read goes through grid; titles checks and drops the add cell at the
 * end.
 */
package com.elnetra.browser.homepage;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.AppLauncher;
import com.elnetra.browser.main.InternetBrowserActivity;
import com.elnetra.browser.service.CoreService;
import com.pluto.launcher.search.lib.TopSiteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopSitesTest {
    /**
     * The defaults in grid order; together with the add cell the grid has nine children.
     */
    private static final List<String> DEFAULTS = Arrays.asList("Google", "YouTube", "Facebook", "Wikipedia",
            "Amazon", "Instagram", "Reddit", "Yahoo");
    private static final String CATS = "https://cats.example.com/";

    /** The grid after laying the window out at phone size. */
    private static GridView grid(Activity a) {
        // Lays out again on each call, because GridView creates child views only during layout and
        // changes since the last call must show.
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 720, 1280);
        return a.findViewById(R.id.preset_gridView);
    }

    /** The titles of the shown cells, the add cell dropped. */
    private static List<String> titles(Activity a) {
        GridView g = grid(a);
        List<String> t = new ArrayList<>();
        for (int i = 0; i < g.getChildCount(); i++) {
            t.add(((TextView) g.getChildAt(i).findViewById(R.id.top_site_title)).getText().toString());
        }
        // Fails the test if the last cell is not the add cell.
        assertEquals(a.getString(R.string.top_site_add), t.remove(t.size() - 1));
        return t;
    }

    private static void click(GridView g, int pos) {
        // The position is passed as both position and id.
        g.performItemClick(g.getChildAt(pos), pos, pos);
    }

    /** Long-clicks a cell and clicks an item of its popup. */
    private static void popup(Activity a, int pos, int item) {
        GridView g = grid(a);
        // The long click must be handled; it opens the adapter's popup, whose item is clicked, and
        // idle runs the resulting background and main-thread work.
        assertTrue(g.getChildAt(pos).performLongClick());
        ((TopSiteGridAdapter) g.getAdapter()).popup.getContentView().findViewById(item).performClick();
        AppLauncher.idle();
    }

    /** Types text in the add screen the main activity started, adds it and hands back the result. */
    private static void add(Activity main, String text) {
        // The add screen is built from the exact intent the main activity started for a result, so
        // it sees that intent's extras.
        Intent req = shadowOf(main).getNextStartedActivityForResult().intent;
        HomeTopSiteAddActivity add = Robolectric.buildActivity(HomeTopSiteAddActivity.class, req).setup().get();
        add.addressInput.setText(text);
        add.findViewById(R.id.add_btn).performClick();
        assertTrue(add.isFinishing());
        // Handing the add screen's code and data back is what makes the main activity add or
        // change the site.
        shadowOf(main).receiveResult(req, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        AppLauncher.idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 10 ms, idling the main looper each round, then asserts so a
        // timeout fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void gridShowsDefaultTopSitesFromService() {
        InternetBrowserActivity a = AppLauncher.startMain();
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_home_view).getVisibility());
        assertEquals(DEFAULTS, titles(a));
    }

    @Test
    public void clickOpensSiteInCurrentTab() {
        InternetBrowserActivity a = AppLauncher.startMain();
        click(grid(a), 1);
        WebView w = a.getTabController().getCurrentTab().webView;
        assertEquals("https://www.youtube.com", shadowOf(w).getLastLoadedUrl());
    }

    @Test
    public void addEditDeleteThroughAddScreen() {
        InternetBrowserActivity a = AppLauncher.startMain();
        GridView g = grid(a);
        // The last child is the add cell, which opens the add screen.
        click(g, g.getChildCount() - 1);
        add(a, "news.example.org");
        // The new site takes index 8, right after the eight defaults, with the typed text as its
        // title.
        assertEquals("news.example.org", titles(a).get(8));

        // A second start still shows it, so the site was stored and not only added to the grid
        // view.
        a = AppLauncher.startMain();
        assertEquals("news.example.org", titles(a).get(8));
        click(grid(a), 8);
        assertEquals("http://news.example.org",
                shadowOf(a.getTabController().getCurrentTab().webView).getLastLoadedUrl());

        // an edit brings back no title: the site keeps its title and opens the new address
        popup(a, 8, R.id.top_site_edit);
        add(a, "sport.example.org");
        // Still nine sites, so an edit changes the site in place instead of adding one.
        assertEquals(9, titles(a).size());
        assertEquals("news.example.org", titles(a).get(8));
        click(grid(a), 8);
        assertEquals("http://sport.example.org",
                shadowOf(a.getTabController().getCurrentTab().webView).getLastLoadedUrl());

        popup(a, 8, R.id.top_site_delete);
        // Deleting the added site leaves exactly the defaults.
        assertEquals(DEFAULTS, titles(a));
    }

    @Test
    public void hotSiteGridShowsAndFollowsManagersTopSites() {
        InternetBrowserActivity a = AppLauncher.startMain();
        HotSiteGridView hot = new HotSiteGridView(a, null);
        // The home view's recordManager is shared so both grids follow the same sites.
        hot.setHomeRecordManager(((HomeTopSitesView) a.findViewById(R.id.main_home_view)).recordManager);
        AppLauncher.idle();
        assertEquals(DEFAULTS.size() + 1, hot.getAdapter().getCount());
        popup(a, 0, R.id.top_site_delete);
        assertEquals(DEFAULTS.size(), hot.getAdapter().getCount());
        // After Google is deleted through the main grid, the hot grid has one item fewer and
        // starts with YouTube.
        assertEquals("YouTube", ((TopSiteInfo) hot.getAdapter().getItem(0)).title);
    }

    @Test
    public void suggestionsListVisitedPagesMatchingTypedText() throws InterruptedException {
        InternetBrowserActivity a = AppLauncher.startMain();
        WebView w = a.getTabController().getCurrentTab().webView;
        shadowOf(w).performSuccessfulPageLoadClientCallbacks();
        a.onQuerySubmitted(CATS);
        // Two idles give two rounds of background then main-thread work so the visit is recorded.
        AppLauncher.idle();
        AppLauncher.idle();

        HomeTopSiteAddActivity add = Robolectric.buildActivity(HomeTopSiteAddActivity.class).setup().get();
        ListView list = add.findViewById(R.id.suggestion_listview);
        View button = add.findViewById(R.id.add_btn);
        // The add button stays disabled while the address field is empty.
        assertFalse(button.isEnabled());
        // the visited pages arrive (other tests' pages may stay in the app's static store)
        await(() -> list.getCount() > 0);

        // Text matching no visited page enables the button but empties the list.
        add.addressInput.setText("zzq");
        assertTrue(button.isEnabled());
        await(() -> list.getCount() == 0);
        add.findViewById(R.id.clear_btn).performClick();
        assertFalse(button.isEnabled());
        add.addressInput.setText("cats.ex");
        // cats.ex matches only the cats page visited above.
        await(() -> list.getCount() == 1);

        // Clicking a suggestion finishes the screen with its URL as the result, without the add
        // button.
        list.performItemClick(null, 0, 0);
        assertTrue(add.isFinishing());
        assertEquals(CATS, shadowOf(add).getResultIntent().getStringExtra("extra_data_top_site_url"));
    }

    @Test
    public void topSitesWaitForLateServiceConnection() {
        // Built without bindCoreService, so no binder is handed back and the home view stays
        // hidden.
        InternetBrowserActivity a = Robolectric.buildActivity(InternetBrowserActivity.class).setup().get();
        AppLauncher.idle();
        HomeTopSitesView home = a.findViewById(R.id.main_home_view);
        assertEquals(View.GONE, home.getVisibility());
        // Calling the view's own connection by hand, as a late bind would, fills and shows the
        // grid.
        home.serviceConnection.onServiceConnected(new ComponentName(a, CoreService.class),
                Robolectric.buildService(CoreService.class).create().get().onBind(new Intent()));
        AppLauncher.idle();
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(DEFAULTS, titles(a));
    }
}
