/*
 * A centered input dialog with a title, a message, an editable field and up to three buttons
 * labelled yes, no and cancel. The private constructor sets the layout and finds the views; the
 * public one then colors them for night or day. Callers attach listeners through the three
 * setters, which also set the labels, show the middle button if needed, and read the field with
 * getInputText. applyTheme recolors the left and middle buttons and makes the right one blue.
 */
package com.elnetra.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import org.saturn.ship.R;

public final class PromptDialog extends Dialog {

  protected TextView titleView;
  protected TextView messageView;
  protected EditText inputEdit;
  protected TextView rightButton;
  protected TextView middleButton;
  protected TextView leftButton = null;

  protected View rootView;

  private Context context;
  /**
   * Kept so applyTheme, called after construction, can choose the button text colors.
   */
  private boolean nightMode = false;

  private PromptDialog(Context ctx) {
    super(ctx, R.style.dialog);
    setContentView(com.beast.fast.browser.R.layout.common_dialog3);
    context = ctx;
    rootView = findViewById(com.beast.fast.browser.R.id.dialog_layout);
    titleView = findViewById(com.beast.fast.browser.R.id.dialog_title);
    messageView = findViewById(com.beast.fast.browser.R.id.dialog_message);
    inputEdit = findViewById(com.beast.fast.browser.R.id.dialog_message_value);
    rightButton = findViewById(com.beast.fast.browser.R.id.btn_right);
    middleButton = findViewById(com.beast.fast.browser.R.id.btn_middle);
    leftButton = findViewById(com.beast.fast.browser.R.id.btn_left);
    setCancelable(true);
    Window window = getWindow();
    window.setWindowAnimations(com.doit.aar.applock.R.style.dialog_translate_anim);
    // Centered, unlike the bottom-anchored dialogs, with full width and height fitted to the
    // content.
    window.setGravity(Gravity.CENTER);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public PromptDialog(Context ctx, boolean night) {
    this(ctx);
    nightMode = night;
    // Button text colors for the left and middle buttons are not set here; only applyTheme sets
    // them.
    if (night) {
      rootView.setBackgroundColor(0xff14181c);
      titleView.setTextColor(0xff919ea9);
      messageView.setTextColor(0xff919ea9);
      inputEdit.setTextColor(0xff919ea9);
      findViewById(com.beast.fast.browser.R.id.divider).setBackgroundColor(0x1AFFFFFF);
      leftButton.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg_white);
      middleButton.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg_white);
      rightButton.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg_white);
      rightButton.setTextColor(0xff919ea9);
    } else {
      rootView.setBackgroundColor(0xffffffff);
      titleView.setTextColor(0xff444444);
      messageView.setTextColor(0xff444444);
      inputEdit.setTextColor(0xff444444);
      findViewById(com.beast.fast.browser.R.id.divider).setBackgroundColor(0x1A000000);
      leftButton.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg);
      middleButton.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg);
      rightButton.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg);
      rightButton.setTextColor(0xff444444);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void setTitle(int resId) {
    titleView.setText(resId);
  }


  @Override
  public void setTitle(CharSequence title) {
    titleView.setText(title);
  }

  public void setMessage(CharSequence msg) {
    messageView.setText(msg);
  }

  /**
   * Fills the editable field, for example with a default value the user can change.
   */
  public void setInputText(CharSequence text) {
    inputEdit.setText(text);
  }

  /**
   * Each listener setter also sets the button's fixed label, so a button keeps its layout text
   * until its setter is called.
   */
  public void setRightListener(View.OnClickListener listener) {
    rightButton.setText(com.beast.fast.browser.R.string.common_yes);
    rightButton.setOnClickListener(listener);
  }

  public void setMiddleListener(View.OnClickListener listener) {
    middleButton.setText(com.beast.fast.browser.R.string.common_no);
    middleButton.setOnClickListener(listener);
  }

  public void setLeftListener(View.OnClickListener listener) {
    leftButton.setText(com.beast.fast.browser.R.string.cancel);
    leftButton.setOnClickListener(listener);
  }

  /**
   * The middle button is only made visible here, so setMiddleListener alone leaves it in whatever
   * state the layout gives it.
   */
  public void showMiddleButton() {
    middleButton.setVisibility(View.VISIBLE);
  }

  private void setLeftTextColor(int color) {
    leftButton.setTextColor(color);
  }

  private void setMiddleTextColor(int color) {
    middleButton.setTextColor(color);
  }


  /**
   * Returns the field's current text, an empty string when it is empty.
   */
  public String getInputText() {
    return inputEdit.getText().toString();
  }

  /**
   * Overrides the right button's text color from the constructor with the blue resource color in
   * both modes.
   */
  public void applyTheme() {
    if (nightMode) {
      setLeftTextColor(0xff919ea9);
      setMiddleTextColor(0xff919ea9);
    } else {
      setLeftTextColor(0xff444444);
      setMiddleTextColor(0xff444444);
    }

    rightButton.setTextColor(context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
  }
}
