/*
 * Asks the user to rate the app, with a five-star option, a do-not-like option, a feedback link
 * and a close button. Instances come only from create, which sets source to 4098, and the show
 * listener reports event 11064 plus one more event picked by source. Each click reports its event,
 * if it has one, and then dismisses the dialog. The five-star path also opens the store listing
 * and records that the user has rated.
 */
package com.elnetra.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.sp.BrowserPrefs;
import com.elnetra.browser.sp.SharedPrefUtils;
import com.elnetra.browser.stats.StatsReporter;
import com.elnetra.browser.util.DialogUtils;

import org.interlaken.common.utils.MarketUtils;

public final class RateDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView closeButton;
    private TextView feedbackView;
    
    /**
     * Picks the extra show event: 4097 maps to 11067, 4098 to 11068, and any other value,
     * including the default 0, adds nothing.
     */
    private int source = 0;
    
    private RateDialog(Context context, boolean nightMode) {
        super(context, org.saturn.ship.R.style.dialog);
        
        this.context = context;
        
        setContentView(R.layout.rate_dialog);
        
        findViewById(R.id.five_star).setOnClickListener(this);
        findViewById(R.id.no_like_layout).setOnClickListener(this);
        
        closeButton = findViewById(R.id.dialog_close);
        feedbackView = findViewById(R.id.feedback);
        feedbackView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Runs on every show, so showing the same instance twice reports twice.
                StatsReporter.reportEvent(RateDialog.this.context, 11064, 1);
                
                int eventId = -1;
                switch (source) {
            
                case 4097:
                    eventId = 11067;
                    break;
                    
                case 4098:
                    eventId = 11068;
                    break;
                }
                // eventId stays -1 for an unknown source, and this check filters that out. For
                // example, create sets 4098, so 11068 is reported after 11064.
                if (eventId > 0) {
                    StatsReporter.reportEvent(RateDialog.this.context, eventId, 1);
                }
            }
        });
        
        // When nightMode is false, the feedback text is 0xffaca9ac, unlike the other labels,
        // which are 0xff444444.
        if (nightMode) {
            findViewById(org.saturn.sdk.R.id.popup_cd_rootview).setBackgroundColor(0xff14181c);
            ((TextView)findViewById(R.id.if_like_textview)).setTextColor(0xff919ea9);
            ((TextView)findViewById(R.id.donnot_like_textview)).setTextColor(0xff919ea9);
            ((TextView)findViewById(R.id.five_start_textview)).setTextColor(0xff919ea9);
            ((TextView)findViewById(R.id.feedback)).setTextColor(0xff919ea9);
        } else {
            findViewById(org.saturn.sdk.R.id.popup_cd_rootview).setBackgroundColor(0xffffffff);
            ((TextView)findViewById(R.id.if_like_textview)).setTextColor(0xff444444);
            ((TextView)findViewById(R.id.donnot_like_textview)).setTextColor(0xff444444);
            ((TextView)findViewById(R.id.five_start_textview)).setTextColor(0xff444444);
            ((TextView)findViewById(R.id.feedback)).setTextColor(0xffaca9ac);
        }
       
        // Touches outside do not close the dialog, but the back key still can, because cancelable
        // is left at the Dialog default.
        this.setCanceledOnTouchOutside(false);
    }
    
    public static RateDialog create(Context context, boolean nightMode) {
        RateDialog dialog = new RateDialog(context, nightMode);
        dialog.source = 4098;
        dialog.getContext();
        return dialog;
    }
    
    @Override
    public void onClick(View v) {
        // This local is the dialog's own context and hides the field. The store launch and
        // sp_key_click_rate_btn use it, while the events and BrowserPrefs use the field.
        Context context = getContext();
        switch(v.getId()){

            case R.id.no_like_layout:
                StatsReporter.reportEvent(this.context, 11379, 1);
                break;
                
            case R.id.five_star:
                StatsReporter.reportEvent(this.context, 11380, 1);
                
                // Opens the market page for this app's package name before the rated state is
                // saved.
                MarketUtils.launchMarket(context, context.getPackageName());
                final BrowserPrefs prefs = BrowserPrefs.getInstance(this.context);
                // Sets the in-memory flag and saves the same value under key_rate_has_rate, so
                // BrowserPrefs and shared preferences agree.
                prefs.hasRated = true;
                SharedPrefUtils.setBoolean(prefs.context, "key_rate_has_rate", prefs.hasRated);
                SharedPrefUtils.setBoolean(context, "sp_key_click_rate_btn", true);
                break;
    
            case R.id.feedback:
                StatsReporter.reportEvent(this.context, 11066, 1);
                break;
                
            // The close button and any other id end up here and only dismiss.
            default:
                break;
        }
        // Dismissal follows every branch.
        DialogUtils.dismissDialog(RateDialog.this);
    }
}
