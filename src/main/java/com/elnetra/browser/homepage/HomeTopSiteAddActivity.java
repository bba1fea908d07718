/*
 * Lets the user type or pick an address for a home-page top-site tile and returns it to the
 * calling activity as a result Intent. Text typed in the address field filters the suggestion list
 * and enables or disables the add button. Picking a suggestion fills the address, records its
 * title and icon colors, and adds it at once. addSite sets addPending and then calls finish, and
 * the overridden finish builds a result only when that flag is set, so back or any other finish
 * returns nothing. A global layout listener infers the soft keyboard from the visible window
 * height and shows or hides the recommend view.
 */
package com.elnetra.browser.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.applovin.api.b_2;
import com.beast.fast.browser.R;
import com.elnetra.browser.app.ThemeBaseActivity;
import com.elnetra.browser.model.BookmarkItem;
import com.elnetra.browser.bookmark.BookmarksLoadListener;
import com.elnetra.browser.homepage.data.TopSiteUtils;
import com.elnetra.browser.main.InputMethodFinder;
import com.elnetra.browser.main.MainMessenger;
import com.elnetra.browser.main.RecommendListener;
import com.elnetra.browser.utils.DensityUtil;
import com.elnetra.browser.util.UrlUtils;
import com.elnetra.browser.recommendwebsites.InputBarRecommendView;
import com.elnetra.browser.sp.BrowserPrefs;
import com.elnetra.browser.stats.StatsReporter;

import java.util.ArrayList;
import java.util.List;

public class HomeTopSiteAddActivity extends ThemeBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener, BookmarksLoadListener {

    private ImageView backButton;
    ImageView clearButton;
    private TextView addButton;
    EditText addressInput;
    private ListView suggestionListView;
    private SuggestionAdapter suggestionAdapter;
    private SuggestionFilter suggestionFilter;
    private ArrayList<BookmarkItem> allSuggestions;
    InputBarRecommendView recommendView;
    LinearLayout rootLayout;
    private InputMethodManager inputMethodManager;
    /**
     * Set once the recommend view reports a state above zero; from then on canShowRecommend
     * returns false for the rest of this activity.
     */
    boolean suppressRecommend;

    /**
     * Set only by addSite and cleared by finish; it separates a finish that must return the
     * address from one that must not.
     */
    private boolean addPending = false;
    /**
     * Filled only from a picked suggestion with a non-empty title; finish returns the color extras
     * only when this is non-empty.
     */
    String siteTitle = "";
    /**
     * Opaque white by default, and reset to it on every suggestion pick before any icon is
     * decoded.
     */
    private int siteColor = 0xFFFFFFFF;
    private int siteDeepColor = 1;
    /**
     * True when the intent named an existing top site; the add button uses it to choose which
     * stats event to report.
     */
    private boolean fromExistingSite = false;
    /**
     * Raised each time the keyboard opens while the recommend view is hidden; canShowRecommend
     * refuses once it exceeds 2, so the view can appear on at most three openings (counts 0, 1 and
     * 2 pass, count 3 fails).
     */
    int keyboardOpenCount = 0;

