/*
 * Robolectric tests that take the WebViewClient, WebChromeClient and DownloadListener the activity
 * set on its WebView and feed them the callbacks a page would trigger. Each callback shows an app
 * dialog; the tests press its buttons and check what goes back to the WebView's result or handler
 * objects, to the DownloadManager, or to the stats kept in preferences. setUp builds one activity
 * per test and keeps its controller, so the download tests can pause and resume it around the
 * file-name editor and folder explorer they open. Ad blocking is checked through
 * shouldInterceptRequest with a proxied request.
 */
package com.elnetra.browser.main;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.AppLauncher;
import com.elnetra.browser.dialog.DownloadInfoDialog;
import com.elnetra.browser.download_v2.location.EditDownloadFileNameActivity;
import com.elnetra.browser.download_v2.location.FileExplorerActivity;
import com.elnetra.browser.hosts.HostBlocklist;
import com.elnetra.browser.sp.SharedPrefUtils;
import com.elnetra.browser.utils.AssetReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab's page clients hand what a page asks to the dialogs, downloads and the blocklist. */
@RunWith(RobolectricTestRunner.class)
public class PageDialogsTest {

    /**
     * Kept so download tests can pause the browser while another activity runs and resume it
     * afterwards, which makes the open dialog pick up that activity's result.
     */
    private ActivityController<InternetBrowserActivity> controller;
    private InternetBrowserActivity activity;
    private WebView web;

    @Before
    public void setUp() {
        // Bound before the activity is built; setup() then runs create, start and resume, and idle
        // runs what they posted.
        AppLauncher.bindCoreService();
        controller = Robolectric.buildActivity(InternetBrowserActivity.class).setup();
        AppLauncher.idle();
        activity = controller.get();
        ViewGroup content = activity.findViewById(R.id.main_content);
        // The WebView is taken as the last child of main_content; if another view is added after
        // it, the cast fails.
        web = (WebView) content.getChildAt(content.getChildCount() - 1);
    }

    private WebViewClient client() {
        return shadowOf(web).getWebViewClient();
    }

    /** Clicks a view of the latest dialog and runs what it posted. */
    private Dialog click(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        // Runs the tasks the click posted, so handler calls and dismissals are done before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
        // Returned so the caller can still read or check the dialog after the click dismissed it.
        return dialog;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmShowsDialogAndOkAnswersTrue() {
        List<JsResult> done = new ArrayList<>();
        // The receiver is called once when the result is confirmed or cancelled; done records each
        // call so the count can be checked.
        JsResult result = new JsResult(done::add);
        // Returning true tells the WebView the client shows its own dialog and will answer the
        // result.
        assertTrue(shadowOf(web).getWebChromeClient().onJsConfirm(web, "http://a.com/", "Leave?", result));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Leave?", text(dialog, R.id.dialog_message));
        // The right button confirms: one callback, result true and the dialog dismissed.
        click(R.id.btn_right);
        assertEquals(1, done.size());
        assertTrue(result.getResult());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void promptReturnsTypedText() {
        List<JsResult> done = new ArrayList<>();
        JsPromptResult result = new JsPromptResult(done::add);
        shadowOf(web).getWebChromeClient().onJsPrompt(web, "http://a.com/", "Name?", "x", result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Name?", text(dialog, R.id.dialog_message));
        EditText input = dialog.findViewById(R.id.dialog_message_value);
        // The page's default value is placed in the input before the user edits it.
        assertEquals("x", input.getText().toString());
        input.setText("Ann");
        click(R.id.btn_right);
        assertEquals(1, done.size());
        assertTrue(result.getResult());
        // The prompt result carries the edited text, not the default.
        assertEquals("Ann", result.getStringResult());
    }

    @Test
    public void authRequestPassesTypedUserAndPassword() {
        String[] got = new String[2];
        // Records the credentials the dialog passes on, instead of sending them anywhere.
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String user, String password) {
                got[0] = user;
                got[1] = password;
            }
        };
        client().onReceivedHttpAuthRequest(web, handler, "intra.example.com", "Staff");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title is the host that asked for credentials.
        assertEquals("intra.example.com", text(dialog, R.id.dialog_title));
        ((EditText) dialog.findViewById(R.id.first_edit)).setText("ann");
        ((EditText) dialog.findViewById(R.id.second_edit)).setText("s3cret");
        click(R.id.btn_right);
        assertEquals("ann", got[0]);
        assertEquals("s3cret", got[1]);
    }

    @Test
    public void sslErrorDialogCancelsOrProceeds() {
        List<String> calls = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                calls.add("proceed");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        };
        // Built without a certificate; the dialog path exercised here works with only the error
        // kind and URL.
        SslError error = new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://bad.example.com/");
        client().onReceivedSslError(web, handler, error);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(activity.getString(R.string.ssl_dialog_error_title), text(first, R.id.dialog_title));
        assertEquals(activity.getString(R.string.cancel), text(first, R.id.btn_left));
        // The left button cancels the handler and closes the dialog.
        click(R.id.btn_left);
        assertFalse(first.isShowing());
        // The same handler is given a second error, so a new dialog shows; its right button
        // proceeds, and the calls record cancel then proceed in that order.
        client().onReceivedSslError(web, handler, error);
        assertEquals(activity.getString(R.string.ok), text(ShadowDialog.getLatestDialog(), R.id.btn_right));
        click(R.id.btn_right);
        assertEquals(List.of("cancel", "proceed"), calls);
    }

