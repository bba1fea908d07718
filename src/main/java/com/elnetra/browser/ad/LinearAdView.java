/*
 * A banner-style ad view that picks its layout, colors and request settings from the placement
 * string and hands them to a NativeAdLoader. It fills its icon, title and button when the caller
 * passes the loaded ad to setAd. loadAd reads remote config through FbGlConfig for three known
 * placements and requests any other placement with defaults. A disabled placement sends onAdFailed
 * to the callback without making a request. The view starts hidden, becomes visible in setAd, and
 * hides again on close or when setAd gets nothing to show; the loader is reused across calls and
 * destroyed on detach.
 */
package com.elnetra.browser.ad;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.augeapps.fw.view.RemoteImageView;
import com.beast.fast.browser.R;
import com.elnetra.browser.sp.BrowserPrefs;
import com.elnetra.browser.sp.PageAdPrefs;
import com.elnetra.browser.sp.PrefsHelper;
import com.elnetra.launcher.config.FbGlConfig;

import org.saturn.stark.nativeads.ab;
import org.saturn.stark.nativeads.k;
import org.saturn.stark.nativeads.r;
import org.saturn.stark.nativeads.y;

public class LinearAdView extends FrameLayout implements View.OnClickListener {

    private Context context;
    private LinearLayout layout;
    private RemoteImageView iconView;
    private TextView titleView;
    private TextView buttonView;
    private ImageView closeView;

    private String placementId;

    /**
     * Created on the first enabled loadAd and reused afterwards, so its cached ad and
     * pending-request state carry over between calls.
     */
    private NativeAdLoader adLoader;
    /**
     * Should be set before loadAd. It goes to the loader and also receives onAdFailed when the
     * placement is disabled.
     */
    private NativeAdLoader.AdLoadListener callback;

