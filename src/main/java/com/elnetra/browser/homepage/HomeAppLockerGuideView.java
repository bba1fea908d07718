package com.elnetra.browser.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Home-page guide card for the app locker; hidden unless app lock is enabled.
 */
public class HomeAppLockerGuideView extends FrameLayout {

    public HomeAppLockerGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
