package com.elnetra.browser.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Home-page guide card for the super locker.
 */
public class HomeSuperLockerGuideView extends FrameLayout {

    public HomeSuperLockerGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
