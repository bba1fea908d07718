/*
 * Prompts the user to make this app the default browser. Building an instance already records the
 * time and raises the saved show count, whether or not show is ever called. The OK button
 * dismisses the dialog, opens SetDefaultBrowserActivity and reports an event chosen by sourceType;
 * the close button dismisses it and reports 11331.
 */
package com.elnetra.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.settings.SetDefaultBrowserActivity;
import com.elnetra.browser.sp.BrowserPrefs;
import com.elnetra.browser.sp.SharedPrefUtils;
import com.elnetra.browser.stats.StatsReporter;
import com.elnetra.browser.util.DialogUtils;

public final class SetDefaultBrowserDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ImageView closeButton;
    private TextView okButton;
    private TextView titleView;
    private TextView messageView;
    /**
     * Callers set this before a click. Values 1 to 5 map to events 11458, 11459, 11456, 11457 and
     * 11460, and the default -1 or any other value reports nothing on OK.
     */
    public int sourceType = -1;
    
    public SetDefaultBrowserDialog(Context context) {
        super(context, org.saturn.ship.R.style.dialog);

    	setContentView(R.layout.set_default_dialog);
        
        this.context = context;
        closeButton = findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(this);
        okButton = findViewById(R.id.ok_btn);
        okButton.setOnClickListener(this);
        
        titleView = findViewById(org.saturn.sdk.R.id.title);
        messageView = findViewById(R.id.msg);
        
        // Stores the current time in epoch milliseconds as the last show time, at construction
        // rather than at show.
        SharedPrefUtils.setLong(this.context, 
                "sp_key_last_show_set_default_browser_time", 
                System.currentTimeMillis());
        BrowserPrefs prefs = BrowserPrefs.getInstance(this.context);
        // Increments the cached count and writes it back under
        // sp_key_show_set_default_browser_counts; for example, a count of 2 becomes 3 in both
        // places.
        prefs.setDefaultBrowserShowCount = prefs.setDefaultBrowserShowCount + 1;
        SharedPrefUtils.setInt(prefs.context,
                "sp_key_show_set_default_browser_counts", 
                prefs.setDefaultBrowserShowCount);
    }
    
    public final void setTitleText(String text) {
        // The null checks make these setters do nothing if the layout lacks that view.
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public final void setMessageText(String text) {
        if (messageView != null) {
            messageView.setText(text);
        }
    }

    @Override
    public final void onClick(final View v) {
        if (v == null) {
            return;
        }
        switch(v.getId()){
            case R.id.dialog_close:
                DialogUtils.dismissDialog(SetDefaultBrowserDialog.this);
                StatsReporter.reportEvent(context, 11331, 1);
                break;
                
            case R.id.ok_btn:
                // Dismisses first, then starts the settings activity with the stored context.
                DialogUtils.dismissDialog(SetDefaultBrowserDialog.this);
                Intent intent = new Intent(context, SetDefaultBrowserActivity.class);
                context.startActivity(intent);
                switch (sourceType) {
                case 1:
                    StatsReporter.reportEvent(context, 11458, 1);
                    break;
                    
                case 2:
                    StatsReporter.reportEvent(context, 11459, 1);
                    break;
                    
                case 3:
                    StatsReporter.reportEvent(context, 11456, 1);
                    break;
                    
                case 4:
                	 StatsReporter.reportEvent(context, 11457, 1);
                    break;
                    
                case 5:
                    StatsReporter.reportEvent(context, 11460, 1);
                    break;
                }
                break;
        }
    }
}
