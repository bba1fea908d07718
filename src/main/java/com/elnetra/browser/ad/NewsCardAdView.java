/*
 * A card that shows one native ad in the news list. It starts hidden, and setAd either drops an ad
 * whose m text matches the keyword filter or binds the ad to the card's image, title and button
 * and makes the card visible. The adLoader and callback fields are public and set by the caller.
 * setAd uses adLoader to mark a filtered ad as consumed, and detaching destroys the loader.
 * setNightMode switches the card, title and pressed-state colors.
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
import com.elnetra.browser.stats.StatsReporter;
import com.elnetra.browser.util.DensityUtil;

import org.saturn.stark.nativeads.ab;
import org.saturn.stark.nativeads.k;
import org.saturn.stark.nativeads.r;
import org.saturn.stark.nativeads.y;

public class NewsCardAdView extends CardView {

    /**
     * Must be assigned before setAd gets an ad that matches a keyword, since that path calls
     * markConsumed on it.
     */
    public NativeAdLoader adLoader;
    private RemoteImageView imageView;
    private TextView titleView;
    private FrameLayout pressedView;
    private TextView buttonView;
    public NativeAdLoader.AdLoadListener callback;

    public Context context;

    public NewsCardAdView(Context context) {
        super(context);
        init(context);
    }

    public NewsCardAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.news_card_ad_view, this, true);
        // Hidden until setAd accepts an ad, so a filtered or missing ad leaves no empty card.
        setVisibility(View.GONE);

        imageView = findViewById(R.id.img);
        titleView = findViewById(org.saturn.sdk.R.id.title);
        pressedView = findViewById(R.id.pressed_view);
        buttonView = findViewById(R.id.linear_ad_btn);

        setCardElevation(DensityUtil.dpToPx(context, 2.0F));
        // A 0 dp radius gives square corners and keeps the 2 dp shadow.
        setRadius(DensityUtil.dpToPx(context, 0.0F));
    }

    public void setLinearAdCallback(NativeAdLoader.AdLoadListener callback) {
        this.callback = callback;
    }

    public void setAd(final k nativeAd) {
        if (nativeAd == null) {
            return;
        }

        final y nativeAdInfo = nativeAd.c();

        if (nativeAdInfo == null) {
            return;
        }

        // use keyword filter to test nativeAd
        if (AdKeywordFilter.getInstance(context).matchesKeyword(nativeAdInfo.m)) {
            adLoader.markConsumed(nativeAd);
            StatsReporter.reportEvent(context, 11546, 1);
            return;
        }

        setVisibility(View.VISIBLE);

        // Unlike LinearAdView, the card itself is the root here, and the large image id is passed
        // instead of an icon id.
        ab.a_2 builder = new ab.a_2(this);
        builder.f = R.id.img;
        builder.h = org.saturn.ship.R.id.ad_choice;
        builder.e = R.id.linear_ad_btn;
        builder.c = org.saturn.sdk.R.id.title;

        nativeAd.a(builder.a());

        if (titleView != null) {
            titleView.setText(nativeAdInfo.m);
        }

        if (imageView != null) {
            // Only the j_3 image is used here. Without it, the image view is hidden.
            if (nativeAdInfo.j_3 != null && ! TextUtils.isEmpty(nativeAdInfo.j_3.b)) {
                imageView.setVisibility(View.VISIBLE);
                r.a(nativeAdInfo.j_3, imageView, null);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }

        if (buttonView != null) {
            if (TextUtils.isEmpty(nativeAdInfo.l)) {
                buttonView.setText(context.getString(org.saturn.ship.R.string.app_plus__download));
            } else {
                buttonView.setText(nativeAdInfo.l);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // If a request is still pending, destroying the loader sends onAdFailed to its listener.
        if (adLoader != null) {
            adLoader.destroy();
        }
    }

    public void setNightMode(boolean night) {
        // Night mode uses a dark card, a grey title and the white pressed selector. Day mode
        // restores a white card and a dark grey title.
        if (night) {
            if (pressedView != null) {
                pressedView.setBackgroundResource(R.drawable.selector_bg_white);
            }
            if (titleView != null) {
                titleView.setTextColor(0xFF919EA9);
            }

            setCardBackgroundColor(0xFF14181C);
        } else {
            if (pressedView != null) {
                pressedView.setBackgroundResource(R.drawable.selector_bg);
            }
            if (titleView != null) {
                titleView.setTextColor(0xFF444444);
            }

            setCardBackgroundColor(0xFFFFFFFF);
        }
    }
}
