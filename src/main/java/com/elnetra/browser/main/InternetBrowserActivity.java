/*
 * Runs the browser's main screen. It wires the address bar, home view and bottom toolbar to itself
 * as their controller, keeps tabs that each own a WebView in one shared frame, and turns typed
 * text into either a URL load or a search. Most methods read the current tab held by
 * TabController, and onCreate opens the first tab so that a current tab exists. Page events come
 * back through per-tab WebViewClient and WebChromeClient objects, which update the bars only for
 * the tab on screen and answer logins, certificate errors, form resubmission and JavaScript
 * dialogs. Results from the top-site, saved-page and voice screens arrive in onActivityResult,
 * while a main-thread handler registered with MainMessenger collects typed queries and serves
 * visited-page loads.
 */
package com.elnetra.browser.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.beast.fast.browser.R;
import com.elnetra.browser.app.ThemeBaseActivity;
import com.elnetra.browser.bookmark.BookmarksLoadListener;
import com.elnetra.browser.bookmark.SavedPagesActivity;
import com.elnetra.browser.dialog.CommonDialog;
import com.elnetra.browser.dialog.DownloadInfoDialog;
import com.elnetra.browser.dialog.LoginDialog;
import com.elnetra.browser.dialog.PromptDialog;
import com.elnetra.browser.download.DownloadManager;
import com.elnetra.browser.homepage.HomeTopSitesView;
import com.elnetra.browser.homepage.TopSiteGridAdapter;
import com.elnetra.browser.homepage.data.HomeRecordManager;
import com.elnetra.browser.hosts.HostBlocklist;
import com.elnetra.browser.navigation.NavigationRequest;
import com.elnetra.browser.sp.BrowserPrefs;
import com.elnetra.browser.sp.SharedPrefUtils;
import com.elnetra.browser.util.DialogUtils;
import com.elnetra.browser.util.UrlUtils;
import com.elnetra.browser.utils.AssetReader;
import com.elnetra.browser.widgets.ShortcutMenuBar;
import com.elnetra.browser.widgets.addressbar.AddressBarEngineListener;
import com.elnetra.browser.widgets.addressbar.BrowserAddressBar;
import com.elnetra.launcher.search.SearchUtils;
import com.elnetra.launcher.search.engine.SearchEngineProvider;
import com.pluto.launcher.search.lib.SEInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen: address bar, home page and tabs backed by WebViews, and the bottom toolbar.
 * It is the controller of all three and answers what the pages ask through the dialogs.
 */
