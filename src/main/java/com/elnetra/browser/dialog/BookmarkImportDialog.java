/*
 * Bottom-anchored dialog offering two import sources as buttons, which callers reach through the
 * public fields to attach their own click listeners. The public constructor first runs the private
 * one, which sets the layout and finds the buttons, and then colors the buttons, root view and
 * divider for night or day.
 */
package com.elnetra.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.beast.fast.browser.R;

public final class BookmarkImportDialog extends Dialog {

  public TextView chromeButton;
  public TextView browserButton;

  /**
   * The colors below need the views found by the private constructor, so this(context) must come
   * first.
   */
  public BookmarkImportDialog(Context context, boolean nightMode) {
    this(context);

    if (nightMode) {
      chromeButton.setTextColor(0xff919ea9);
      chromeButton.setBackgroundResource(R.drawable.selector_bg_white);

      browserButton.setTextColor(0xff919ea9);
      browserButton.setBackgroundResource(R.drawable.selector_bg_white);
      findViewById(org.saturn.ship.R.id.root_view).setBackgroundColor(0xff14181c);
      findViewById(R.id.divider).setBackgroundColor(0x1AFFFFFF);
    } else {
      chromeButton.setTextColor(0xff444444);
      chromeButton.setBackgroundResource(R.drawable.selector_bg);

      browserButton.setTextColor(0xff444444);
      browserButton.setBackgroundResource(R.drawable.selector_bg);
      findViewById(org.saturn.ship.R.id.root_view).setBackgroundColor(0xffffffff);
      findViewById(R.id.divider).setBackgroundColor(0x1A000000);
    }
  }

  /**
   * Cancelable, animated with a translate style, pinned to the bottom edge of the screen.
   */
  private BookmarkImportDialog(Context context) {
    super(context, org.saturn.ship.R.style.dialog);
    
    setContentView(R.layout.dialog_bookmark_import_select);
    chromeButton = findViewById(R.id.import_chrome);
    browserButton = findViewById(R.id.import_browser);
    
    setCancelable(true);
    Window window = getWindow();
    window.setWindowAnimations(com.doit.aar.applock.R.style.dialog_translate_anim);
    window.setGravity(Gravity.BOTTOM);
    // Full width, height fitted to the content.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }
}
