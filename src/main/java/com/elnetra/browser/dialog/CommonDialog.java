/*
 * A bottom-anchored dialog with a title, a message, up to three buttons and an optional checkbox,
 * plus static builders for SSL errors, form resubmission and page script confirm prompts. The
 * private constructor sets the layout and finds the views; the public one then calls
 * applyNightMode, which colors everything and redraws the checkbox. applyTheme, called by some
 * builders after construction, recolors the left and middle buttons and turns the right button
 * blue, overriding the text color applyNightMode gave it. The two JsResult builders show the
 * dialog themselves and resolve the result from whichever button is pressed, since back and
 * outside taps are disabled.
 */
package com.elnetra.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JsResult;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetra.browser.util.DialogUtils;

import org.saturn.ship.R;

public final class CommonDialog extends Dialog {

  protected TextView titleView;
  protected TextView messageView;
  protected TextView rightButton;
  protected TextView middleButton;
  protected TextView leftButton = null;

  protected View rootView;

  /**
   * Flipped by taps on the checkbox row and read by callers after the dialog closes; starts
   * unchecked.
   */
  public boolean checked = false;

  private Context context;
  /**
   * Read by updateCheckbox and applyTheme, so applyNightMode sets it before redrawing.
   */
  private boolean nightMode;

  private LinearLayout checkboxLayout;
  private ImageView checkboxIcon;
  private TextView checkboxText;