public class InternetBrowserActivity extends ThemeBaseActivity implements BrowserController,
        BrowserUiController, MainActionListener, DownloadListener {

    /**
     * Cap on typedQueries: adding the 11th query drops the oldest.
     */
    private static final int MAX_TYPED_QUERIES = 10;

    private BrowserAddressBar addressBar;
    private HomeTopSitesView homeView;
    private ShortcutMenuBar menuBar;
    private FrameLayout contentView;
    private SearchEngineProvider searchEngineProvider;

    /**
     * Holds every tab in opening order and the current tab, which switchTab sets.
     */
    private final TabController tabController = new TabController();
    /** The last typed queries, newest last. */
    final ArrayList<NavigationRequest> typedQueries = new ArrayList<NavigationRequest>();

    /**
     * True while the toolbar's option menu is open; back and dismissPopups close it first.
     */
    private boolean optionMenuOpen = false;
    /**
     * The single list dialog shown by showPopup, dismissed before the next one opens.
     */
    private Dialog popupDialog;
    /**
     * The last download dialog, which onResume reads.
     */
    private DownloadInfoDialog downloadDialog;

    /**
     * Receives on the main thread the messages posted through MainMessenger.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 8:
                // what 8 carries a NavigationRequest. The oldest entry is dropped once the list
                // goes above ten, so it keeps the ten newest.
                typedQueries.add((NavigationRequest) msg.obj);
                if (typedQueries.size() > MAX_TYPED_QUERIES) {
                    typedQueries.remove(0);
                }
                break;
            case 30:
                // what 30 asks for the visited pages. The SQLite read runs on a new thread, and
                // the listener is called on that thread, not on the main one.
                final BookmarksLoadListener listener = (BookmarksLoadListener) msg.obj;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBookmarksLoaded(HomeRecordManager.readVisitedSites(context));
                    }
                }).start();
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are found here because every step below wires them.
        setContentView(R.layout.activity_main);
        addressBar = findViewById(R.id.main_address_bar);
        homeView = findViewById(R.id.main_home_view);
        menuBar = findViewById(R.id.main_menu_bar);
        contentView = findViewById(R.id.main_content);

        addressBar.setUiController(this);
        // the voice button shows only where an activity answers speech recognition
        addressBar.voiceEnabled = !getPackageManager().queryIntentActivities(
                new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0).isEmpty();
        homeView.setController(this);
        // The toolbar sends navigation actions through MainActionListener and menu actions through
        // BrowserUiController, and this activity answers both.
        menuBar.mainListener = this;
        menuBar.menuController = this;

        searchEngineProvider = new SearchEngineProvider(this);
        // Engine changes reach the address bar through this listener, which showSearchEngines
        // calls after a choice.
        searchEngineProvider.listener = new AddressBarEngineListener(addressBar);
        addressBar.searchEngineProvider = searchEngineProvider;

        // Registers the handler so that messages 8 and 30 reach this screen.
        MainMessenger.getInstance().handler = handler;
        refreshHomeView();
        // Opens the first, non-incognito tab; switchTab makes it current, which applyTheme and
        // updateTabUi require.
        openTab(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The file-name editor stores the new name; show it.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.refreshContent();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared handler only while it is still this one, so a newer registration is
        // kept.
        if (MainMessenger.getInstance().handler == handler) {
            MainMessenger.getInstance().handler = null;
        }
        homeView.unbindTopSiteService();
        // unbindService throws IllegalArgumentException when the connection is not bound, and that
        // exception is ignored.
        try {
            // The home view bound the top-site service with this activity as its context.
            unbindService(homeView.serviceConnection);
        } catch (IllegalArgumentException notBound) {
        }
        for (TabState tab : tabController.tabs) {
            tab.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The home grid's layout depends on orientation, so it is recomputed on each configuration
        // change delivered here.
        refreshHomeView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing intent is ignored for all three request codes.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == TopSiteGridAdapter.REQUEST_CODE) {
            TopSiteGridAdapter.handleResult(this, data);
        } else if (requestCode == SavedPagesActivity.REQUEST_CODE) {
            File file = DownloadManager.getSavedPageFile(this, data.getStringExtra("saved_page_key"));
            loadUrl(Uri.fromFile(file).toString());
        } else if (requestCode == SearchUtils.REQUEST_CODE_VOICE_SEARCH) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // Only the first recognition result, the most likely one, is used, and it is
                // handled like typed text.
                onQuerySubmitted(results.get(0));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the option menu, then walks the page history or returns home through
        // goBack, and leaves the screen only from the home page.
        if (optionMenuOpen) {
            closeOptionMenu();
        } else if (!tabController.getCurrentTab().homePage) {
            goBack();
        } else {
            super.onBackPressed();
        }
    }

    /* tabs */

    /**
     * Opens a new tab on the home page and shows it.
     */
    private void openTab(boolean incognito) {
        TabState tab = new TabState();
        tab.incognito = incognito;
        tab.webView = new WebView(this);
        // JavaScript and DOM storage are on for every tab, incognito ones included.
        tab.webView.getSettings().setJavaScriptEnabled(true);
        tab.webView.getSettings().setDomStorageEnabled(true);
        // Saved pages are opened from a file:// URL.
        tab.webView.getSettings().setAllowFileAccess(true);
        tab.webView.setWebViewClient(new TabWebViewClient(tab));
        tab.webView.setWebChromeClient(new TabChromeClient(tab));
        tab.webView.setDownloadListener(this);
        // Hidden until switchTab decides whether the tab shows its page or stays on the home page.
        tab.webView.setVisibility(View.GONE);
        // All tabs share one frame, and only the current tab's WebView is made visible.
        contentView.addView(tab.webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tabController.tabs.add(tab);
        switchTab(tab);
    }

    private void switchTab(TabState tab) {
        TabState old = tabController.getCurrentTab();
        // old is null while the first tab is being opened.
        if (old != null) {
            old.webView.setVisibility(View.GONE);
        }
        tabController.currentTab = tab;
        // A tab on its home page keeps its WebView hidden.
        tab.webView.setVisibility(tab.homePage ? View.GONE : View.VISIBLE);
        menuBar.tabCountView.setText(String.valueOf(tabController.tabs.size()));
        // The theme is reapplied because the new tab may differ in incognito state.
        applyTheme();
        updateTabUi();
    }

    /**
     * Day, night or incognito, from the setting and the current tab.
     */
    private void applyTheme() {
        boolean night = BrowserPrefs.getInstance(this).nightMode;
        boolean incognito = tabController.getCurrentTab().incognito;
        addressBar.applyTheme(incognito, night);
        menuBar.applyTheme(incognito, night);
    }

    /**
     * Shows the current tab's address, favicon and loading state in the bars.
     */
    private void updateTabUi() {
        TabState tab = tabController.getCurrentTab();
        // While the user is typing, the address field and favicon are left untouched.
        if (!addressBar.hasFocus()) {
            if (tab.homePage) {
                addressBar.setQuery(null, false, true);
                addressBar.setFavicon(null);
            } else {
                addressBar.setQuery(tab.webView.getUrl(), false, false);
                addressBar.setFavicon(tab.webView.getFavicon());
            }
        }
        // Exactly one of stop and refresh is shown, chosen by the tab's loading flag.
        menuBar.stopButton.setVisibility(tab.loading ? View.VISIBLE : View.GONE);
        menuBar.refreshButton.setVisibility(tab.loading ? View.GONE : View.VISIBLE);
        addressBar.refreshState();
    }

    private void loadUrl(String url) {
        TabState tab = tabController.getCurrentTab();
        // A load always targets the current tab and takes it off its home page.
        tab.homePage = false;
        tab.webView.setVisibility(View.VISIBLE);
        tab.webView.loadUrl(url);
        updateTabUi();
    }

    /**
     * The engine whose key is saved, else the first one; null when there are none.
     */
    private SEInfo getSelectedEngine() {
        List<SEInfo> engines = addressBar.getSEInfoList();
        String key = SearchUtils.getSavedEngineKey(this);
        for (SEInfo info : engines) {
            if (TextUtils.equals(info.key, key)) {
                return info;
            }
        }
        // Example: with engines A and B and a saved key that matches neither, A is returned; with
        // no engines, onQuerySubmitted skips the search.
        return engines.isEmpty() ? null : engines.get(0);
    }

    private boolean isNightMode() {
        return BrowserPrefs.getInstance(this).nightMode;
    }

    private void showPopup(Dialog dialog) {
        // Closes any earlier dialog, the option menu and the home popup first, so at most one list
        // dialog is open.
        dismissPopups();
        popupDialog = dialog;
        DialogUtils.showDialog(dialog);
    }

    /* BrowserController */

    @Override
    public void onAddressBarFocused() {
        dismissPopups();
    }

    @Override
    public TabController getTabController() {
        return tabController;
    }

    /**
     * The app has no suggestion list, so a changed query needs nothing from the host.
     */
    @Override
    public void onQueryChanged(String query) {
    }

    @Override
    public void onCancelSearch() {
        addressBar.unfocus(false);
        updateTabUi();
    }

    @Override
    public void showSearchEngines() {
        final List<SEInfo> engines = addressBar.getSEInfoList();
        String[] names = new String[engines.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = engines.get(i).name;
        }
        // which indexes engines in the same order as names.
        showPopup(new AlertDialog.Builder(this).setItems(names, (dialog, which) -> {
            SEInfo info = engines.get(which);
            // The choice is saved before the listener runs, so the next getSelectedEngine call
            // returns it.
            SearchUtils.saveSearchEngine(this, info);
            if (searchEngineProvider.listener != null) {
                searchEngineProvider.listener.onEngineSelected(info);
            }
        }).create());
    }

    @Override
    public void reloadOrStop(boolean reload) {
        if (reload) {
            reload();
        } else {
            stopLoading();
        }
    }

    /**
     * The page menu: save the loaded page, or open the saved pages.
     */
    @Override
    public void showMenu() {
        final TabState tab = tabController.getCurrentTab();
        // Save is offered only when the tab has page options; it then takes index 0 and moves
        // Saved pages to index 1.
        final boolean canSave = tab.hasPageOptions();
        ArrayList<String> items = new ArrayList<String>();
        if (canSave) {
            items.add(getString(R.string.main_save_page));
        }
        items.add(getString(R.string.main_saved_pages));
        showPopup(new AlertDialog.Builder(this).setItems(items.toArray(new String[0]), (dialog, which) -> {
            // Example: without the save item, which 0 is Saved pages, so the test also needs
            // canSave.
            if (canSave && which == 0) {
                DownloadManager.getInstance().savePage(tab.webView, tab.webView.getTitle());
            } else {
                // The screen returns a saved-page key, which onActivityResult loads.
                startActivityForResult(new Intent(this, SavedPagesActivity.class),
                        SavedPagesActivity.REQUEST_CODE);
            }
        }).create());
    }

    @Override
    public void onQuerySubmitted(String text) {
        // Null becomes empty and the surrounding spaces are trimmed, so "  " submits nothing.
        String query = text == null ? "" : text.trim();
        if (query.isEmpty()) {
            return;
        }
        // Text that parseUrl does not take as a URL becomes a search.
        String url = UrlUtils.parseUrl(query);
        if (url == null) {
            SEInfo engine = getSelectedEngine();
            if (engine == null) {
                return;
            }
            // The encoded query goes into the engine's %s slot: "a b" becomes "a%20b".
            url = engine.searchUrl.replace("%s", Uri.encode(query));
        }
        loadUrl(url);
    }

    /* BrowserUiController */

    @Override
    public void dismissPopups() {
        // Runs before every list dialog, on address-bar focus and when settings open.
        closeOptionMenu();
        if (popupDialog != null) {
            DialogUtils.dismissDialog(popupDialog);
            popupDialog = null;
        }
        homeView.dismissPopup();
    }

    /**
     * Leaves the address bar's editing state after a toolbar action.
     */
    @Override
    public void finishToolbarAction() {
        addressBar.unfocus(false);
    }

    @Override
    public void resetHomeState() {
        // Scrolls back to the top and resets hasScrolled with it.
        homeView.scrollTo(0, 0);
        homeView.hasScrolled = false;
    }

    @Override
    public void refreshHomeView() {
        // Landscape or portrait decides the home grid's layout.
        homeView.adjustGridLayout(getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void exitBrowser() {
        finish();
    }

    @Override
    public void onSettingsOpened() {
        dismissPopups();
    }

    /**
     * The toolbar opens the option menu itself before calling this; a second call closes it.
     */
    @Override
    public void toggleOptionMenu() {
        // Only the closing direction animates the shortcut menu; opening just records the state.
        optionMenuOpen = !optionMenuOpen;
        if (!optionMenuOpen) {
            menuBar.animateShortcutMenu(true);
        }
    }

    private void closeOptionMenu() {
        // Toggling only when the menu is open keeps this call from ever opening it.
        if (optionMenuOpen) {
            toggleOptionMenu();
        }
    }

    /* MainActionListener */

    @Override
    public void goBack() {
        TabState tab = tabController.getCurrentTab();
        // With no page history, or on the home page, back goes home instead.
        if (!tab.homePage && tab.webView.canGoBack()) {
            tab.webView.goBack();
        } else {
            goHome(tab);
        }
    }

    /**
     * From the home page it returns to the tab's page, if it has one.
     */
    @Override
    public void goForward() {
        TabState tab = tabController.getCurrentTab();
        // getUrl is non-null once the hidden WebView has loaded a page, so that page comes back as
        // it was, without a reload.
        if (tab.homePage && tab.webView.getUrl() != null) {
            tab.homePage = false;
            tab.webView.setVisibility(View.VISIBLE);
            updateTabUi();
        } else if (tab.webView.canGoForward()) {
            tab.webView.goForward();
        }
    }

    @Override
    public void stopLoading() {
        TabState tab = tabController.getCurrentTab();
        // loading is cleared at once, so the bar switches to refresh without waiting for a page
        // event.
        tab.webView.stopLoading();
        tab.loading = false;
        updateTabUi();
    }

    @Override
    public void reload() {
        TabState tab = tabController.getCurrentTab();
        // On the home page there is nothing to reload.
        if (!tab.homePage) {
            tab.webView.reload();
        }
    }

    /**
     * A plain list of the open tabs, then the entries for a new tab and a new incognito tab.
     */
    @Override
    public void showTabSwitcher() {
        final ArrayList<TabState> tabs = tabController.tabs;
        // Example: with 3 tabs, items 0-2 are the tabs, 3 is a new tab and 4 a new incognito tab.
        String[] items = new String[tabs.size() + 2];
        for (int i = 0; i < tabs.size(); i++) {
            TabState tab = tabs.get(i);
            String title = tab.homePage ? getString(R.string.main_home_page) : tab.webView.getTitle();
            // A page without a title is listed by its URL.
            if (TextUtils.isEmpty(title)) {
                title = tab.webView.getUrl();
            }
            items[i] = tab.incognito ? getString(R.string.main_incognito_tab, title) : title;
        }
        items[tabs.size()] = getString(R.string.main_new_tab);
        items[tabs.size() + 1] = getString(R.string.main_new_incognito_tab);
        showPopup(new AlertDialog.Builder(this).setItems(items, (dialog, which) -> {
            if (which < tabs.size()) {
                switchTab(tabs.get(which));
            } else {
                // which equals size + 1 only for the incognito entry.
                openTab(which == tabs.size() + 1);
            }
        }).create());
    }

    @Override
    public void goHome(TabState ignored) {
        // The argument is not used; this acts on the current tab.
        TabState tab = tabController.getCurrentTab();
        // Stops loading and hides the WebView but keeps its history, so goForward can bring the
        // page back.
        tab.webView.stopLoading();
        tab.loading = false;
        tab.homePage = true;
        tab.webView.setVisibility(View.GONE);
        updateTabUi();
    }

    /* DownloadListener */

    /**
     * Asks where and under which name to save the file, then hands it to Android's download
     * manager.
     */
    @Override
    public void onDownloadStart(final String url, final String userAgent, String contentDisposition,
            final String mimeType, long contentLength) {
        final boolean night = isNightMode();
        final DownloadInfoDialog dialog = new DownloadInfoDialog(this, night);
        dialog.setTitle(getString(R.string.main_download_title));
        dialog.firstRowName.setText(R.string.main_download_file_name);
        // The name is guessed from the URL, the Content-Disposition and the MIME type; the
        // dialog's getFileName gives the name used when Start is pressed.
        dialog.firstRowValue.setText(URLUtil.guessFileName(url, contentDisposition, mimeType));
        // A length of 0 or less means the size is unknown, so the size row is hidden.
        if (contentLength > 0) {
            dialog.secondRowName.setText(R.string.main_download_size);
            dialog.secondRowValue.setText(Formatter.formatFileSize(this, contentLength));
        } else {
            dialog.secondRowContainer.setVisibility(View.GONE);
        }
        dialog.setMiddleButtonVisibility(View.GONE);
        dialog.setLeftButtonTextColor(night ? 0xff919ea9 : 0xff444444);
        dialog.leftButton.setText(R.string.cancel);
        dialog.leftButton.setOnClickListener(v -> DialogUtils.dismissDialog(dialog));
        dialog.rightButton.setText(R.string.main_download_start);
        dialog.rightButton.setTextColor(getResources().getColor(com.elnetra.appsearch.R.color.blue));
        dialog.rightButton.setOnClickListener(v -> {
            DialogUtils.dismissDialog(dialog);
            // Android's DownloadManager fetches the file with the page's user agent and shows a
            // notification while it runs and after it finishes.
            android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
            request.setMimeType(mimeType);
            request.addRequestHeader("User-Agent", userAgent);
            request.setNotificationVisibility(
                    android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file is stored under the download path with the name the dialog holds at that
            // moment.
            request.setDestinationUri(Uri.fromFile(new File(AssetReader.getDownloadPath(this),
                    dialog.getFileName())));
            ((android.app.DownloadManager) getSystemService(DOWNLOAD_SERVICE)).enqueue(request);
        });
        // onResume refreshes this dialog's shown name.
        downloadDialog = dialog;
        DialogUtils.showDialog(dialog);
    }

    /* page clients */

    /**
     * Page events of one tab: loading state, visited pages, ad blocking, and the dialogs for
     * login, certificate errors and form resubmission.
     */
    private class TabWebViewClient extends WebViewClient {
        /**
         * The tab this client belongs to; events of background tabs change only this tab's state.
         */
        private final TabState tab;

        TabWebViewClient(TabState tab) {
            this.tab = tab;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            tab.loading = true;
            // The bars change only for the tab on screen.
            if (tab == tabController.getCurrentTab()) {
                updateTabUi();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            tab.loading = false;
            if (!tab.incognito && (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url))) {
                HomeRecordManager.recordVisit(context, url, view.getTitle(), view.getFavicon());
            }
            if (tab == tabController.getCurrentTab()) {
                updateTabUi();
            }
        }

        /**
         * With ad blocking on, a request to a listed host gets an empty answer and is counted.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // WebView calls this off the main thread, possibly for several tabs at once.
            if (SharedPrefUtils.getBoolean(context, "sp_is_ad_block_enable", false)
                    && HostBlocklist.getInstance(context).isBlocked(request.getUrl().toString())) {
                // The class lock makes the counter's read and write one step across all tabs, so
                // no increment is lost.
                synchronized (InternetBrowserActivity.class) {
                    SharedPrefUtils.setLong(context, "sp_ad_blocked_count",
                            SharedPrefUtils.getLong(context, "sp_ad_blocked_count", 0L) + 1);
                }
                // An empty body replaces the blocked resource; returning null lets WebView load it
                // as usual.
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
            }
            return null;
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler,
                String host, String realm) {
            final LoginDialog dialog = new LoginDialog(InternetBrowserActivity.this, isNightMode());
            dialog.setTitle(host);
            dialog.setSubtitle(realm);
            dialog.showUsernameLabel();
            dialog.showPasswordLabel();
            dialog.setOkListener(v -> {
                DialogUtils.dismissDialog(dialog);
                handler.proceed(dialog.getUsername(), dialog.getPassword());
            });
            dialog.setCancelListener(v -> {
                DialogUtils.dismissDialog(dialog);
                handler.cancel();
            });
            dialog.applyTheme();
            // Not cancelable, so the handler is answered only through OK or Cancel.
            dialog.setCancelable(false);
            dialog.requestFirstFocus();
            DialogUtils.showDialog(dialog);
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The array lets the listeners reach the dialog that the same call creates.
            final Dialog[] holder = new Dialog[1];
            // The first listener cancels the load, and the second proceeds despite the certificate
            // error.
            holder[0] = CommonDialog.showSslError(InternetBrowserActivity.this, isNightMode(), v -> {
                DialogUtils.dismissDialog(holder[0]);
                handler.cancel();
            }, v -> {
                DialogUtils.dismissDialog(holder[0]);
                handler.proceed();
            });
            holder[0].setCancelable(false);
            DialogUtils.showDialog(holder[0]);
        }

        @Override
        public void onFormResubmission(WebView view, final Message dontResend, final Message resend) {
            final Dialog[] holder = new Dialog[1];
            // The first listener resends the form data, and the second does not.
            holder[0] = CommonDialog.showFormResubmit(InternetBrowserActivity.this, isNightMode(), v -> {
                DialogUtils.dismissDialog(holder[0]);
                resend.sendToTarget();
            }, v -> {
                DialogUtils.dismissDialog(holder[0]);
                dontResend.sendToTarget();
            });
            holder[0].setCancelable(false);
            DialogUtils.showDialog(holder[0]);
        }
    }

    /**
     * JavaScript dialogs and the favicon of one tab.
     */
    private class TabChromeClient extends WebChromeClient {
        private final TabState tab;

        TabChromeClient(TabState tab) {
            this.tab = tab;
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            // Only the tab on screen sets the favicon, and not while the user is typing in the
            // bar.
            if (tab == tabController.getCurrentTab() && !addressBar.hasFocus()) {
                addressBar.setFavicon(icon);
            }
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            CommonDialog.showConfirm(InternetBrowserActivity.this, isNightMode(), null, message, result);
            // Returning true tells WebView that the app shows the dialog and will answer result.
            return true;
        }

        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            CommonDialog.showYesNo(InternetBrowserActivity.this, isNightMode(), null, message, result);
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                final JsPromptResult result) {
            final PromptDialog dialog = new PromptDialog(InternetBrowserActivity.this, isNightMode());
            dialog.setMessage(message);
            dialog.setInputText(defaultValue);
            dialog.setRightListener(v -> {
                DialogUtils.dismissDialog(dialog);
                result.confirm(dialog.getInputText());
            });
            // The middle and left buttons both cancel the prompt.
            View.OnClickListener cancel = v -> {
                DialogUtils.dismissDialog(dialog);
                result.cancel();
            };
            dialog.setMiddleListener(cancel);
            dialog.showMiddleButton();
            dialog.setLeftListener(cancel);
            dialog.applyTheme();
            // Not cancelable, so result is completed only by confirm or cancel.
            dialog.setCancelable(false);
            DialogUtils.showDialog(dialog);
            return true;
        }
    }
}
