/*
 * Shows a smaller home-page native ad card with an icon, a title and a call-to-action button. The
 * card stays hidden until a loader delivers an ad through the AdLoadListener callbacks. Unlike the
 * big card, it reads no config and never creates its loader. The public loader field is assigned
 * from outside the class and is used to mark keyword-filtered ads consumed and to release
 * resources on detach. Accepted ads fill the title, icon and button text; filtered ones are
 * counted and leave the card as it was.
 */
package com.elnetra.browser.ad;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.augeapps.fw.view.RemoteImageView;
import com.beast.fast.browser.R;
import com.elnetra.browser.util.DensityUtil;
import com.elnetra.browser.stats.StatsReporter;

import org.saturn.stark.nativeads.ab;
import org.saturn.stark.nativeads.k;
import org.saturn.stark.nativeads.r;
import org.saturn.stark.nativeads.y;

public class HomeRightAdView extends CardView implements NativeAdLoader.AdLoadListener {
    public Context context;
    private RemoteImageView icon;
    public TextView title;
    private TextView button;
    public FrameLayout pressedView;
    /**
     * Not created in this class. It must be set before a filtered ad arrives, because that branch
     * calls it without a null check.
     */
    public NativeAdLoader loader;

    public HomeRightAdView(Context context) {
        super(context);
        initView(context);
    }

    public HomeRightAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.home_right_page_ad_view, this);
        icon = findViewById(R.id.ad_icon);
        title = findViewById(R.id.ad_title);
        button = findViewById(R.id.ad_btn);
        pressedView = findViewById(R.id.pressed_view);
        // Hidden until onAdLoaded accepts an ad.
        setVisibility(GONE);
        setCardElevation(DensityUtil.dpToPx(this.context, 2.0F));
        setRadius(DensityUtil.dpToPx(this.context, 0.0F));
    }

    @Override
    public void onAdLoaded(k baseNativeAd) {
        if (baseNativeAd != null) {
            final y adItem = baseNativeAd.c();
            if (adItem != null && !AdKeywordFilter.getInstance(context)
                    .matchesKeyword(adItem.m)) {
                setVisibility(View.VISIBLE);

                // Only four child ids are passed to the builder here, with no large image.
                ab.a_2 viewBinder = new ab.a_2(this);
                viewBinder.g = R.id.ad_icon;
                viewBinder.h = org.saturn.ship.R.id.ad_choice;
                viewBinder.e = R.id.ad_btn;
                viewBinder.c = R.id.ad_title;
                baseNativeAd.a(viewBinder.a());

                if (title != null) {
                    title.setText(adItem.m);
                }

                if (icon != null) {
                    if (adItem.j_3 != null && !TextUtils.isEmpty(adItem.j_3.b)) {
                        icon.setVisibility(View.VISIBLE);
                        r.a(adItem.j_3, icon, null);
                    } else {
                        icon.setVisibility(View.GONE);
                    }
                }

                if (button != null) {
                    // An empty l falls back to the download string from the library's resources,
                    // so the button is not left blank.
                    if (TextUtils.isEmpty(adItem.l)) {
                        button.setText(context.getString(org.saturn.ship.R.string.app_plus__download));
                    } else {
                        button.setText(adItem.l);
                    }

                }
            } else {
                // A filtered ad is marked consumed and event 11546 is reported; visibility is
                // untouched.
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

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loader != null) {
            loader.destroy();
        }
    }
}
