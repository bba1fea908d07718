package com.elnetra.browser.recommendwebsites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.beast.fast.browser.R;
import com.elnetra.browser.homepage.HomeTopSiteAddActivity;
import com.elnetra.browser.main.RecommendListener;

/**
 * The bar shown above the soft keyboard that recommends a keyboard app: a line of text, a
 * download button and a dismiss button, reported through RecommendListener.
 */
public class InputBarRecommendView extends LinearLayout implements View.OnClickListener {
    private RecommendListener listener;
    private HomeTopSiteAddActivity.AddTopSiteCallback addTopSiteCallback;

    public InputBarRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFFF5F5F5);
        LayoutInflater.from(context).inflate(R.layout.view_input_bar_recommend, this, true);
        findViewById(R.id.input_bar_recommend_download).setOnClickListener(this);
        findViewById(R.id.input_bar_recommend_dismiss).setOnClickListener(this);
    }

    public void setAddTopSiteCallback(HomeTopSiteAddActivity.AddTopSiteCallback callback) {
        addTopSiteCallback = callback;
    }

    public void setLemonListener(RecommendListener listener) {
        this.listener = listener;
    }

    /** Either button ends the recommendation: state 1 tells the listener not to show it again. */
    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v.getId() == R.id.input_bar_recommend_download) {
            listener.onDownloadClick();
        } else {
            listener.onDismiss();
        }
        listener.onStateChanged(1);
    }
}
