/*
 * A tip view that inflates its layout and reports taps on either its container or its close button
 * to a single NotifyClickCallback. The two taps are not told apart, so the callback treats closing
 * and opening the tip as the same event. The title and message views are looked up here but not
 * changed anywhere in this class.
 */
package com.elnetra.browser.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.main.NotifyClickCallback;

public class SpeedModeTipView extends LinearLayout implements View.OnClickListener {

    private LinearLayout tipContainer;
    private ImageView closeButton;
    private TextView titleView;
    private TextView messageView;

    private NotifyClickCallback notifyClickCallback;

    public SpeedModeTipView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.speed_mode_tip_view, this);

        tipContainer = findViewById(R.id.speed_mode_tip_container);
        tipContainer.setOnClickListener(this);
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        titleView = findViewById(R.id.tip_title);

        messageView = findViewById(R.id.tip_message);
    }

    /**
     * When no callback has been set, taps on these views are ignored. Ids other than the two
     * listed fall through with no effect.
     */
    @Override
    public void onClick(View view) {
        if(view != null) {
            switch (view.getId()) {
                case R.id.close_btn:
                case R.id.speed_mode_tip_container:
                    if(notifyClickCallback != null) {
                        notifyClickCallback.onNotifyClick();
                    }
                    break;
            }
        }
    }

    /**
     * Replaces any earlier callback, and passing null stops taps from being reported.
     */
    public void setNotifyClickCallback(NotifyClickCallback callback) {
        notifyClickCallback = callback;
    }

}
