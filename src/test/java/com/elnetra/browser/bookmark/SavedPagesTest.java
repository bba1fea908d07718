/*
 * Covers saved pages end to end: empty .mht files in saved_pages under the files directory, each
 * named by a key, act as saved pages; the main activity's page menu opens the list screen, and
 * picking a row sends the key back so the tab loads that file. The list is loaded on threads named
 * load-saved-pages that post back to the main thread, so each screen opening and each clear waits
 * for them before checking. Edit mode, select all, delete and clear all are checked against both
 * the list and the files.
 */
package com.elnetra.browser.bookmark;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.beast.fast.browser.R;
import com.elnetra.browser.AppLauncher;
import com.elnetra.browser.download.DownloadManager;
import com.elnetra.browser.main.InternetBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListView;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Saved pages: save from the page menu, list, open in the tab, select, delete and clear. */
@RunWith(RobolectricTestRunner.class)
public class SavedPagesTest {

    /**
     * Keys follow the form the save test checks: saved_page_, a number, file_name_end, then a
     * title, here Alpha and Beta.
     */
    private static final String ALPHA = "saved_page_1file_name_endAlpha";
    private static final String BETA = "saved_page_2file_name_endBeta";

    private File folder;

    @Before
    public void setUp() throws Exception {
        // The singleton keeps the files dir of the first app it met; each test has a new one.
        ReflectionHelpers.setStaticField(DownloadManager.class, "instance", null);
        folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "saved_pages");
    }

    private File file(String key) {
        // Each saved page is its key plus .mht inside the folder.
        return new File(folder, key + ".mht");
    }

    private void save(String... keys) throws Exception {
        // createNewFile needs the folder to exist; mkdirs does nothing if it already does.
        folder.mkdirs();
        for (String key : keys) {
            // createNewFile returns false for an existing file, so saving the same key twice fails
            // the test.
            assertTrue(file(key).createNewFile());
        }
    }

    /** Waits (bounded) for the loader threads, then runs what they posted to the main thread. */
    private static void awaitLoad() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Only live threads are listed, so loads already finished are not waited for; each
            // running one gets up to 5 s.
            if (t.getName().equals("load-saved-pages")) {
                t.join(5000);
                assertFalse(t.isAlive());
            }
        }
        // The idle comes after the joins so results posted by the finished threads reach the list.
        ShadowLooper.idleMainLooper();
    }

    private static SavedPagesActivity openScreen(Intent intent) throws Exception {
        SavedPagesActivity screen = Robolectric.buildActivity(SavedPagesActivity.class, intent).setup().get();
        awaitLoad();
        return screen;
    }

    private static WebView tabView(InternetBrowserActivity main) {
        ViewGroup content = main.findViewById(R.id.main_content);
        // The tab's WebView is taken as the last child of the main content view; any view added
        // after it would break this cast.
        return (WebView) content.getChildAt(content.getChildCount() - 1);
    }

    /** Opens the page menu through the address bar and picks the entry with this label. */
    private static void pickMenu(InternetBrowserActivity main, String label) {
        main.findViewById(R.id.more_icon).performClick();
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // indexOf gives -1 when the menu has no item with this label.
        menu.clickOnItem(Arrays.asList(menu.getItems()).indexOf(label));
    }

    private static boolean checked(ShadowListView list, String title) {
        // populateItems makes the list create its row views, which the check box lookup needs.
        list.populateItems();
        return ((CheckBox) list.findItemContainingText(title).findViewById(R.id.saved_page_check)).isChecked();
    }

    @Test
    public void listsSavedPagesAndOpensOneInTheTab() throws Exception {
        save(ALPHA, BETA);
        InternetBrowserActivity main = AppLauncher.startMain();
        pickMenu(main, "Saved pages");
        // The same intent is used to build the list screen and later to hand its result back to
        // the main activity.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        SavedPagesActivity screen = openScreen(started.intent);

        ListView list = screen.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        assertNotNull(shadowOf(list).findItemContainingText("Alpha"));
        shadowOf(list).clickFirstItemContainingText("Beta");

        assertTrue(screen.isFinishing());
        // Clicking a row finishes the screen with that row's full key as the saved_page_key extra.
        assertEquals(BETA, shadowOf(screen).getResultIntent().getStringExtra("saved_page_key"));
        shadowOf(main).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The tab loads the page as a file URL built from the saved file's absolute path.
        assertEquals("file://" + file(BETA).getAbsolutePath(), shadowOf(tabView(main)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, tabView(main).getVisibility());
    }

    @Test
    public void editSelectsDeletesAndClears() throws Exception {
        // A null intent serves as a plain start; with nothing saved the empty view shows.
        SavedPagesActivity empty = openScreen(null);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view).getVisibility());

        save(ALPHA, BETA);
        SavedPagesActivity screen = openScreen(null);
        ListView rows = screen.findViewById(R.id.listview);
        ShadowListView list = shadowOf(rows);
        Button selectAll = screen.findViewById(R.id.saved_pages_select_all);
        // In edit mode a row click toggles its check box instead of opening the page.
        screen.findViewById(R.id.saved_pages_edit).performClick();

        list.clickFirstItemContainingText("Alpha");
        // checkedCount is a private field read by reflection, so renaming it breaks this test.
        assertEquals(1, (int) ReflectionHelpers.getField(screen, "checkedCount"));
        assertTrue(checked(list, "Alpha"));
        assertFalse(checked(list, "Beta"));

        selectAll.performClick();
        assertEquals(2, (int) ReflectionHelpers.getField(screen, "checkedCount"));
        assertTrue(checked(list, "Beta"));
        // Once every row is checked, the select-all button reads Deselect all.
        assertEquals("Deselect all", selectAll.getText().toString());

        // Unchecking Beta leaves only Alpha selected for the delete.
        list.clickFirstItemContainingText("Beta");
        screen.findViewById(R.id.saved_pages_delete).performClick();
        // The delete removes the checked file and drops its row without waiting for a reload.
        assertFalse(file(ALPHA).exists());
        assertTrue(file(BETA).exists());
        assertEquals(1, rows.getAdapter().getCount());
        assertEquals(-1, list.findIndexOfItemContainingText("Alpha"));

        screen.findViewById(R.id.saved_pages_clear_all).performClick();
        // Two waits: the first one's idle can start another loader thread, which the second then
        // joins and drains.
        awaitLoad();
        awaitLoad();
        assertFalse(file(BETA).exists());
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void savePageWritesTheTabsWebArchiveIntoTheFolder() throws Exception {
        InternetBrowserActivity main = AppLauncher.startMain();
        main.onQuerySubmitted("example.com");
        WebView web = tabView(main);
        // Robolectric's WebView engine does nothing; record what the view hands it.
        Object engine = ReflectionHelpers.getField(web, "mProvider");
        Class<?> type = Class.forName("android.webkit.WebViewProvider");
        String[] archive = new String[1];
        ReflectionHelpers.setField(web, "mProvider", Proxy.newProxyInstance(type.getClassLoader(),
                new Class<?>[] {type}, (proxy, method, args) -> {
                    if (method.getName().equals("saveWebArchive")) {
                        archive[0] = (String) args[0];
                    }
                    return method.invoke(engine, args);
                }));

        pickMenu(main, "Save page");
        assertNotNull(archive[0]);
        File saved = new File(archive[0]);
        assertEquals(folder, saved.getParentFile());
        assertTrue(saved.getName(), saved.getName().matches(
                "saved_page_\\d+file_name_endhttp:__example\\.com\\.mht"));
    }
}
