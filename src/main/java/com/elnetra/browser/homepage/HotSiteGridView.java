/*
 * A grid of top-site tiles that fills its parent, built with match-parent layout params, 8dp
 * spacing and 16dp side padding. It owns a TopSiteGridAdapter that handles item clicks and long
 * clicks, and its setters forward the record manager, controller and full-screen view to that
 * adapter.
 */
package com.elnetra.browser.homepage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.elnetra.browser.homepage.data.HomeRecordManager;
import com.elnetra.browser.main.BrowserController;
import com.elnetra.browser.utils.DensityUtil;
import com.elnetra.browser.widgets.InnerScrollGridView;

public class HotSiteGridView extends InnerScrollGridView {

    private TopSiteGridAdapter adapter;

    public HotSiteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(lp);

        // The 8dp interval serves as both cell spacing and top and bottom padding; at density 2
        // this is 16 pixels, with 32-pixel sides.
        int interval = DensityUtil.dp2px(context, 8);
        int sidePadding = DensityUtil.dp2px(context, 16);
        setHorizontalSpacing(interval);
        setVerticalSpacing(interval);
        setPadding(sidePadding, interval, sidePadding, interval);

        adapter = new TopSiteGridAdapter(context);
        setAdapter(adapter);
        setOnItemClickListener(adapter);
        setOnItemLongClickListener(adapter);
    }

    /**
     * Passed through the adapter's setRecordManager method, and ignored only if the adapter is
     * null.
     */
    public void setHomeRecordManager(HomeRecordManager recordManager) {
        if (adapter != null) {
            adapter.setRecordManager(recordManager);
        }
    }

    public void setController(BrowserController controller) {
        if (adapter != null) {
            adapter.controller = controller;
        }
    }

    public void setFullScreenView(View view) {
        if (adapter != null) {
            adapter.fullScreenView = view;
        }
    }
}
