/*
 * Shows a bottom-anchored sheet with a download's file name and save location, colored for night
 * or day mode. The public constructor chains to a private one that inflates the layout, binds the
 * views, tints the edit icons and fills the rows through refreshContent, and then applies the
 * theme colors. The file name is held only in the firstRowValue view: getFileName reads it back,
 * onClick sends it to the rename screen, and refreshContent replaces it with any name left in
 * shared preferences. Tapping the name row or the save-in row starts an activity, and the rows
 * change only when refreshContent runs again.
 */
package com.elnetra.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.download_v2.location.EditDownloadFileNameActivity;
import com.elnetra.browser.download_v2.location.FileExplorerActivity;
import com.elnetra.browser.sp.SharedPrefUtils;
import com.elnetra.browser.stats.StatsReporter;
import com.elnetra.browser.utils.AssetReader;

/**
 * Dialog showing a download's file name and save path, both of which
 * can be tapped to edit them.
 */
public final class DownloadInfoDialog extends Dialog implements View.OnClickListener {
    /**
     * Used for resources, shared preferences, the download path lookup and starting the edit
     * activities.
     */
    public Context context;
    private TextView titleView;
    public TextView firstRowName;
    /**
     * Its text is the current file name; getFileName and the rename intent both read it from here,
     * so there is no separate name field.
     */
    public TextView firstRowValue;
    private LinearLayout firstRowValueContainer;
    public LinearLayout secondRowContainer;
    public TextView secondRowName;
    public TextView secondRowValue;
    private LinearLayout thirdRowValueContainer;
    private TextView savePathName;
    /**
     * Shows either the raw download path or the default_downloads label, as chosen in
     * refreshContent.
     */
    private TextView savePathView;
    /**
     * No click listeners are set on the three buttons here; callers reach them through these
     * public fields.
     */
    public TextView rightButton;
    public TextView leftButton;
    public TextView middleButton;
    private ImageView editFileNameIcon;
    private ImageView editDownloadPathIcon;
    /**
     * Set only by the public constructor, after the chained one has run, so it is still false
     * inside the private constructor.
     */
    public boolean nightMode;

    /**
     * The chained constructor runs first, so every view field is bound before it is recolored
     * here. When nightMode is true the dialog gets a 0xff14181c background with 0xff919ea9 text.
     * Otherwise it gets a white background with 0xff444444 text. All three buttons use the same
     * background selector either way.
     */
    public DownloadInfoDialog(final Context context, boolean nightMode) {
        // Runs the private constructor; the two arguments are swapped only so the two constructors
        // have different signatures.
        this(nightMode, context);
        this.nightMode = nightMode;
        if (this.nightMode) {
            this.findViewById(R.id.dialog_layout).setBackgroundColor(0xff14181c);
            this.titleView.setTextColor(0xff919ea9);
            this.firstRowName.setTextColor(0xff919ea9);
            this.firstRowValue.setTextColor(0xff919ea9);
            this.secondRowName.setTextColor(0xff919ea9);
            this.secondRowValue.setTextColor(0xff919ea9);
            this.savePathName.setTextColor(0xff919ea9);
            this.savePathView.setTextColor(0xff919ea9);
            // 0x1affffff is white at alpha 0x1a (26 of 255, about 10%), which gives a faint
            // divider on the dark background.
            this.findViewById(R.id.divider).setBackgroundColor(0x1affffff);
            this.leftButton.setBackgroundResource(R.drawable.selector_bg_white);
            this.middleButton.setBackgroundResource(R.drawable.selector_bg_white);
            this.rightButton.setBackgroundResource(R.drawable.selector_bg_white);
            // Only the right button gets a text color here; the left and middle buttons keep the
            // layout's color unless setLeftButtonTextColor or setMiddleButtonTextColor is called.
            this.rightButton.setTextColor(0xff919ea9);
        } else {
            this.findViewById(R.id.dialog_layout).setBackgroundColor(0xffffffff);
            this.titleView.setTextColor(0xff444444);
            this.firstRowName.setTextColor(0xff444444);
            this.firstRowValue.setTextColor(0xff444444);
            this.secondRowName.setTextColor(0xff444444);
            this.secondRowValue.setTextColor(0xff444444);
            this.savePathName.setTextColor(0xff444444);
            this.savePathView.setTextColor(0xff444444);
            // Black at the same 0x1a alpha, matching the night divider.
            this.findViewById(R.id.divider).setBackgroundColor(0x1a000000);
            this.leftButton.setBackgroundResource(R.drawable.selector_bg_white);
            this.middleButton.setBackgroundResource(R.drawable.selector_bg_white);
            this.rightButton.setBackgroundResource(R.drawable.selector_bg_white);
            this.rightButton.setTextColor(0xff444444);
        }
    }