  private CommonDialog(Context ctx) {
    super(ctx, R.style.dialog);
    setContentView(com.beast.fast.browser.R.layout.common_dialog);
    context = ctx;
    rootView = findViewById(com.beast.fast.browser.R.id.dialog_layout);
    titleView = findViewById(com.beast.fast.browser.R.id.dialog_title);
    messageView = findViewById(com.beast.fast.browser.R.id.dialog_message);

    rightButton = findViewById(com.beast.fast.browser.R.id.btn_right);
    middleButton = findViewById(com.beast.fast.browser.R.id.btn_middle);
    leftButton = findViewById(com.beast.fast.browser.R.id.btn_left);

    checkboxLayout = findViewById(com.beast.fast.browser.R.id.checkbox_layout);
    checkboxIcon = findViewById(com.facebook.ads.R.id.checkbox);
    checkboxText = findViewById(com.beast.fast.browser.R.id.checkbox_text);
    // Each tap on the whole row flips checked and redraws the icon right away.
    checkboxLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        checked = !checked;
        updateCheckbox();
      }
    });
    setCancelable(true);
    Window window = getWindow();
    window.setWindowAnimations(com.doit.aar.applock.R.style.dialog_translate_anim);
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public CommonDialog(Context ctx, boolean night) {
    this(ctx);
    applyNightMode(night);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void setTitle(int resId) {
    titleView.setText(resId);
  }

  /**
   * An empty or null title hides the title view instead of leaving a blank line; the resource
   * overload above only sets text and never changes visibility.
   */
  @Override
  public void setTitle(CharSequence title) {
    if (TextUtils.isEmpty(title)) {
      titleView.setVisibility(View.GONE);
    } else {
      titleView.setVisibility(View.VISIBLE);
      titleView.setText(title);
    }
  }

  public void setMessage(CharSequence msg) {
    messageView.setText(msg);
  }

  public void setMessageRes(int resId) {
    messageView.setText(resId);
  }

  public void setRightButton(int resId, View.OnClickListener listener) {
    rightButton.setText(resId);
    rightButton.setOnClickListener(listener);
  }

  public void setLeftButton(int resId, View.OnClickListener listener) {
    leftButton.setText(resId);
    leftButton.setOnClickListener(listener);
  }

  /**
   * The middle button only appears when a caller makes it visible, as showYesNo does.
   */
  public void setMiddleVisibility(int visibility) {
    middleButton.setVisibility(visibility);
  }

  public void hideLeftButton() {
    leftButton.setVisibility(View.GONE);
  }

  public void setLeftTextColor(int color) {
    leftButton.setTextColor(color);
  }

  private void setMiddleTextColor(int color) {
    middleButton.setTextColor(color);
  }

  /**
   * Must run after applyNightMode so nightMode is already set; the right button ends up blue in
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

  /**
   * The checkbox row takes the message's place, so the message view is hidden.
   */
  public void showCheckbox() {
    messageView.setVisibility(View.GONE);
    checkboxLayout.setVisibility(View.VISIBLE);
  }

  private void updateCheckbox() {
    // Checked draws the on icon tinted blue with MULTIPLY; unchecked uses the single-color
    // setColorFilter, which applies SRC_ATOP, and also sets the row's selector background, which
    // the checked branch leaves as it was.
    if (checked) {
      checkboxIcon.setImageResource(com.beast.fast.browser.R.drawable.checkbox_on);
      checkboxIcon.setColorFilter(context.getResources().getColor(com.elnetra.appsearch.R.color.blue), PorterDuff.Mode.MULTIPLY);
    } else {
      checkboxIcon.setImageResource(com.beast.fast.browser.R.drawable.checkbox_uncheck_bg_white);
      if (nightMode) {
        checkboxIcon.setColorFilter(0xff919ea9);
        checkboxIcon.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg_white);
      } else {
        checkboxIcon.setColorFilter(0xff444444);
        checkboxIcon.setBackgroundResource(com.beast.fast.browser.R.drawable.selector_bg);
      }
    }
  }

  public void applyNightMode(boolean night) {
    nightMode = night;
    rootView.setBackgroundColor(night ? 0xff14181c : 0xffffffff);
    int textColor = night ? 0xff919ea9 : 0xff444444;
    titleView.setTextColor(textColor);
    messageView.setTextColor(textColor);
    rightButton.setTextColor(textColor);
    checkboxText.setTextColor(textColor);

    findViewById(com.beast.fast.browser.R.id.divider).setBackgroundColor(night ? 0x1AFFFFFF : 0x1A000000);
    int buttonBackground = night ? com.beast.fast.browser.R.drawable.selector_bg_white : com.beast.fast.browser.R.drawable.selector_bg;
    leftButton.setBackgroundResource(buttonBackground);
    middleButton.setBackgroundResource(buttonBackground);
    rightButton.setBackgroundResource(buttonBackground);

    // Redraws the checkbox so its unchecked tint follows the new mode.
    updateCheckbox();
  }

  /**
   * Only builds the dialog; the caller must show it. It skips applyTheme, so the right button
   * keeps the plain text color.
   */
  public static final CommonDialog showSslError(Context ctx, boolean night, View.OnClickListener cancelListener, View.OnClickListener continueListener) {
    CommonDialog dialog = new CommonDialog(ctx, night);
    dialog.setTitle(ctx.getString(com.beast.fast.browser.R.string.ssl_dialog_error_title));
    dialog.setMessage(ctx.getString(com.beast.fast.browser.R.string.ssl_dialog_error_message));
    dialog.setRightButton(com.beast.fast.browser.R.string.ok, continueListener);
    dialog.setLeftButton(com.beast.fast.browser.R.string.cancel, cancelListener);

    return dialog;
  }

  /**
   * Also only builds; applyTheme runs before the buttons are set, which is fine because setting
   * text and listeners leaves colors alone.
   */
  public static final CommonDialog showFormResubmit(Context ctx, boolean night, View.OnClickListener resubmitListener, View.OnClickListener cancelListener) {
    CommonDialog dialog = new CommonDialog(ctx, night);
    dialog.setTitle(com.beast.fast.browser.R.string.form_resubmit_title);
    dialog.setMessageRes(com.beast.fast.browser.R.string.form_resubmit_message);
    dialog.applyTheme();
    dialog.setRightButton(com.beast.fast.browser.R.string.ok, resubmitListener);
    dialog.setLeftButton(com.beast.fast.browser.R.string.cancel, cancelListener);

    return dialog;
  }

  /**
   * Each button dismisses the dialog and then confirms or cancels result; with cancel turned off,
   * the back key cannot close the dialog and leave result unresolved.
   */
  public static final void showConfirm(Context ctx, boolean night, String title, String msg, final JsResult result) {
    final CommonDialog dialog = new CommonDialog(ctx, night);
    if (!TextUtils.isEmpty(title)) {
      dialog.setTitle(title);
    }

    dialog.setMessage(msg);
    dialog.setRightButton(com.beast.fast.browser.R.string.ok, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        DialogUtils.dismissDialog(dialog);
        result.confirm();
      }
    });
    dialog.setLeftButton(com.beast.fast.browser.R.string.cancel, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogUtils.dismissDialog(dialog);
        result.cancel();
      }
    });
    dialog.applyTheme();
    dialog.setCancelable(false);

    DialogUtils.showDialog(dialog);

  }

  /**
   * Yes confirms, while both No and Cancel call result.cancel(), so the page gets the same outcome
   * for either.
   */
  public static final void showYesNo(Context ctx, boolean night, String title, String msg, final JsResult result) {
    final CommonDialog dialog = new CommonDialog(ctx, night);
    if (!TextUtils.isEmpty(title)) {
      dialog.setTitle(title);
    }

    dialog.setMiddleVisibility(View.VISIBLE);
    dialog.setMessage(msg);
    dialog.setRightButton(com.beast.fast.browser.R.string.common_yes, new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        DialogUtils.dismissDialog(dialog);
        result.confirm();
      }
    });
    View.OnClickListener noListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogUtils.dismissDialog(dialog);
        result.cancel();
      }
    };
    // There is no public setter taking text and a listener for the middle button, so its fields
    // are set directly.
    dialog.middleButton.setText(com.beast.fast.browser.R.string.common_no);
    dialog.middleButton.setOnClickListener(noListener);
    dialog.setLeftButton(com.beast.fast.browser.R.string.cancel, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogUtils.dismissDialog(dialog);
        result.cancel();
      }
    });
    dialog.applyTheme();
    dialog.setCancelable(false);

    DialogUtils.showDialog(dialog);
  }

}