    /**
     * Message 1 carries the full bookmark list posted by onBookmarksLoaded, so the adapter is
     * always updated on this handler's thread.
     */
    private Handler suggestionHandler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    @SuppressWarnings("unchecked")
                    ArrayList<BookmarkItem> data = (ArrayList<BookmarkItem>) msg.obj;
                    // The unfiltered list is kept so that filterSuggestions(null) can restore it
                    // when the field is emptied.
                    allSuggestions = data;
                    if (suggestionAdapter != null) {
                        suggestionAdapter.setItems(data);
                    }
                    break;
            }
        }
    };

    /**
     * topSiteKey, topSiteId and topSiteText come from the launching intent; topSiteId stays -1
     * when no existing site was passed.
     */
    private String topSiteKey = "";
    private int topSiteId = -1;
    private String topSiteText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_topsite_add);

        // Kept for the focus and editor-action listeners, which show and hide the keyboard for
        // addressInput.
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        clearButton = findViewById(R.id.clear_btn);
        clearButton.setOnClickListener(this);
        addButton = findViewById(R.id.add_btn);
        addButton.setOnClickListener(this);

        addressInput = findViewById(R.id.address_input);

        // Enter adds only on key-up, but both down and up are consumed so that the EditText does
        // not handle Enter itself.
        addressInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        addSite();
                    }
                    return true;
                }
                return false;
            }
        });

        addressInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    inputMethodManager.showSoftInput(addressInput, 0);
                } else {
                    inputMethodManager.hideSoftInputFromWindow(addressInput.getWindowToken(), 0);
                }
            }
        });

        // The keyboard's Go action adds the site and then hides the keyboard.
        addressInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    addSite();
                    inputMethodManager.hideSoftInputFromWindow(addressInput.getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        addressInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // validStr stays false for null or empty text, which disables the add button;
                // empty text also restores the full suggestion list.
                boolean validStr = false;
                if (s != null) {
                    String str = s.toString();
                    if (!TextUtils.isEmpty(str)) {
                        validStr = true;
                        filterSuggestions(str);
                    } else {
                        // reset
                        filterSuggestions(null);
                    }
                }
                updateAddButton(validStr);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        suggestionListView = findViewById(R.id.suggestion_listview);
        // The adapter takes the night-mode flag once, at creation.
        suggestionAdapter = new SuggestionAdapter(context, BrowserPrefs.getInstance(context).nightMode);
        // The filter writes its results into suggestionAdapter, which is why filterSuggestions
        // ignores the listener's count.
        suggestionFilter = new SuggestionFilter(context, suggestionAdapter);
        suggestionListView.setAdapter(suggestionAdapter);
        suggestionListView.setOnItemClickListener(this);

        recommendView = findViewById(R.id.recommend_view);
        recommendView.setAddTopSiteCallback(addTopSiteCallback);
        recommendView.setLemonListener(new RecommendListener() {
            @Override
            public void onDismiss() {
                recommendView.setVisibility(View.GONE);
            }

            @Override
            public void onDownloadClick() {
                b_2.a(context,
                        "https://play.google.com/store/apps/details?id=com.pdk.emoji.input&referrer=id%3D850001");
            }

            // Any positive state turns the recommend view off for the rest of this activity.
            @Override
            public void onStateChanged(int state) {
                if (state > 0) {
                    suppressRecommend = true;
                }
            }
        });

        rootLayout = findViewById(R.id.activity_layout);
        // Runs on every layout pass, and so on each keyboard open and close.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int rootViewHeight = rootLayout.getRootView().getHeight();
                int curWindowVisibleHeight = windowVisibleHeight(rootLayout);
                // a large difference means the soft keyboard covers part of the window
                int heightDiff = rootViewHeight - curWindowVisibleHeight;

                // The 100-pixel threshold keeps small gaps such as the status bar from counting as
                // an open keyboard.
                if (heightDiff > 100) {
                    if (addressInput.hasFocus()) {
                        if (canShowRecommend()) {
                            // counts the keyboard openings, not the layout passes while it is open
                            if (recommendView.getVisibility() == View.GONE) {
                                ++keyboardOpenCount;
                            }
                            setRecommendVisible(true);
                        }
                    } else {
                        setRecommendVisible(false);
                    }
                } else {
                    setRecommendVisible(false);
                }
            }
        });

        MainMessenger messenger = MainMessenger.getInstance();
        // Skipped when the shared messenger has no handler yet.
        if (messenger.handler != null) {
            messenger.handler.sendMessage(messenger.handler.obtainMessage(30, this));
        }

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for a missing extra, so topSiteKey and topSiteText can
            // become null here.
            topSiteId = intent.getIntExtra("extra_data_top_site_id", -1);
            topSiteKey = intent.getStringExtra("extra_data_top_site_key");
            topSiteText = intent.getStringExtra("extra_data_top_site_text");
        }

        // Editing an existing site prefills its text, relabels the button as done and focuses the
        // field, and the focus listener then shows the keyboard.
        if (TopSiteUtils.isExistingTopSite(topSiteId, topSiteKey)) {
            addressInput.setText(topSiteText);
            addButton.setText(R.string.done);
            addressInput.requestFocus();
            fromExistingSite = true;
        }

        // Sets the button state even when setText was never called above, because in that case the
        // TextWatcher has not run.
        Editable textEdit = addressInput.getText();
        if (textEdit != null && !TextUtils.isEmpty(textEdit.toString())) {
            updateAddButton(true);
        } else {
            updateAddButton(false);
        }
    }

    /**
     * Does nothing for empty text; otherwise it marks the add as pending before calling finish, so
     * that finish builds the result.
     */
    final void addSite() {
        if (addressInput != null) {
            Editable textEdit = addressInput.getText();
            if (textEdit != null) {
                String text = textEdit.toString();
                if (!TextUtils.isEmpty(text)) {
                    addPending = true;
                    finish();
                    // The toast uses the application context because the activity is already
                    // finishing.
                    DensityUtil.showToast(context.getApplicationContext(),
                            context.getString(R.string.add_sucessfully),
                            Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * The flag is cleared first so that a second call to finish does not build the result again.
     * The URL goes back exactly as typed, with title, with id and key only for an existing site,
     * and with colors only when a title is known.
     */
    @Override
    public void finish() {
        if (addPending) {
            addPending = false;
            String text = addressInput.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                Intent data = new Intent();
                data.putExtra("extra_data_top_site_url", text);

                data.putExtra("extra_data_top_site_title", siteTitle);

                if (topSiteId != -1) {
                    data.putExtra("extra_data_top_site_id", topSiteId);
                    data.putExtra("extra_data_top_site_key", topSiteKey);
                }
                // siteTitle is non-empty only after a suggestion was picked, so typed addresses
                // return no color extras.
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(siteTitle)) {
                    // site color
                    data.putExtra("extra_data_top_site_color", siteColor);
                    data.putExtra("extra_data_top_site_deep_color", siteDeepColor);
                }

                setResult(Activity.RESULT_OK, data);
            }
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        if (v != null) {
            // The add button first calls addSite, which already calls finish, and then reports one
            // stats event; for a new site the event depends on whether UrlUtils.parseUrl returns
            // non-null.
            switch (v.getId()) {
                case R.id.back:
                    finish();
                    break;
                case R.id.clear_btn:
                    if (addressInput != null) {
                        addressInput.setText("");
                    }
                    break;
                case R.id.add_btn:
                    addSite();
                    if (fromExistingSite) {
                        StatsReporter.reportEvent(context, 11169, 1);
                    } else {
                        Editable textEdit = addressInput.getText();
                        if (textEdit != null) {
                            String origUrl = textEdit.toString();
                            String url = UrlUtils.parseUrl(origUrl);
                            if (url != null) {
                                StatsReporter.reportEvent(context, 11173, 1);
                            } else {
                                StatsReporter.reportEvent(context, 11174, 1);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (suggestionAdapter != null) {
            BookmarkItem bookmarkItem = suggestionAdapter.getSuggestion(position);
            if (bookmarkItem != null && bookmarkItem.url != null) {
                // fill to edit text
                boolean hadAddress = addButton.isEnabled();
                addressInput.setText(bookmarkItem.url);
                if (!TextUtils.isEmpty(bookmarkItem.title)) {
                    siteTitle = bookmarkItem.title;
                }
                if (hadAddress) {
                    StatsReporter.reportEvent(context, 11172, 1);
                } else {
                    StatsReporter.reportEvent(context, 11171, 1);
                }
                // Without an icon, or when decodeByteArray returns null, the color stays white
                // while siteDeepColor keeps its earlier value.
                siteColor = 0xFFFFFFFF;
                if (bookmarkItem.icon != null) {
                    Bitmap webIcon = BitmapFactory.decodeByteArray(bookmarkItem.icon, 0, bookmarkItem.icon.length);
                    if (webIcon != null) {
                        // Index 0 of the result is used as the tile color and index 1 as the deep
                        // color.
                        int[] colorResult = DensityUtil.extractColors(webIcon);
                        siteColor = colorResult[0]; //color
                        siteDeepColor = colorResult[1];
                    }
                }

                // auto add
                addSite();
            }
        }
    }

    /**
     * Null restores the full list that was last loaded. Any other text runs the asynchronous
     * Filter, whose results SuggestionFilter applies to the adapter.
     */
    public final void filterSuggestions(String text) {
        if (text == null) {
            // back to original
            if (suggestionAdapter != null) {
                suggestionAdapter.setItems(allSuggestions);
            }
        } else {
            if (suggestionFilter != null) {
                suggestionFilter.filter(text, new Filter.FilterListener() {
                    @Override
                    public final void onFilterComplete(int count) {
                        // nothing
                    }
                });
            }
        }
    }

    /* call back */
    @Override
    public final void onBookmarksLoaded(ArrayList<BookmarkItem> bookmarkPages) {
        if (suggestionHandler != null) {
            suggestionHandler.sendMessage(
                    suggestionHandler.obtainMessage(
                            1, bookmarkPages));
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a bookmark list still queued, so that it is not applied after the activity is
        // destroyed.
        if (suggestionHandler != null) {
            suggestionHandler.removeMessages(1);
        }
    }

    /**
     * An enabled button gets a state-list color and a disabled one gets a flat summary color, each
     * picked by night mode.
     */
    private void updateAddButton(boolean valid) {
        if (addButton != null) {
            if (valid) {
                addButton.setEnabled(true);
                if (BrowserPrefs.getInstance(context).nightMode) {
                    addButton.setTextColor(context.getResources().getColorStateList(R.drawable.selector_blue_to_night));
                } else {
                    addButton.setTextColor(context.getResources().getColorStateList(R.drawable.selector_address_bar_text));
                }
            } else {
                addButton.setEnabled(false);
                if (BrowserPrefs.getInstance(context).nightMode) {
                    addButton.setTextColor(context.getResources().getColor(R.color.night_mode_text_summary));
                } else {
                    addButton.setTextColor(context.getResources().getColor(R.color.summary_text));
                }
            }
        }
    }

    /**
     * The visible display frame shrinks when the keyboard overlays the window, so this height
     * falls while the keyboard is open.
     */
    private static int windowVisibleHeight(View v) {
        Rect rect = new Rect();
        v.getWindowVisibleDisplayFrame(rect);

        return rect.bottom - rect.top;
    }

    /**
     * Changes visibility only from GONE to VISIBLE or the reverse; an INVISIBLE view is left as it
     * is.
     */
    private void setRecommendVisible(boolean show) {
        if (recommendView != null) {
            if((show && recommendView.getVisibility() == View.GONE)) {
                recommendView.setVisibility(View.VISIBLE);
            }
            if(!show && recommendView.getVisibility() == View.VISIBLE) {
                recommendView.setVisibility(View.GONE);
            }
        }
    }

    public interface AddTopSiteCallback {
    }

    private AddTopSiteCallback addTopSiteCallback = new AddTopSiteCallback() {};

    /**
     * If an enabled input method has package pkg and that method's id equals the default input
     * method in secure settings, it returns false; after that, suppressRecommend and the open
     * count can each refuse as well.
     */
    private boolean canShowRecommend() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledInputMethods = imm.getEnabledInputMethodList();
        boolean lemonIMEEnabled = false;
        String pkg = "";
        for(InputMethodInfo inputMethodInfo : enabledInputMethods) {
            if (pkg.equals(inputMethodInfo.getPackageName())) {
                lemonIMEEnabled = true;
                break;
            }
        }
        if (lemonIMEEnabled) {
            InputMethodInfo inputMethodInfo = InputMethodFinder.find(pkg, imm);

            String defInputMethod = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD);
            if(inputMethodInfo != null && inputMethodInfo.getId().equals(defInputMethod)) {
                return false;
            }
        }
        if (suppressRecommend) {
            return false;
        }
        if (keyboardOpenCount > 2) {
            return false;
        }
        return true;
    }
}
