/*
 * Shows a scrolling home-page panel with a grid of top-site tiles plus several guide, ad and card
 * views. The constructor passes serviceConnection to FeatureFlags.bindService, creates a
 * HomeRecordManager on the background thread's looper and gives it messageHandler. Top-site lists
 * come back as message 4096, are stored in TopSiteDataHolder and are pushed to the grid adapter,
 * which also makes the panel visible. Once the service connects, its callback is registered so
 * that later updates reach the record manager, and a fetch that was waiting is run. Detaching
 * clears queued messages and cancels the animator.
 */
package com.elnetra.browser.homepage;

import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.beast.fast.browser.R;
import com.doit.aar.applock.core.AppLockManager;
import com.elnetra.browser.ad.HomeBigAdView;
import com.elnetra.browser.app.thread.BackgroundThreadManager;
import com.elnetra.browser.bookmark.BookmarkNode;
import com.elnetra.browser.homepage.data.HomeRecordManager;
import com.elnetra.browser.homepage.data.TopSiteDataHolder;
import com.elnetra.browser.main.BrowserController;
import com.elnetra.browser.sites.RecommendedSite;
import com.elnetra.browser.utils.DensityUtil;
import com.elnetra.browser.utils.FeatureFlags;
import com.elnetra.browser.service.CoreService;
import com.elnetra.browser.widgets.InnerScrollGridView;
import com.elnetra.launcher.config.FbGlConfig;
import com.pluto.browser.lib.service.TopSiteCallbacks;
import com.pluto.browser.lib.service.TopSiteService;
import com.pluto.launcher.search.lib.H5GameInfo;
import com.pluto.launcher.search.lib.TopSiteInfo;
import org.saturn.notification.box.manager.NotificationBoxManager;
import org.saturn.notification.box.support.NotificationBoxSupport;

import java.util.ArrayList;
import java.util.List;

public class HomeTopSitesView extends ScrollView implements HomeDataListener {
    public Context hostContext;

    // grid view
    InnerScrollGridView presetGridView;

    TopSiteDataHolder topSiteStore;

    public HomeBigAdView bigAdView;

    public HomeAppSearchGuideView appSearchGuide;
    public HomeSuperLockerGuideView superLockerGuide;
    private HomeFlipCardView flipCardView;
    HomeAppLockerGuideView appLockerGuide;
    /**
     * Read once at construction; when false the app-locker guide is hidden.
     */
    boolean appLockEnabled;
    private HomeNotifyBoxGuideView notifyBoxGuide;
    /**
     * True only when NotificationBoxSupport reports support and the manager is enabled; when false
     * the notification-box guide is hidden.
     */
    private boolean notifyBoxEnabled;

    public HomeRecordManager recordManager;

    /**
     * Set the first time the content scrolls down and never reset in this class.
     */
    public boolean hasScrolled = false;
    public boolean needsRefresh = false;
    public boolean sitesLoaded;
    private AnimatorSet animator = null;