    @Test
    public void formResubmissionShowsDialogAndResends() {
        List<Integer> sent = new ArrayList<>();
        Handler target = new Handler(Looper.getMainLooper(), msg -> sent.add(msg.what));
        // The first message is the one for not resending, the second the one for resending; both
        // target a main-looper handler that records what.
        client().onFormResubmission(web, Message.obtain(target, 1), Message.obtain(target, 2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.form_resubmit_title), text(dialog, R.id.dialog_title));
        click(R.id.btn_right);
        // Only the resend message (what 2) is sent; the click's looper idle delivers it.
        assertEquals(List.of(2), sent);
    }

    @Test
    public void downloadShowsNameAndFolderRenamesAndEnqueues() {
        // No content disposition, a PDF type and 2048 bytes; the shown name comes from the URL's
        // last path segment.
        shadowOf(web).getDownloadListener().onDownloadStart("http://example.com/files/report.pdf",
                "UA", null, "application/pdf", 2048);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("report.pdf", text(dialog, R.id.first_row_message_value));
        assertEquals(activity.getString(R.string.default_downloads), text(dialog, R.id.save_path));

        // Clicking the name row starts the file-name editor with the current name.
        click(R.id.first_row_message_value_container);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditDownloadFileNameActivity.class.getName(), edit.getComponent().getClassName());
        // The browser is paused while the editor runs, matching a real switch of activities, and
        // resumed after it finishes.
        controller.pause();
        EditDownloadFileNameActivity editor = Robolectric.buildActivity(EditDownloadFileNameActivity.class, edit)
                .setup().get();
        EditText name = editor.findViewById(R.id.edit_file_name_input);
        assertEquals("report.pdf", name.getText().toString());
        // A blank name is refused: OK leaves the editor open.
        name.setText("  ");
        editor.findViewById(R.id.edit_file_name_ok).performClick();
        assertFalse(editor.isFinishing());
        name.setText("notes.pdf");
        editor.findViewById(R.id.edit_file_name_ok).performClick();
        assertTrue(editor.isFinishing());
        controller.resume();
        // After resume the dialog shows the name the editor returned.
        assertEquals("notes.pdf", text(dialog, R.id.first_row_message_value));

