/*
 * Builds a non-cancelable dialog from an update layout and binds its title, message, image, right
 * button and two close views into fields, which callers fill in or attach listeners to. Both
 * setTitle overloads write to the bound title view rather than the window title.
 */
package com.elnetra.guru.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.saturn.ship.R;

public final class UpdateDialog extends Dialog {
	TextView titleView;
	public TextView messageView;
	public TextView rightButton = null;
	public View closeView = null;
	public View closeButton = null;
	public ImageView imageView = null;
	public Bitmap bitmap = null;

	public UpdateDialog(Context context) {
		super(context, R.style.dialog);
		setContentView(com.beast.fast.browser.R.layout.update_dialog);

		titleView = findViewById(com.beast.fast.browser.R.id.update_dialog_title_tv);
		messageView = findViewById(com.beast.fast.browser.R.id.update_dialog_message);
		closeButton = findViewById(com.beast.fast.browser.R.id.btn_close);
		rightButton = findViewById(com.beast.fast.browser.R.id.btn_right);
		imageView = findViewById(com.beast.fast.browser.R.id.simple_dialog_imageview);
		closeView = findViewById(com.beast.fast.browser.R.id.btn_close_view);
		// With cancelling off, the back key and outside touches do not dismiss the dialog, so it
		// closes only through an explicit dismiss call.
		setCancelable(false);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void setTitle(CharSequence title) {
		titleView.setText(title);
	}

	@Override
	public final void setTitle(int id) {
		titleView.setText(id);
	}

}
