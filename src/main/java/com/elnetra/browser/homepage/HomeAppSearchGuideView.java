/*
 * A frame layout with only the two-argument constructor, so it is built by inflating layout XML.
 */
package com.elnetra.browser.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Home-page guide card for app search.
 */
public class HomeAppSearchGuideView extends FrameLayout {

    public HomeAppSearchGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
