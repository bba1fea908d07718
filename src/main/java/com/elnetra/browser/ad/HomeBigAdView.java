/*
 * Shows one native ad card on the home page. Remote config values and a stored first-launch
 * timestamp decide whether an ad is requested and which source list the loader gets. The loader
 * then calls back into onAdLoaded or onAdFailed. The card starts hidden and is shown only when an
 * ad arrives whose title passes the keyword filter; a filtered ad is marked consumed and counted
 * instead. Only the attribute constructor calls loadConfig, so a view built in code stays hidden
 * until loadConfig is called. The loader is created once per view and destroyed when the view
 * leaves the window.
 */
package com.elnetra.browser.ad;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.augeapps.fw.view.RemoteImageView;
import com.beast.fast.browser.R;
import com.elnetra.browser.util.DensityUtil;
import com.elnetra.browser.sp.PrefsHelper;
import com.elnetra.browser.stats.StatsReporter;
import com.elnetra.launcher.config.FbGlConfig;

import org.saturn.stark.nativeads.ab;
import org.saturn.stark.nativeads.k;
import org.saturn.stark.nativeads.r;
import org.saturn.stark.nativeads.y;

public class HomeBigAdView extends CardView implements NativeAdLoader.AdLoadListener {
    private Context context;
    private RemoteImageView image;
    private ImageView icon;
    private TextView title;
    private TextView messageView;
    /**
     * Created lazily by loadConfig and reused on later calls; it stays null when config has ads
     * disabled.
     */
    private NativeAdLoader loader;

    public HomeBigAdView(Context context) {
        super(context);
        initView(context);
    }

