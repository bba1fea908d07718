package com.elnetra.launcher.search;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elnetra.browser.util.DensityUtil;

/**
 * Search engine chip of the address bar: the engine icon with a colour bar under it.
 */
public class SearchEngineSlipView extends FrameLayout {
    public ImageView iconView;
    /**
     * Background of the bar under the icon; setColor tints it with the engine colour.
     */
    public GradientDrawable indicator;

    public SearchEngineSlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int iconSize = (int) DensityUtil.dpToPx(context, 20f);
        int barWidth = (int) DensityUtil.dpToPx(context, 14f);
        int barHeight = (int) DensityUtil.dpToPx(context, 2f);

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize, Gravity.CENTER);
        iconParams.bottomMargin = barHeight * 2;
        addView(iconView, iconParams);

        indicator = new GradientDrawable();
        indicator.setShape(GradientDrawable.RECTANGLE);
        indicator.setCornerRadius(barHeight / 2f);
        indicator.setColor(SearchUtils.DEFAULT_COLOR);
        View bar = new View(context);
        bar.setBackground(indicator);
        addView(bar, new LayoutParams(barWidth, barHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }
}
