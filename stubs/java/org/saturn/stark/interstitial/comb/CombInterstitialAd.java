// Stand-in for the outside ad SDK (org.saturn.stark): an interstitial ad from the local ad
// inventory, shown in a plain dialog.
package org.saturn.stark.interstitial.comb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.saturn.stark.AdInventory;

/**
 * Shows its title and body with a close button in a dialog over the loader's Activity.
 */
public class CombInterstitialAd {
    /** Hears the close and the click; set before {@link #show()}. */
    public EventListener eventListener;

    private final Context context;
    private final String title;
    private final String body;

    CombInterstitialAd(Context context, AdInventory.Entry entry) {
        this.context = context;
        title = entry.title;
        body = entry.body;
    }

    /**
     * Shows the ad. A tap on the title or body reports onClick; closing the dialog (close button
     * or back) reports onClose. Without an Activity to show over, nothing shows and onClose is
     * reported at once.
     */
    public void show() {
        if (!(context instanceof Activity)) {
            if (eventListener != null) {
                eventListener.onClose();
            }
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad / 2, pad, pad);

        ImageButton close = new ImageButton(context);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setBackground(null);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeParams.gravity = Gravity.END;
        layout.addView(close, closeParams);

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (eventListener != null) {
                    eventListener.onClick();
                }
            }
        };
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(20);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setOnClickListener(click);
        layout.addView(titleView);
        if (body != null && body.length() > 0) {
            TextView bodyView = new TextView(context);
            bodyView.setText(body);
            bodyView.setPadding(0, pad / 2, 0, 0);
            bodyView.setOnClickListener(click);
            layout.addView(bodyView);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (eventListener != null) {
                    eventListener.onClose();
                }
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }

    /** Close and click callbacks. */
    public interface EventListener {
        void onClose();

        void onClick();
    }
}
