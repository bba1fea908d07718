/*
 * A container that finds its child tip view after inflation and passes a click callback down to
 * it. Calling setNotifyClickCallback before onFinishInflate, or when there is no child with that
 * id, does nothing.
 */
package com.elnetra.browser.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.beast.fast.browser.R;
import com.elnetra.browser.main.NotifyClickCallback;

public class SpeedModeTipLayout extends LinearLayout {

    private SpeedModeTipView tipView;

    public SpeedModeTipLayout(Context context) {
        super(context);
    }

    public SpeedModeTipLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SpeedModeTipLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child can be looked up only after inflation finishes, which is why this is not done
        // in the constructors.
        tipView = findViewById(R.id.speed_mode_tip);
    }

    public void setNotifyClickCallback(NotifyClickCallback callback) {
        if(tipView != null) {
            tipView.setNotifyClickCallback(callback);
        }
    }

}