    /**
     * Inflates common_dialog4 and binds the views. setContentView has to come before the
     * findViewById calls or they return nothing. It ends with refreshContent, so the rows are
     * filled as soon as the dialog is built. The edit icons take their tint from nightMode here,
     * as the field is not set yet.
     */
    private DownloadInfoDialog(final boolean nightMode, final Context context) {
        super(context, org.saturn.ship.R.style.dialog);

        this.setContentView(R.layout.common_dialog4);
        this.context = context;
        this.titleView = this.findViewById(R.id.dialog_title);
        this.secondRowContainer = this.findViewById(R.id.second_row_message);
        this.firstRowName = this.findViewById(R.id.first_row_message_name);
        this.firstRowValue = this.findViewById(R.id.first_row_message_value);
        this.secondRowName = this.findViewById(R.id.second_row_message_name);
        this.secondRowValue = this.findViewById(R.id.second_row_message_value);
        this.savePathName = this.findViewById(R.id.save_path_name);
        // The label is the download_save_in string with a colon appended.
        this.savePathName.setText(this.context.getResources().getString(R.string.download_save_in) + ":");
        this.rightButton = this.findViewById(R.id.btn_right);
        this.middleButton = this.findViewById(R.id.btn_middle);
        this.leftButton = this.findViewById(R.id.btn_left);
        this.firstRowValueContainer = this.findViewById(R.id.first_row_message_value_container);
        // Both clickable rows go to onClick, which tells them apart by view id; the second row
        // gets no listener.
        this.firstRowValueContainer.setOnClickListener(this);
        this.thirdRowValueContainer = this.findViewById(R.id.third_row_message_value_container);
        this.thirdRowValueContainer.setOnClickListener(this);
        this.savePathView = this.findViewById(R.id.save_path);
        this.editFileNameIcon = this.findViewById(R.id.edit_file_name);
        this.editDownloadPathIcon = this.findViewById(R.id.edit_download_path);
        // Each icon takes the row text gray (0xff919ea9 at night, 0xff444444 by day) as its first
        // color and the blue color resource as its second, so the icons match the text of the
        // chosen theme.
        com.augeapps.fw.graphics.drawable.TintStateDrawable fileNameIcon, pathIcon;
        if (nightMode) {
            fileNameIcon = new com.augeapps.fw.graphics.drawable.TintStateDrawable(this.context.getResources().getDrawable(R.drawable.bookmark_edit_icon), 0xff919ea9, this.context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
            pathIcon = new com.augeapps.fw.graphics.drawable.TintStateDrawable(this.context.getResources().getDrawable(R.drawable.download_file_switch_path), 0xff919ea9, this.context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
        } else {
            fileNameIcon = new com.augeapps.fw.graphics.drawable.TintStateDrawable(this.context.getResources().getDrawable(R.drawable.bookmark_edit_icon), 0xff444444, this.context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
            pathIcon = new com.augeapps.fw.graphics.drawable.TintStateDrawable(this.context.getResources().getDrawable(R.drawable.download_file_switch_path), 0xff444444, this.context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
        }
        this.editDownloadPathIcon.setImageDrawable(pathIcon);
        this.editFileNameIcon.setImageDrawable(fileNameIcon);

        // The back key can dismiss the dialog.
        this.setCancelable(true);

        // Anchors the window to the bottom edge at full width and only as tall as its content, and
        // uses the translate animation style for entry and exit.
        final Window window = this.getWindow();
        window.setWindowAnimations(com.doit.aar.applock.R.style.dialog_translate_anim);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Needs every view bound above, since it writes into firstRowValue and savePathView.
        refreshContent();
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Set the title of this dialog.
     *
     * @param text
     *            Char sequence title.
     */
    @Override
    public final void setTitle(final CharSequence text) {
        // Overrides Dialog's title handling so the text goes into the layout's own title view
        // rather than the window title.
        this.titleView.setText(text);
    }

    /**
     * Set left button text color.
     */
    public final void setLeftButtonTextColor(final int color) {
        this.leftButton.setTextColor(color);
    }

    /**
     * Set middle button text color.
     */
    public final void setMiddleButtonTextColor(final int color) {
        this.middleButton.setTextColor(color);
    }

    /**
     * Takes a View visibility constant such as View.GONE to hide the middle button completely.
     */
    public final void setMiddleButtonVisibility(int visibility) {
        this.middleButton.setVisibility(visibility);
    }

    @Override
    public final void onClick(final View v) {
        // Ids not listed do nothing, and neither branch dismisses the dialog, so it stays open
        // behind the started activity.
        switch (v.getId()) {
        case R.id.first_row_message_value_container:
            Intent intent = new Intent(context, EditDownloadFileNameActivity.class);
            // Passes the name shown right now, so the rename screen starts from any earlier edit
            // rather than from the first name.
            intent.putExtra("param_file_name", getFileName());
            context.startActivity(intent);
            // Reports the rename tap as event 11429 against the application context.
            StatsReporter.reportEvent(context.getApplicationContext(), 11429, 1);
            break;
        case R.id.third_row_message_value_container:
            // Opens the folder picker with no extras; a new path shows up only after
            // refreshContent is called again.
            intent = new Intent(context, FileExplorerActivity.class);
            context.startActivity(intent);
            StatsReporter.reportEvent(context.getApplicationContext(), 11430, 1);
            break;
        }
    }
    
    public final void refreshContent() {
        // Reads a pending edited name and falls back to the name already shown, which in the
        // constructor is the value view's initial layout text. For example, if the key holds a.apk
        // the row shows a.apk, and if it holds nothing the row keeps its text.
        firstRowValue.setText(SharedPrefUtils.getString(context, 
                "sp_edit_download_file_name_temp", getFileName()));
        // The read above must come first, because this overwrites the key with null.
        SharedPrefUtils.setString(context, "sp_edit_download_file_name_temp", null);
        String path = AssetReader.getDownloadPath(context);
        String apusPath = AssetReader.getDefaultDownloadPath();
        // If the configured path equals the default path, the localized default_downloads label is
        // shown instead of the raw path; any other path is shown as it is.
        if (path.equals(apusPath)) {
            savePathView.setText(context.getResources().getString(R.string.default_downloads));
        } else {
            savePathView.setText(path);
        }
    }

    public final String getFileName() {
        // The null check covers calls made before the view is bound; after construction
        // firstRowValue is always set, so its text is returned.
        if (firstRowValue != null) {
            return firstRowValue.getText().toString();
        } else {
            return null;
        }
    }
}