    public LinearAdView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    public LinearAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout();
    }

    /**
     * Clears the old children first, so switching between the two layout files never stacks them.
     * Every call re-binds the fields and, through bindViews, hides the view again.
     */
    private void inflateLayout() {
        removeAllViews();
        LayoutInflater.from(context).inflate(R.layout.linear_ad_view, this, true);
        bindViews();
    }

    public void setLinearAdCallback(NativeAdLoader.AdLoadListener callback) {
        this.callback = callback;
    }

    /**
     * Hides the view when there is no ad or its c() value is null. Otherwise the ids of the icon,
     * ad-choice, title and button views go to nativeAd.a through the builder before the text and
     * image are set.
     */
    public void setAd(final k nativeAd) {
        if (nativeAd == null || nativeAd.c() == null) {
            setVisibility(View.GONE);
            return;
        }

        final y nativeAdInfo = nativeAd.c();

        if (layout != null) {
            setVisibility(View.VISIBLE);
            ab.a_2 builder = new ab.a_2(layout);
            builder.g = R.id.linear_ad_icon;
            builder.h = org.saturn.ship.R.id.ad_choice;
            builder.c = R.id.linear_ad_title;
            builder.e = R.id.linear_ad_btn;
            nativeAd.a(builder.a());
        }

        if (titleView != null) {
            titleView.setText(nativeAdInfo.m);
        }

        // The j_3 image is loaded first and then i_3 into the same view. When i_3 is missing or
        // has an empty b, the view ends up hidden even if j_3 was loaded.
        if (iconView != null) {
            if (nativeAdInfo.j_3 != null && ! TextUtils.isEmpty(nativeAdInfo.j_3.b)) {
                iconView.setVisibility(View.VISIBLE);
                r.a(nativeAdInfo.j_3, iconView, null);
            }

            if (nativeAdInfo.i_3 != null && ! TextUtils.isEmpty(nativeAdInfo.i_3.b)) {
                iconView.setVisibility(View.VISIBLE);
                r.a(nativeAdInfo.i_3, iconView, null);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }

        if (buttonView != null) {
            // An empty label falls back to the library's download string.
            if (TextUtils.isEmpty(nativeAdInfo.l)) {
                buttonView.setText(context.getString(org.saturn.ship.R.string.app_plus__download));
            } else {
                buttonView.setText(nativeAdInfo.l);
            }
        }
    }

    private void bindViews() {
        layout = findViewById(R.id.linear_ad_layout);
        // The view is hidden on every bind, and only setAd or setVisible shows it again.
        setVisibility(View.GONE);
        iconView = findViewById(R.id.linear_ad_icon);
        titleView = findViewById(R.id.linear_ad_title);
        buttonView = findViewById(R.id.linear_ad_btn);
        closeView = findViewById(R.id.linear_ad_close);
    }

    /**
     * Reset to null on each loadAd, set only for the web page placement, then copied to the
     * loader.
     */
    private String expireStrategy;

    /**
     * Returns true when the settings were handed to the loader. Returns false when the placement
     * is disabled, and in that case onAdFailed has already reached the callback.
     */
    public final boolean loadAd(int adListCount, String placement) {

        this.placementId = placement;
        expireStrategy = null;

        boolean adEnabled = false;
        // Defaults in milliseconds, used as they are by the fallback placement: 20000 ms in total
        // and 5000 ms best waiting.
        long timeout = 20 * 1000L;
        long bestWaitingSpan = 5 * 1000L;
        boolean parallelRequest = false;
        String sourceStrategy = "";
        int adCode = 0;
        int clickEventId = 0;
        boolean starkCheckFbApp = false;

        if (placement.equals("000")) {
            // floating dialog ad
            inflateLayout();
            adEnabled = FbGlConfig.getInstance(context).isEnabled("copy.floatwindow.ad.enable", "");
            // The config holds seconds here, so the default 20 becomes 20 * 1000 = 20000 ms.
            timeout = 1000 * FbGlConfig.getInstance(context).getLong("timeout.second.copy.floatwindow", 20L);
            bestWaitingSpan = 1000 * FbGlConfig.getInstance(context).getLong("best.waiting.second.copy.floatwindow", 5L);
            parallelRequest = FbGlConfig.getInstance(context).getInt("request.type.copy.floatwindow", 0) != 0;
            new StringBuilder().append("an:")
                    .append(FbGlConfig.getInstance(context).getStringOrFallback("id.copy.floatwindow", "FB_PLACEMENT_ID_1"))
                    .append(",ab:")
                    .append(FbGlConfig.getInstance(context).getStringOrFallback("admob.id.copy.floatwindow", "ADMOB_UNIT_ID_1"));
            sourceStrategy = FbGlConfig.getInstance(context).getStringOrDefault("source.strategy.copy.floatwindow",
                    "an:FB_PLACEMENT_ID_2,ab:ADMOB_UNIT_ID_1");
            starkCheckFbApp = FbGlConfig.getInstance(context).getInt("stark.check.fb.app.copy.floatwindow", 1) == 1;

            adCode = 9147;
            clickEventId = 9291;
            // A translucent black backdrop with white title text for this placement.
            setBackgroundColor(0xCC000000);
            if (titleView != null) {
                titleView.setTextColor(0xFFFFFFFF);
            }
        } else if (placement.equals("BB-WebBottom-S-004")) {
            // website loading Ad
            boolean starkAdRequestFlag = false;
            // The web page ad has two gates: enough time since the first request ever recorded,
            // and enough time since the last natural ad load.
            if (FbGlConfig.getInstance(context).isEnabled("web.page.ad.enable", "FH6mqw0")) {
                // the first request only records its time; later ones wait for the configured interval
                PageAdPrefs pageAdPrefs = PageAdPrefs.getInstance(context);
                if (pageAdPrefs.firstRequestTime == 0L) {
                    // The very first call only stores the timestamp, in memory and in preferences,
                    // so this call never requests an ad.
                    pageAdPrefs.firstRequestTime = System.currentTimeMillis();
                    PrefsHelper.putLong(pageAdPrefs.context, "sp_key_first_request_page_ad_time", pageAdPrefs.firstRequestTime);
                } else {
                    long sinceFirstRequest = System.currentTimeMillis() - pageAdPrefs.firstRequestTime;
                    long firstRequestInterval = FbGlConfig.getInstance(pageAdPrefs.context).getLongMinutes("web.page.first.request.interval", "JDOiYg", 5L);
                    // A non-positive interval falls back to 300000 ms. For example, with an
                    // interval of 300000 ms, a call 360000 ms after the first request passes and
                    // one at 200000 ms does not.
                    starkAdRequestFlag = sinceFirstRequest > (firstRequestInterval <= 0L ? 300000L : firstRequestInterval);
                }
            }

            if (starkAdRequestFlag) {
                long maxNaturalInterval = FbGlConfig.getInstance(context).getLongMinutes("web.page.request.interval", "1jHm7W", 6 * 60);
                // A non-positive value falls back to 6 * 60 * 60 * 1000 = 21600000 ms.
                if (maxNaturalInterval <= 0) {
                    maxNaturalInterval = 6 * 60 * 60 * 1000L;
                }

                long currentTime = System.currentTimeMillis();
                long lastNaturalAdLoadTime = BrowserPrefs.getInstance(context).lastNaturalAdLoadTime;
                long naturalDiff = currentTime - lastNaturalAdLoadTime;
                // A clock set back before the stored load time also enables the request. Otherwise
                // the elapsed time must exceed the interval, so 7 hours against 6 passes.
                adEnabled = currentTime < lastNaturalAdLoadTime || naturalDiff > maxNaturalInterval;
                if (adEnabled) {
                    timeout = FbGlConfig.getInstance(context).getLongSeconds("timeout.second.web.page", "4Glo50m", 20L);
                    bestWaitingSpan = FbGlConfig.getInstance(context).getLongSeconds("best.waiting.second.web.page", "nG5pdly", 20L);
                    parallelRequest = FbGlConfig.getInstance(context).getIntValue("request.type.web.page", "ZaxK6DF", 0) != 0;
                    sourceStrategy = FbGlConfig.getInstance(context).getRemoteString("source.strategy.web.page",
                            "ZaMXnCk",
                            "",
                            "an:FB_PLACEMENT_ID_4,ab:ADMOB_UNIT_ID_3");

                    starkCheckFbApp = FbGlConfig.getInstance(context).getIntValue("stark.check.fb.app.web.page", "nPHgr0V", 1) == 1;
                    expireStrategy = FbGlConfig.getInstance(context).getStringOrDefault("web.page.expire.time.strategy", "");

                    adCode = 9183;
                    clickEventId = 9305;

                    // Math.random() is below 1, so this is 0 or 1, and each style is picked about
                    // half the time.
                    int color = (int) (2 * Math.random());
                    if (color == 1) {
                        removeAllViews();
                        // The alternate layout replaces the children and re-binds the fields,
                        // which also hides the view until setAd runs.
                        LayoutInflater.from(context).inflate(R.layout.linear_ad_view1, this, true);
                        bindViews();

                        setBackgroundColor(Color.parseColor("#44333333"));
                        titleView.setTextColor(0xFFFFFFFF);
                        closeView.setColorFilter(0xFFFFFFFF);

                        adCode = 9183;
                        clickEventId = 9305;
                    } else if (color == 2) {

                    } else {
                        // default style
                        inflateLayout();
                        setBackgroundColor(0x1A555555);
                        titleView.setTextColor(context.getResources().getColor(R.color.black_text));
                    }

                }
            }

            // Only an enabled web page ad gets a visible close button wired to onClick.
            if (adEnabled) {
                if (closeView != null) {
                    closeView.setVisibility(View.VISIBLE);
                    closeView.setOnClickListener(this);
                }
            }

        } else if (placement.equals("")) {
            // news details
            inflateLayout();
            adEnabled = FbGlConfig.getInstance(context).isEnabled("news.details.ad.enable", "");
            timeout = 1000 * FbGlConfig.getInstance(context).getLong("timeout.second.news.details", 20L);
            bestWaitingSpan = 1000 * FbGlConfig.getInstance(context).getLong("best.waiting.second.news.details", 5L);
            parallelRequest = FbGlConfig.getInstance(context).getInt("request.type.news.details", 0) != 0;
            sourceStrategy = FbGlConfig.getInstance(context).getStringOrDefault("source.strategy.news.details",
                    "an:FB_PLACEMENT_ID_3,ab:ADMOB_UNIT_ID_2");
            starkCheckFbApp = FbGlConfig.getInstance(context).getInt("stark.check.fb.app.news.details", 1) == 1;

            adCode = 9237;
            clickEventId = 9326;

            // A light grey backdrop with dark title text for news details.
            setBackgroundColor(0xFFF4F4F4);
            if (titleView != null) {
                titleView.setTextColor(context.getResources().getColor(R.color.black_text));
            }
        } else {
            // other placements request with the default settings
            adEnabled = true;
        }

        if (adEnabled) {
            if (adLoader == null) {
                adLoader = new NativeAdLoader(context);
            }
            adLoader.timeout = adListCount;
            adLoader.placement = placement;
            adLoader.timeout = timeout;
            adLoader.bestWaiting = bestWaitingSpan;
            adLoader.parallelRequest = parallelRequest;
            adLoader.sourceStrategy = sourceStrategy;
            adLoader.adCode = adCode;
            adLoader.clickEventId = clickEventId;
            adLoader.checkFbApp = starkCheckFbApp;
            // do request
            adLoader.expireStrategy = expireStrategy;
            adLoader.loadAd(callback);
        } else {
            if (callback != null) {
                callback.onAdFailed();
            }
        }

        return adEnabled;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // If a request is still pending, destroying the loader sends onAdFailed to the callback.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.linear_ad_close:
                // Closing only hides the view. The loader and its cached ad are kept.
                setVisibility(GONE);
                break;
        }
    }

    public void setVisible(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
