/*
 * Frame layout that builds its single child in code: a square ring image centred in the frame,
 * left public so the owner can animate it.
 */
package com.elnetra.browser.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beast.fast.browser.R;
import com.elnetra.browser.util.DensityUtil;

/**
 * Loading indicator: a ring icon in the centre, exposed so its owner can spin it.
 */
public class PointLoadingView extends FrameLayout {
    public ImageView loadingIcon;

    public PointLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast truncates the size, for example 32dp at density 1.33 gives 42.56 and then 42
        // pixels.
        int size = (int) DensityUtil.dpToPx(context, 32f);
        loadingIcon = new ImageView(context);
        loadingIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        loadingIcon.setImageResource(R.drawable.point_loading_icon);
        addView(loadingIcon, new LayoutParams(size, size, Gravity.CENTER));
    }
}
