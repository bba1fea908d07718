/*
 * A two-field input dialog for a username and password with a cancel and an action button. The
 * private constructor sets the layout and finds the views, then the public constructor colors
 * every view for night or day. Callers set the labels and listeners, optionally call applyTheme,
 * and read the typed values with getUsername and getPassword.
 */
package com.elnetra.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import org.saturn.ship.R;

public final class LoginDialog extends Dialog {

  protected TextView titleView;
  protected EditText firstEdit;
  protected EditText secondEdit;

  protected TextView subtitleView;
  protected TextView firstLabel;
  protected TextView secondLabel;

  protected TextView rightButton;
  protected TextView leftButton = null;

  protected View rootView;

  private Context context;
  /**
   * Kept so applyTheme, which is called after construction, can pick the left button's color.
   */
  private boolean nightMode = false;

  private LoginDialog(Context ctx) {
    super(ctx, R.style.dialog);
    setContentView(com.beast.fast.browser.R.layout.common_dialog2);
    context = ctx;
    rootView = findViewById(com.beast.fast.browser.R.id.dialog_layout);
    titleView = findViewById(com.beast.fast.browser.R.id.dialog_title);
    subtitleView = findViewById(com.beast.fast.browser.R.id.dialog_subtitle);
    firstLabel = findViewById(com.beast.fast.browser.R.id.first_label);
    firstEdit = findViewById(com.beast.fast.browser.R.id.first_edit);
    secondLabel = findViewById(com.beast.fast.browser.R.id.second_label);
    secondEdit = findViewById(com.beast.fast.browser.R.id.second_edit);
    rightButton = findViewById(com.beast.fast.browser.R.id.btn_right);
    leftButton = findViewById(com.beast.fast.browser.R.id.btn_left);
    setCancelable(true);
    Window window = getWindow();
    window.setWindowAnimations(com.doit.aar.applock.R.style.dialog_translate_anim);
    // No gravity is set, unlike the other dialogs, so the window keeps the position given by the
    // dialog style.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public LoginDialog(Context ctx, boolean night) {
    this(ctx);
    nightMode = night;
    // The left button's text color is not set here; it stays the layout default until applyTheme
    // runs, and applyTheme also replaces the right button's color set here with blue.
    if (night) {
      rootView.setBackgroundColor(0xff14181c);
      titleView.setTextColor(0xff919ea9);
      subtitleView.setTextColor(0xff919ea9);
      firstLabel.setTextColor(0xff919ea9);
      secondLabel.setTextColor(0xff919ea9);
      findViewById(com.beast.fast.browser.R.id.divider).setBackgroundColor(0x1AFFFFFF);
      leftButton.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg_white);
      rightButton.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg_white);
      rightButton.setTextColor(0xff919ea9);
      firstEdit.setTextColor(0xff919ea9);
      secondEdit.setTextColor(0xff919ea9);
    } else {
      rootView.setBackgroundColor(0xffffffff);
      titleView.setTextColor(0xff444444);
      subtitleView.setTextColor(0xff444444);
      firstLabel.setTextColor(0xff444444);
      secondLabel.setTextColor(0xff444444);
      findViewById(com.beast.fast.browser.R.id.divider).setBackgroundColor(0x1A000000);
      leftButton.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg);
      rightButton.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg);
      rightButton.setTextColor(0xff444444);
      firstEdit.setTextColor(0xff444444);
      secondEdit.setTextColor(0xff444444);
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

  public void setSubtitle(CharSequence msg){
    subtitleView.setText(msg);
  }

  /**
   * The action label is set together with the listener, so the right button gets its text only
   * through this call.
   */
  public void setOkListener(View.OnClickListener listener) {
    rightButton.setText(com.beast.fast.browser.R.string.action);
    rightButton.setOnClickListener(listener);
  }

  public void setCancelListener(View.OnClickListener listener) {
    leftButton.setText(com.beast.fast.browser.R.string.cancel);
    leftButton.setOnClickListener(listener);
  }

  public void showUsernameLabel() {
    firstLabel.setText(com.beast.fast.browser.R.string.username);
  }

  public void showPasswordLabel() {
    secondLabel.setText(com.beast.fast.browser.R.string.password);
  }

  /**
   * Returns whether focus actually moved into the first field.
   */
  public boolean requestFirstFocus() {
    return firstEdit.requestFocus();
  }

  /**
   * Both getters return the current text, an empty string when nothing has been typed.
   */
  public String getUsername() {
    return firstEdit.getText().toString();
  }

  public String getPassword() {
    return secondEdit.getText().toString();
  }

  private void setLeftTextColor(int color) {
    leftButton.setTextColor(color);
  }


  public void applyTheme() {
    if (nightMode) {
      setLeftTextColor(0xff919ea9);
    } else {
      setLeftTextColor(0xff444444);
    }

    rightButton.setTextColor(context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
  }

}