        // The right button enqueues exactly one request for the original URL, saved under the
        // edited name, and closes the dialog.
        click(R.id.btn_right);
        DownloadManager manager = activity.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(Uri.parse("http://example.com/files/report.pdf"), shadowOf(request).getUri());
        assertEquals("notes.pdf", new File(shadowOf(request).getDestination().getPath()).getName());
        assertFalse(dialog.isShowing());
    }

    /** In the dark theme (nightMode true) the edit icons take its light grey, not the day's dark grey. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadDialogIconsFollowTheme() {
        // NATIVE graphics mode makes drawing produce real pixels; the icon is rendered into a
        // bitmap of its own size and the centre pixel is read.
        Drawable icon = ((ImageView) new DownloadInfoDialog(activity, true).findViewById(R.id.edit_file_name)).getDrawable();
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        assertEquals(0xff919ea9, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void downloadFolderChosenInExplorerIsUsed() {
        // The explorer opens in the parent of the download folder.
        File music = new File(new File(AssetReader.getDefaultDownloadPath()).getParentFile(), "Music");
        assertTrue(music.mkdirs());
        // No MIME type and zero length; the name still comes from the URL, a.zip.
        shadowOf(web).getDownloadListener().onDownloadStart("http://example.com/a.zip", "UA", null, null, 0);
        // The third row opens the folder explorer.
        Dialog dialog = click(R.id.third_row_message_value_container);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        controller.pause();
        FileExplorerActivity explorer = Robolectric.buildActivity(FileExplorerActivity.class, pick).setup().get();
        ListView list = explorer.findViewById(R.id.file_explorer_list);
        // Finds the Music entry by name; the cast assumes the explorer's adapter is an
        // ArrayAdapter of folder names.
        int position = ((ArrayAdapter<String>) list.getAdapter()).getPosition("Music");
        list.performItemClick(null, position, position);
        explorer.findViewById(R.id.file_explorer_choose).performClick();
        controller.resume();
        // The chosen folder replaces the default downloads label with its absolute path.
        assertEquals(music.getAbsolutePath(), text(dialog, R.id.save_path));
        click(R.id.btn_right);
        DownloadManager manager = activity.getSystemService(DownloadManager.class);
        // The destination is the chosen folder joined with the file name.
        assertEquals(new File(music, "a.zip").getPath(), shadowOf(shadowOf(manager).getRequest(0))
                .getDestination().getPath());
    }

    private WebResourceResponse request(String url) {
        // The proxy answers getUrl with the given URL and any other method with null; a method
        // with a primitive return would throw on unboxing, so the client is expected to read only
        // the URL.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(
                WebResourceRequest.class.getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(url) : null);
        return client().shouldInterceptRequest(web, request);
    }

    @Test
    public void adBlockEmptiesListedHostsOnly() throws Exception {
        // The list loads on its own thread when first asked for: wait for that thread.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        HostBlocklist.getInstance(activity);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t)) {
                t.join(5000);
            }
        }
        String listed = "https://ad.doubleclick.net/ads/x.js"; // in assets/hosts.txt
        String unlisted = "https://example.org/index.html";
        // With ad blocking off, even a listed host gets null, meaning the WebView loads it as
        // usual.
        assertNull(request(listed));

        SharedPrefUtils.setBoolean(activity, "sp_is_ad_block_enable", true);
        WebResourceResponse blocked = request(listed);
        assertNotNull(blocked);
        // A blocked request gets a response whose stream is empty: the first read returns -1, end
        // of stream.
        assertEquals(-1, blocked.getData().read());
        // Each block increments the stored counter, here from 0 to 1.
        assertEquals(1L, SharedPrefUtils.getLong(activity, "sp_ad_blocked_count", 0L));
        assertNull(request(unlisted));
        // An unlisted host passes through and leaves the counter at 1.
        assertEquals(1L, SharedPrefUtils.getLong(activity, "sp_ad_blocked_count", 0L));
    }
}