    // Message handler
    Handler messageHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void dispatchMessage(Message msg) {
            List dataModel;
            switch (msg.what) {
                // Top sites
                case 4096:
                    dataModel = (List) msg.obj;
                    HomeTopSitesView.this.setVisibility(View.VISIBLE);

                    // The store is updated before the adapter reads topSiteStore.topSites, so the
                    // grid shows the new list; arg1 is passed through to the store.
                    topSiteStore.update(dataModel, msg.arg1);

                    // update ui
                    presetAdapter.setData(topSiteStore.topSites);
                    presetAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    private TopSiteService topSiteService;
    /**
     * A disconnect unregisters the callback and clears every reference to the service.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            unbindTopSiteService();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            topSiteService = TopSiteService.Stub.asInterface(service);
            // asInterface yields null for a null binder; in that case nothing is registered.
            if (topSiteService == null) {
                return;
            }

            try {
                topSiteService.registerCallback(topSiteCallback);
            } catch (Exception ignored) {

            }

            if (recordManager != null) {
                recordManager.topSiteService = topSiteService;
                // load the top sites that were waiting for the service
                if (recordManager.pendingFetch && recordManager.ready) {
                    List<TopSiteInfo> list = null;
                    if (recordManager.topSiteService != null) {
                        try {
                            list = recordManager.topSiteService.getTopSites();
                        } catch (Exception ignored) {
                        }
                        if (list != null && !list.isEmpty()) {
                            recordManager.updateTopSites(list);
                            recordManager.pendingFetch = false;
                        }
                    }
                }
            }
        }
    };

    /**
     * Service pushes of updated top sites go straight to the record manager; the game and
     * completion callbacks do nothing.
     */
    private TopSiteCallbacks.Stub topSiteCallback = new TopSiteCallbacks.Stub() {
        @Override
        public void onTopSitesUpdated(List<TopSiteInfo> topSiteInfo) throws RemoteException {
            if (recordManager != null) {
                recordManager.updateTopSites(topSiteInfo);
            }
        }

        @Override
        public void onH5GamesUpdated(List<H5GameInfo> h5GameInfos) throws RemoteException {

        }

        @Override
        public void onComplete() throws RemoteException {

        }
    };
    private TopSiteGridAdapter presetAdapter;

    public HomeTopSitesView(Context context) {
        super(context);
        initViews(context);
    }

    public HomeTopSitesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeTopSitesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        hostContext = context;
        // Inflating first makes the findViewById calls below work.
        LayoutInflater.from(context).inflate(R.layout.view_top_site_grid_view, this, true);

        // Bind to top site service
        FeatureFlags.bindService(hostContext, CoreService.class,
                "com.elnetra.browser.action.browser_operator", serviceConnection);

        // Top site store
        topSiteStore = new TopSiteDataHolder();

        // The Runnable reads the recordManager field when it runs and fetches top sites and
        // visited sites only if the manager reports that it is initialized.
        recordManager = new HomeRecordManager(hostContext.getApplicationContext(),
                BackgroundThreadManager.getInstance().backgroundThread.getLooper(), new Runnable() {
            @Override
            public void run() {
                if (recordManager.isInitialized()) {
                    recordManager.fetchTopSites();
                    recordManager.loadVisitedSites();
                }
            }
        });
        // The record manager sends its results back to this view through messageHandler.
        recordManager.viewHandler = messageHandler;

        // Preset grid
        presetGridView = findViewById(R.id.preset_gridView);
        presetAdapter = new TopSiteGridAdapter(hostContext);
        presetAdapter.recordManager = recordManager;
        presetGridView.setAdapter(presetAdapter);
        presetGridView.setOnItemClickListener(presetAdapter);
        presetGridView.setOnItemLongClickListener(presetAdapter);

        // ad view
        bigAdView = findViewById(R.id.big_ad_view);
        appSearchGuide = findViewById(R.id.home_app_search_guide);
        flipCardView = findViewById(R.id.flip_card_view);

        appLockerGuide = findViewById(R.id.home_app_locker_guide);

        notifyBoxGuide = findViewById(R.id.home_notification_box_guide);

        appLockEnabled = AppLockManager.getInstance(getContext()).isEnabled();
        notifyBoxEnabled = NotificationBoxSupport.isSupported()
                && NotificationBoxManager.getInstance(getContext()).isEnabled();

        // set init state
        setVerticalScrollBarEnabled(false);
        // Hidden until the first message 4096 makes it visible.
        setVisibility(View.GONE);
        if (!appLockEnabled) {
            appLockerGuide.setVisibility(View.GONE);
        }

        if (!notifyBoxEnabled) {
            notifyBoxGuide.setVisibility(View.GONE);
        }

        // Only a config value of 1 shows the flip card; the default 0 leaves the layout's
        // visibility unchanged.
        int flipCardSwitch = FbGlConfig.getInstance(hostContext).getInt("flip.card.switch", 0);
        final boolean flipCardOpen = flipCardSwitch == 1;
        if (flipCardOpen) {
            flipCardView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Clears every message code this view may have queued, so that none runs after detach.
        if (messageHandler != null) {
            messageHandler.removeMessages(4096);
            messageHandler.removeMessages(4098);
            messageHandler.removeMessages(4099);
            messageHandler.removeMessages(1);
            messageHandler.removeMessages(4101);
            messageHandler.removeMessages(4102);
        }

        // A running animation is cancelled before the reference is dropped.
        if (animator != null) {
            if (animator.isRunning()) {
                animator.cancel();
            }

            animator = null;
        }
    }

    /**
     * Columns are always 5. Landscape, or a width of at most 800 pixels, gives 8dp top and bottom
     * padding, otherwise 4dp; for example, portrait at 1080 pixels gets 4dp. Left and right
     * padding are kept.
     */
    public final void adjustGridLayout(boolean landscape) {
        WindowManager wm = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        int width = dm.widthPixels;
        final boolean smallScreen = landscape || width <= 800;

        if (presetGridView != null) {
            presetGridView.setNumColumns(5);

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) presetGridView.getLayoutParams();

            int paddingLeft = presetGridView.getPaddingLeft();
            int paddingRight = presetGridView.getPaddingRight();
            int topPadding;
            int bottomPadding;
            if(!smallScreen) {
                topPadding = DensityUtil.dp2px(hostContext, 4);
                bottomPadding = DensityUtil.dp2px(hostContext, 4);
            }
            else {
                topPadding = DensityUtil.dp2px(hostContext, 8);
                bottomPadding = DensityUtil.dp2px(hostContext, 8);
            }

            presetGridView.setPadding(paddingLeft, topPadding, paddingRight, bottomPadding);
            // Sets the same params object again, which asks the grid to lay itself out anew.
            presetGridView.setLayoutParams(lp);

            presetGridView.setHorizontalSpacing(DensityUtil.dp2px(hostContext, 4));
            presetGridView.setVerticalSpacing(DensityUtil.dp2px(hostContext, 4));
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the adapter's popup so that it does not stay open across the configuration
        // change.
        dismissPopup();
    }

    /* call back */
    @Override
    public final void onBookmarksLoaded(ArrayList<BookmarkNode> bookmarkPages) {
        // Posted as message 1, which dispatchMessage does not handle.
        if (messageHandler != null) {
            messageHandler.sendMessage(messageHandler.obtainMessage(
                    1, bookmarkPages));
        }
    }

    @Override
    public final void onRecommendedSitesLoaded(ArrayList<RecommendedSite> sites) {
        if (messageHandler != null) {
            // Posted as message 4101, which dispatchMessage does not handle.
            messageHandler.sendMessage(messageHandler.obtainMessage(
                    4101, sites));
        }
    }
    /* call back */

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (presetAdapter != null) {
            // Lets the adapter recompute its layout after every layout pass of this view.
            presetAdapter.updateLayout();
        }
    }

    public final void dismissPopup() {
        if (presetAdapter != null) {
            // Any exception from dismiss is swallowed, so callers never see it.
            try {
                if (presetAdapter.popup != null) {
                    presetAdapter.popup.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }

    public void setController(BrowserController controller) {
        if (presetAdapter != null) {
            presetAdapter.controller = controller;
        }

        if (flipCardView != null) {
            // The same controller also goes to the flip card view.
            flipCardView.setIUiControllerListener(controller);
        }
    }

    public void setFullScreenView(View view) {
        if (presetAdapter != null) {
            presetAdapter.fullScreenView = view;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // A larger t than oldt means the content moved down; only that direction sets hasScrolled.
        if (t > oldt) {
            if (!hasScrolled) {
                hasScrolled = true;
            }
        }
    }

    public final void unbindTopSiteService() {
        // Guarded by the null check, so repeated calls do nothing; failures to unregister are
        // ignored, and recordManager loses its reference before the field is cleared.
        if (topSiteService != null) {
            try {
                topSiteService.unregisterCallback(topSiteCallback);
            } catch (Exception e) {
            }

            if (recordManager != null) {
                recordManager.topSiteService = null;
            }
            topSiteService = null;
        }
    }
}
