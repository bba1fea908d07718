package com.elnetra.browser.homepage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.elnetra.browser.main.BrowserController;

/**
 * Home-page flip card; shown only when the config switch "flip.card.switch" is 1.
 */
public class HomeFlipCardView extends FrameLayout {
    BrowserController controller;

    public HomeFlipCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIUiControllerListener(BrowserController controller) {
        this.controller = controller;
    }
}
