/*
 * Wraps a PointLoadingView in a cancelable dialog and spins its icon only while the dialog is
 * showing: show starts a rotation, and dismiss stops it and hides the view.
 */
package com.elnetra.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.beast.fast.browser.R;
import com.elnetra.browser.widgets.PointLoadingView;

/**
 * A dialog that shows a spinning loading indicator.
 */
public final class LoadingDialog extends Dialog {
    private PointLoadingView loadingView;

    public LoadingDialog(final Context context) {
        super(context, R.style.loading_dialog);

        setContentView(R.layout.loading_dialog_layout);

        setCancelable(true);
        loadingView = findViewById(org.saturn.sdk.R.id.loading_view);
    }

    @Override
    public void show() {
        // Spin the loading icon while the dialog is visible.
        if (loadingView != null) {
            // If loadingIcon is null, neither show nor dismiss touches the view, and the dialog
            // still opens and closes.
            if (loadingView.loadingIcon != null) {
                loadingView.setVisibility(View.VISIBLE);
                // Turns a full circle about the icon's center (pivot 0.5, 0.5 of its own size). At
                // 600 ms per turn with a linear interpolator the speed is steady, and 500 repeats
                // mean 501 turns, about 300.6 seconds before it stops.
                Animation animation = new RotateAnimation(0.0f, 360.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setRepeatCount(500);
                animation.setDuration(600L);
                animation.setRepeatMode(Animation.RESTART);
                animation.setInterpolator(new LinearInterpolator());
                // Uses a hardware layer while spinning; dismiss sets it back to none.
                loadingView.loadingIcon.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                loadingView.loadingIcon.startAnimation(animation);
            }
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (loadingView != null) {
            if (loadingView.loadingIcon != null) {
                loadingView.setVisibility(View.GONE);
                loadingView.loadingIcon.clearAnimation();
                loadingView.loadingIcon.setLayerType(View.LAYER_TYPE_NONE, null);
            }
        }
        super.dismiss();
    }
}
