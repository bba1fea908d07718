package com.elnetra.browser.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Home-page guide card for the notification box; hidden unless it is supported and enabled.
 */
public class HomeNotifyBoxGuideView extends FrameLayout {

    public HomeNotifyBoxGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