    public HomeBigAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        loadConfig();
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.home_big_ad_view, this);
        image = findViewById(R.id.img);
        icon = findViewById(R.id.icon_no_message);
        title = findViewById(R.id.title_no_message);
        messageView = findViewById(R.id.load_no_message);
        // The card stays hidden until onAdLoaded accepts an ad, so it is not shown while loading.
        setVisibility(GONE);
        setCardElevation(DensityUtil.dpToPx(this.context, 2.0F));
        setRadius(DensityUtil.dpToPx(this.context, 0.0F));
    }

    public void loadConfig() {
        final String strategyKey = "strategy.home.page";
        //AD开关
        boolean adEnabled = FbGlConfig.getInstance(context).isEnabled("home.page.ad.enable", "xPDa72j");
        //广告超时时间 seconds
        long timeoutSecond = FbGlConfig.getInstance(context).getLongSeconds("timeout.second.home.page", "mP61fM7", 20);
        //最佳等待时间 seconds
        long bestWaitTime = FbGlConfig.getInstance(context).getLongSeconds("best.waiting.second.home.page", "g7XBnA", 5);
        //请求策略
        boolean isParallel = FbGlConfig.getInstance(context).getIntValue("request.type.home.page", "SGHrw3c", 0) != 0;
        //检查是否安装 facebook 应用
        int fbApp = FbGlConfig.getInstance(context).getIntValue("stark.check.fb.app.home.page", "AP3RfUN", 1);
        // Only 0 and 1 are meaningful and anything else becomes 0. For example, a config value of
        // 2 or -1 turns the installed-app check off, while 1 turns it on.
        if (fbApp > 1 || fbApp < 0) {
            fbApp = 0;
        }
        boolean isFilterAppInFb = fbApp == 1;
        //失效时间
        final String expireTimeStrategy = FbGlConfig.getInstance(context).
                getStringOrDefault("home.page.expire.time.strategy", "");

        //source 源
        final String fbAdUnit = "an:FB_PLACEMENT_ID_1";
        final String fbAdUnit2 = "an:FB_PLACEMENT_ID_2";
        final String fbAdUnit3 = "an:FB_PLACEMENT_ID_3";
        final String abAdUnit = "ab:ADMOB_AD_UNIT_ID_1";

        final String sourceStrategy = FbGlConfig.getInstance(context).getRemoteString("source." + strategyKey, "7Gn9L3H", "",
                fbAdUnit + "," + fbAdUnit2 + "," + fbAdUnit3 + "," + abAdUnit);

        final String strategyKeyNewUser = strategyKey + ".new.user";
        final String fbAdUnitNewUser = "an:FB_PLACEMENT_ID_4";
        final String fbAdUnitNewUser2 = "an:FB_PLACEMENT_ID_5";
        final String fbAdUnitNewUser3 = "an:FB_PLACEMENT_ID_6";
        final String abAdUnitNewUser = "ab:ADMOB_AD_UNIT_ID_2";
        final String strategyNewUser = FbGlConfig.getInstance(context)
                .getStringOrDefault(strategyKeyNewUser, fbAdUnitNewUser + "," + fbAdUnitNewUser2
                        + "," + fbAdUnitNewUser3 + "," + abAdUnitNewUser);
        // New users get strategyNewUser; only the else branch below can replace it with the
        // regular sourceStrategy.
        String source = strategyNewUser;

        long nowTime = System.currentTimeMillis();
        long enterTime = PrefsHelper.getLong(context, "sp_key_first_enter_app_time_stamp"
                , 0L);
        // A zero timestamp means first launch, so store the current time and keep the new-user
        // source.
        if (enterTime == 0) {
            PrefsHelper.putLong(context,
                    "sp_key_first_enter_app_time_stamp", nowTime);
        }else {
            // This read uses -1 as its default, so a missing value falls into the enterTime <= 0
            // case below.
            enterTime = PrefsHelper.getLong(context,
                    "sp_key_first_enter_app_time_stamp", -1L);
            long diffTime = nowTime - enterTime;
            //不在限定时间内的改变广告源
            long strategyChangeIntervalHours = FbGlConfig.getInstance(context).
                    getLong("homepage.strategy.change.interval.time", 24);
            // A negative interval falls back to 24 hours.
            if (strategyChangeIntervalHours < 0) {
                strategyChangeIntervalHours = 24;
            }

            // Switch to the regular source once the interval has passed, or when the time data is
            // unusable (no stored time, or now earlier than the stored time). With 24 hours the
            // threshold is 24*3600*1000 = 86,400,000 ms: a user first seen 25 hours ago
            // (90,000,000 ms) gets sourceStrategy, while one seen 2 hours ago keeps the new-user
            // list.
            if (enterTime <= 0 || diffTime <= 0
                    || diffTime >= strategyChangeIntervalHours * 3600 * 1000) {
                source = sourceStrategy;
            }
        }

        // With ads disabled no loader is created or used, and the card stays hidden.
        if (adEnabled) {
            if (loader == null) {
                loader = new NativeAdLoader(context);
            }
            long requestInterval = FbGlConfig.getInstance(context).getLongSeconds("home.page.request.internal", "iGTawDH", 180);
            loader.cacheExpireMs = requestInterval;
            loader.timeout = timeoutSecond;
            loader.placement = "BB-AddressBar-S-006";
            loader.timeout = timeoutSecond;
            loader.bestWaiting = bestWaitTime;
            loader.parallelRequest = isParallel;

            loader.sourceStrategy = source;
            loader.adCode = 9219;

            loader.checkFbApp = isFilterAppInFb;
            loader.expireStrategy = expireTimeStrategy;
            loader.clickEventId = 9319;

            // Results arrive through this view's AdLoadListener callbacks.
            loader.loadAd(this);
        } else {
            setVisibility(GONE);
        }

    }

    @Override
    public void onAdLoaded(k baseNativeAd) {
        // A null ad is ignored and leaves visibility as it was.
        if (baseNativeAd != null) {
            final y adItem = baseNativeAd.c();
            // The ad's m value is both the keyword-filter input and the title text.
            if (adItem != null && !AdKeywordFilter.getInstance(context)
                    .matchesKeyword(adItem.m)) {
                setVisibility(View.VISIBLE);

                // The builder gets this card plus the ids of the inflated child views, and the
                // built result is handed to the ad. The ad_choice id comes from another library's
                // resources.
                ab.a_2 viewBinder = new ab.a_2(this);
                viewBinder.f = R.id.img;
                viewBinder.h = org.saturn.ship.R.id.ad_choice;
                viewBinder.e = R.id.load_no_message;
                viewBinder.c = R.id.title_no_message;
                viewBinder.g = R.id.icon_no_message;
                baseNativeAd.a(viewBinder.a());

                if (image != null) {
                    // The large image is shown only when i_3 exists and its b string is non-empty;
                    // otherwise it is hidden so no empty slot remains.
                    if (adItem.i_3 != null && !TextUtils.isEmpty(adItem.i_3.b)) {
                        image.setVisibility(View.VISIBLE);
                        r.a(adItem.i_3, image, null);
                    } else {
                        image.setVisibility(View.GONE);
                    }
                }

                // The icon test only requires j_3.b to be non-null; when it fails, the icon is
                // hidden.
                if (adItem.j_3 != null && adItem.j_3.b != null) {
                    r.a(adItem.j_3.b, icon, null);
                } else {
                    icon.setVisibility(View.GONE);
                }

                title.setText(adItem.m);
                messageView.setText(adItem.l);
            } else {
                // A filtered ad is marked consumed on the loader and event 11546 is reported; the
                // card's visibility is not changed.
                if (adItem != null && AdKeywordFilter.getInstance(context)
                        .matchesKeyword(adItem.m)) {
                    loader.markConsumed(baseNativeAd);
                    StatsReporter.reportEvent(context, 11546, 1);
                }
            }
        }
    }

    @Override
    public void onAdFailed() {
        // Any load failure hides the whole card.
        setVisibility(View.GONE);
    }

    @Override
    public void onAdClicked() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The loader is null here only if ads were never enabled for this view.
        if (loader != null) {
            loader.destroy();
        }
    }
}
