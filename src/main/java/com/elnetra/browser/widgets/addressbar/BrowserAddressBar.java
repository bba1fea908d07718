/*
 * A browser address bar view that switches between an editing layout and a browsing layout. The
 * editing layout shows the search or cancel button, the clear or voice button and the search
 * engine chooser. The browsing layout shows a favicon, the refresh or stop button and the more
 * button. Focus changes, text changes and submits all end in refreshState, which reads the shared
 * flags focused, submitMode, loading and useDefaultFavicon and sets each child's visibility.
 * Submitted text goes to the controller, and typed non-URL queries from non-incognito tabs are
 * also posted to the main handler. setUiController must run before the field gains focus, before
 * applyTheme and before any click, because those paths call the controller without a null check.
 */
package com.elnetra.browser.widgets.addressbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.augeapps.fw.ui.drawable.StateTintDrawable;
import com.beast.fast.browser.R;
import com.elnetra.browser.main.BrowserController;
import com.elnetra.browser.main.MainMessenger;
import com.elnetra.browser.main.TabState;
import com.elnetra.browser.navigation.NavigationRequest;
import com.elnetra.browser.navigation.NavigationSource;
import com.elnetra.browser.stats.StatsReporter;
import com.elnetra.browser.theme.ThemeUtils;
import com.elnetra.browser.util.UrlUtils;
import com.elnetra.launcher.search.SearchEngineSlipView;
import com.elnetra.launcher.search.SearchUtils;
import com.elnetra.launcher.search.engine.SearchEngineAdapter;
import com.elnetra.launcher.search.engine.SearchEngineProvider;
import com.pluto.launcher.search.lib.SEInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BrowserAddressBar extends FrameLayout implements
		View.OnClickListener {
	/**
	 * Set through setUiController. refreshState, applyTheme, onClick and the focus listener all
	 * dereference it directly.
	 */
	BrowserController uiController;
	private AddressBarListener listener;
	
	private boolean showing = true;
	/**
	 * Held true only while setQuery writes the field, so programmatic text does not reach
	 * onQueryChanged or refreshState.
	 */
	private boolean suppressTextWatcher = false;
	/**
	 * Chooses what the search button does: true submits the query, false cancels the search.
	 * refreshState sets it from whether the field has text, and setQuery sets it when forceUpdate
	 * is passed.
	 */
	private boolean submitMode = false;
	/**
	 * Copy of the current tab's loading flag as of the last updateToolbarIcons. onClick reads it
	 * to choose between reload and stop.
	 */
	private boolean loading = false;
	/**
	 * Focus flag kept by the focus listener. hasFocus returns it, and refreshState branches on it.
	 */
	private boolean focused = false;
	/**
	 * Written by setFavicon. refreshState reads it on leaving edit mode to choose between the page
	 * favicon and the generic one.
	 */
	private boolean useDefaultFavicon = true;
	public boolean voiceEnabled = false;
	public boolean pageOptionsEnabled = false;
	private boolean pendingFlag = false;
	public boolean nightMode = false;
	public boolean incognito = false;
	public Context context;

	int lastState = 0;

	private EditText addressInput;
	public ImageView voiceSearchButton;
	private ImageView clearButton;
	private TextView searchButton;
	private ImageView refreshButton;
	private ImageView moreButton;
	SearchEngineSlipView searchEngineView;
	private LinearLayout searchBarInner;
	private ImageView webFavicon;
	private ImageView defaultFavicon;
	private InputMethodManager inputMethodManager;

	public Drawable voiceIcon,voiceIconWhite,voiceIconGrey;
	private Drawable refreshIcon,refreshIconWhite,refreshIconGrey,
			stopIcon,stopIconWhite,stopIconGrey,clearIcon,clearIconWhite,clearIconGrey;
	private ColorStateList incognitoTextColors, lightTextColors, nightTextColors;

    public SearchEngineProvider searchEngineProvider;

	private Drawable webIcon;

	/**
	 * Inflates the layout, binds every child and its listeners, and builds all tinted icon
	 * variants and text color lists once. applyTheme and updateToolbarIcons later only swap among
	 * these prebuilt objects.
	 */
	public BrowserAddressBar(Context context, AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		inputMethodManager = (InputMethodManager)context. getSystemService(Context.INPUT_METHOD_SERVICE);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.view_browser_address_bar, this);

		addressInput = findViewById(R.id.address_input);
		addressInput.setOnKeyListener(new OnKeyListener() {
            @Override
            public final boolean onKey(View v, int keyCode, KeyEvent event) {
                // Hardware Enter submits once, on key up; every other key falls through to default
                // handling.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            submitQuery();
                        }
                        // Consuming ACTION_DOWN as well keeps the down half of Enter away from the
                        // EditText's default handling, so the up half submits exactly once.
                        return true;
                    default:
                        return false;
                }
            }
        });
		addressInput.setOnClickListener(this);
		addressInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                // Focus events can arrive before or after the field reference is usable, so a
                // missing field is ignored.
                if (addressInput == null) {
                    return;
                }
                if (hasFocus) {
                    focused = true;
                    // The caret moves to the end of the existing text, so typing appends to the
                    // URL or query already shown.
                    Editable edit = addressInput.getText();
                    int textlength = edit == null ? 0 : edit.length();
                    addressInput.setSelection(textlength);
                    if (uiController != null) {
                        uiController.onAddressBarFocused();
                    }
                    if (listener != null) {
                        listener.onInteract();
                    }
                    // Redraws the editing layout with the new focused value before the tab is
                    // inspected.
                    refreshState();
                    TabState tabState = uiController.getTabController().getCurrentTab();
                    if (tabState != null && !tabState.isHomePage()) {
                        pendingFlag = true;
                    }
                    StatsReporter.reportEvent(context, 11011, 1);
                } else {
                    focused = false;
                }
            }
        });
		addressInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                // Any of these five IME actions submits immediately, whatever the event.
                switch (actionId) {
                case EditorInfo.IME_ACTION_GO:
                case EditorInfo.IME_ACTION_DONE:
                case EditorInfo.IME_ACTION_NEXT:
                case EditorInfo.IME_ACTION_SEND:
                case EditorInfo.IME_ACTION_SEARCH:
                    submitQuery();
                    return true;
                }

                // Other action ids are handled only when they carry a hardware Enter event. A null
                // event is left to default handling.
                if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }

                // As with the key listener, only the up half submits, but both halves are
                // consumed.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    submitQuery();
                }
                return true;
            }
        });
		addressInput.addTextChangedListener(new TextWatcher() {

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void afterTextChanged(Editable s) {
                // Text written by setQuery is ignored here.
                if (suppressTextWatcher) {
                    return;
                }
                // An empty field is reported to the controller as null, not as an empty string.
                if (s == null||TextUtils.isEmpty(s.toString())) {
                    if (uiController != null) {
                        uiController.onQueryChanged(null);
                    }
                    refreshState();
                    return;
                }
                // The query is trimmed and every literal percent sign is removed. For example, "
                // 100% cotton " becomes "100 cotton".
                String query = s.toString().trim().replaceAll("%","");
                if (uiController != null) {
                    uiController.onQueryChanged(query);
                }
                refreshState();
            }
        });

		voiceSearchButton = findViewById(R.id.voice_search_btn);
		voiceSearchButton.setOnClickListener(this);
		clearButton = findViewById(R.id.clear_btn);
		clearButton.setOnClickListener(this);
		searchButton = findViewById(R.id.search_btn);
		searchButton.setOnClickListener(this);
		refreshButton = findViewById(R.id.refresh_btn);
		refreshButton.setOnClickListener(this);
		moreButton = findViewById(R.id.more_icon);
		moreButton.setOnClickListener(this);
		searchEngineView = findViewById(R.id.search_eng);
		searchEngineView.setOnClickListener(this);

		searchBarInner = findViewById(R.id.search_bar_inner);
		webFavicon = findViewById(R.id.web_favicon);
		defaultFavicon = findViewById(R.id.defualt_favicon);
		
		// Each icon is built three times, differing only in the first tint: black_text, Color.WHITE
		// and the grey used in night mode. The blue second tint is shared.
		voiceIcon = new StateTintDrawable(context.getResources().getDrawable( R.drawable.search_voice),
				context.getResources().getColor(R.color.black_text),context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		voiceIconWhite = new StateTintDrawable(context.getResources().getDrawable( R.drawable.search_voice),
				Color.WHITE,context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		voiceIconGrey = new StateTintDrawable(context.getResources().getDrawable( R.drawable.search_voice),
				0xff919ea9,context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		
		clearIcon = new StateTintDrawable(context.getResources().getDrawable( org.saturn.sdk.R.drawable.cancel),
				context.getResources().getColor(R.color.black_text),context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		clearIconWhite = new StateTintDrawable(context.getResources().getDrawable( org.saturn.sdk.R.drawable.cancel),
				Color.WHITE,context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		clearIconGrey = new StateTintDrawable(context.getResources().getDrawable( org.saturn.sdk.R.drawable.cancel),
				0xff919ea9,context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		
		refreshIcon = new StateTintDrawable(context.getResources().getDrawable( R.drawable.refresh_icon),
				context.getResources().getColor(R.color.black_text),context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		refreshIconWhite = new StateTintDrawable(context.getResources().getDrawable( R.drawable.refresh_icon),
				Color.WHITE,context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		refreshIconGrey = new StateTintDrawable(context.getResources().getDrawable( R.drawable.refresh_icon),
				0xff919ea9,context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		
		stopIcon = new StateTintDrawable(context.getResources().getDrawable( org.saturn.sdk.R.drawable.cancel),
				context.getResources().getColor(R.color.black_text),context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		stopIconWhite = new StateTintDrawable(context.getResources().getDrawable( org.saturn.sdk.R.drawable.cancel),
				Color.WHITE,context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		stopIconGrey = new StateTintDrawable(context.getResources().getDrawable( org.saturn.sdk.R.drawable.cancel),
				0xff919ea9,context.getResources().getColor(com.elnetra.appsearch.R.color.blue));
		
		context.getResources().getColor(R.color.black_text);
		int blueTextColor = context.getResources().getColor(com.elnetra.appsearch.R.color.blue);
		// A ColorStateList takes the first entry whose state set matches, and the empty set is the
		// fallback. In incognito, text is white while pressed or selected and blue otherwise.
		incognitoTextColors = new ColorStateList(new int[][] {
			    new int[]{android.R.attr.state_pressed},
			    new int[]{android.R.attr.state_selected},
			    new int[]{}
			},
			new int[] {
				Color.WHITE,
				Color.WHITE,
				blueTextColor
			}
		);
		// Light theme inverts the incognito pair: blue while pressed or selected, white otherwise.
		lightTextColors = new ColorStateList(new int[][] {
			    new int[]{android.R.attr.state_pressed},
			    new int[]{android.R.attr.state_selected},
			    new int[]{}
			},
			new int[] {
				blueTextColor,
				blueTextColor,
				Color.WHITE
			}
		);
		// Night theme uses grey while pressed or selected and blue otherwise.
		nightTextColors = new ColorStateList(new int[][] {
			    new int[]{android.R.attr.state_pressed},
			    new int[]{android.R.attr.state_selected},
			    new int[]{}
			},
			new int[] {
				0xff919ea9,
				0xff919ea9,
				blueTextColor
			}
		);
		
		webIcon = context.getResources().getDrawable(R.drawable.web_icon);
		// MULTIPLY with the black text color darkens the generic favicon to match the light text
		// color.
		defaultFavicon.setColorFilter(context.getResources().getColor(R.color.black_text), PorterDuff.Mode.MULTIPLY);
	}
	public void setCallback(AddressBarListener listener) {
		this.listener = listener;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Dropping the listener on detach stops interaction callbacks to an owner that may be
		// gone. A view that is attached again needs setCallback again.
		this.listener = null;
	}

	/**
	 * Hides the keyboard only while the input method is active. Any exception from the input
	 * method manager is swallowed.
	 */
	public final void hideKeyboard() {
        try {
            if (inputMethodManager != null && inputMethodManager.isActive()
                    && addressInput != null) {
                inputMethodManager.hideSoftInputFromWindow(addressInput.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

	@Override
	public void onClick(View v) {
		if (v == null) {
			return;
		}
		if (listener != null) {
			listener.onInteract();
		}
		uiController.getTabController().getCurrentTab();
		switch (v.getId()) {
		case R.id.search_btn:
			// The same button is "search" or "enter" while submitMode is true and "cancel"
			// otherwise, as labelled by refreshState.
			if(submitMode) {
				submitQuery();
			} else {
				if (uiController != null) {
					uiController.onCancelSearch();
				}
				StatsReporter.reportEvent(context, 11019, 1);
			}
			
			break;
		case R.id.voice_search_btn:		
			// Assumes the view was inflated with an Activity context. Any other context fails this
			// cast.
			SearchUtils.startVoiceSearch((Activity)context);
			StatsReporter.reportEvent(context, 11017, 1);
			break;
		case R.id.clear_btn:
			if (addressInput != null) {
				addressInput.setText("");
			}
			StatsReporter.reportEvent(context, 11120, 1);

			break;
		case R.id.search_eng:
			if (uiController != null) {
				uiController.showSearchEngines();
			}
			hideKeyboard();
			StatsReporter.reportEvent(context, 11022, 1);
			break;
		case R.id.refresh_btn:
			if (uiController != null) {
				// Passes true when the last seen tab state was idle and false while it was
				// loading. Each case reports a different stats event.
				uiController.reloadOrStop(!loading);
			}
			if (loading) {
				StatsReporter
						.reportEvent(
								this.context,
								11124,
								1);
			} else {
				StatsReporter
						.reportEvent(
								this.context,
								11123,
								1);
			}
			break;
		case R.id.more_icon:
			if (uiController != null) {
                uiController.showMenu();
            }
			break;
		default:
			break;
		}
	}

	/**
	 * Hides the keyboard and clears focus first, so the focus listener sets focused to false and
	 * refreshState draws the browsing layout before the text is read and handed on.
	 */
	private void submitQuery() {
		if (addressInput != null) {
			hideKeyboard();
			addressInput.clearFocus();
			refreshState();
			String text = addressInput.getText().toString();
			TabState tabState = uiController.getTabController().getCurrentTab();
			// Text that UrlUtils.parseUrl accepts only reports a stats event. Anything else counts
			// as a typed query.
			if ((text == null) || UrlUtils.parseUrl(text) != null) {
				StatsReporter.reportEvent(
						this.context,
						11122,
						1);
			} else {
				if (tabState != null) {
					// typed queries are recorded unless the tab is incognito
					if (!tabState.incognito) {
						NavigationRequest request = new NavigationRequest(text,
								NavigationSource.TYPED, System.currentTimeMillis());
						MainMessenger messenger = MainMessenger.getInstance();
						if (messenger.handler != null) {
							// Posts message 8 with the request as its object. If the messenger has
							// no handler yet, the request is dropped.
							messenger.handler.sendMessage(messenger.handler.obtainMessage(8, request));
						}
					}
				}
				StatsReporter
						.reportEvent(
								this.context,
								11121,
								1);
			}
		}
		// The controller receives the raw, untrimmed field text for URLs, queries and empty input
		// alike.
		if (uiController != null) {
			assert addressInput != null;
			uiController.onQuerySubmitted(addressInput.getText().toString());
		}
	}
	/**
	 * With keepsoft true, the layout is left as it was and refreshState is skipped.
	 */
	public final void unfocus(boolean keepsoft) {
		if (addressInput != null) {
			hideKeyboard();	
			addressInput.clearFocus();
			if(!keepsoft)
			refreshState();
		}
	}
	public void setUiController(BrowserController uiController) {
		this.uiController = uiController;
	}

	public void setShowing(boolean showing) {
		this.showing = showing;
	}

	/**
	 * Writes the field without triggering the text watcher. queryEmpty overrides query.
	 * forceUpdate also turns on submitMode and selects all, so the next keystroke replaces the
	 * text. Without forceUpdate, submitMode keeps its previous value.
	 */
	public final void setQuery(String query, boolean forceUpdate,
			boolean queryEmpty) {
		suppressTextWatcher = true;

		if (addressInput != null) {
			if (queryEmpty) {
				addressInput.setText("");
			} else {
				addressInput.setText(query);
				if (forceUpdate) {
					submitMode = true;
					addressInput.selectAll();
				}
			}
		}

		suppressTextWatcher = false;
	}

	/**
	 * Never returns null. Without a provider it returns a new empty list.
	 */
	public final List<SEInfo> getSEInfoList() {
		return searchEngineProvider != null ? searchEngineProvider
				.loadEngines() : new ArrayList<SEInfo>();
	}

	/**
	 * Unlike setQuery, this goes through the text watcher, so the controller sees the new query
	 * and the layout refreshes. The caret is placed at the end, or at 0 for null.
	 */
	public void setInputText(String inputText) {
		if (addressInput != null) {
			addressInput.setText(inputText);
			int selected = (inputText == null ? 0 : inputText.length());
			addressInput.setSelection(selected);
		}
	}

	@Override
	public boolean hasFocus() {
		return focused;
	}

	/**
	 * The soft keyboard is requested only when the field actually took focus.
	 */
	public final void showKeyboard() {
        if (addressInput != null) {
            if (addressInput.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(addressInput, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

	/**
	 * Rebuilds visibility and labels from focused and the field text. It does nothing when there
	 * is no current tab.
	 */
	public final void refreshState() {

		TabState tabState = uiController.getTabController().getCurrentTab();
		if (tabState == null) {
			return;
		}
		
		if (focused) {
			searchButton.setVisibility(View.VISIBLE);
			String text = addressInput.getText().toString();
			// Worked cases: empty text gives the cancel label, voice if enabled, and submitMode
			// false. Text that parseUrl rejects gives the search label. Text it accepts gives the
			// enter label. Both non-empty cases set submitMode true.
			if (TextUtils.isEmpty(text)) {
				if(voiceEnabled)
					voiceSearchButton.setVisibility(View.VISIBLE);
				else 
					voiceSearchButton.setVisibility(View.GONE);
				clearButton.setVisibility(View.GONE);
				searchButton.setText(R.string.cancel);
				submitMode = false;
			} else {
				voiceSearchButton.setVisibility(View.GONE);
				clearButton.setVisibility(View.VISIBLE);
				if(UrlUtils.parseUrl(text) == null)
					searchButton.setText(R.string.addressbar_search_btn);
				else
					searchButton.setText(R.string.enter_web_btn);
				submitMode = true;
			}
			
			// Reloads the engines on every refresh. A non-empty saved key selects the matching
			// engine, notifies the adapter's listener so the chooser repaints, and saves it again.
			// An unmatched key is cleared and the default is selected. An empty key selects the
			// default. A null or empty engine list changes nothing.
			if (searchEngineProvider != null) {
				// restore the saved search engine, falling back to the default one
				SearchEngineAdapter adapter = searchEngineProvider;
				Activity activity = (Activity) context;
				adapter.engines = adapter.loadEngines();
				if (adapter.engines != null && adapter.engines.size() != 0) {
					if (!TextUtils.equals(SearchUtils.getSavedEngineKey(activity), "")) {
						String savedKey = SearchUtils.getSavedEngineKey(activity);
						Iterator<SEInfo> iterator = adapter.engines.iterator();
						boolean found = false;
						while (iterator.hasNext()) {
							SEInfo info = iterator.next();
							if (!SearchUtils.isSameEngine(savedKey, info.key)) {
								continue;
							}
							if (adapter.listener != null) {
								adapter.listener.onEngineSelected(info);
							}
							SearchUtils.saveSearchEngine(activity, info);
							found = true;
							break;
						}
						if (!found) {
							SearchUtils.saveEngineKey(activity, "");
							adapter.selectDefaultEngine();
						}
					} else {
						adapter.selectDefaultEngine();
					}
				}
			}
			// Edit mode always hides both favicons, the more button and the refresh button.
			searchEngineView.setVisibility(View.VISIBLE);
			webFavicon.setVisibility(View.GONE);
			defaultFavicon.setVisibility(View.GONE);
			moreButton.setVisibility(View.GONE);
			refreshButton.setVisibility(View.GONE);
			
		} else {
			// Browsing mode picks a favicon from useDefaultFavicon, then lets updateToolbarIcons
			// refresh the refresh/stop and more buttons.
			voiceSearchButton.setVisibility(View.GONE);
			searchEngineView.setVisibility(View.GONE);
			if (useDefaultFavicon) {
				webFavicon.setVisibility(View.GONE);
				defaultFavicon.setVisibility(View.VISIBLE);
			} else {
				webFavicon.setVisibility(View.VISIBLE);
				defaultFavicon.setVisibility(View.GONE);
			}
			moreButton.setVisibility(View.VISIBLE);
			clearButton.setVisibility(View.GONE);
			searchButton.setVisibility(View.GONE);
			refreshButton.setVisibility(View.VISIBLE);
			updateToolbarIcons(tabState);
		}
		
	}
	/**
	 * Incognito takes precedence over night mode for the background, text colors and icons. The
	 * voice icon is swapped only when voice is enabled. The method ends by re-tinting the toolbar
	 * for the current tab.
	 */
	public final void applyTheme(boolean incognito,boolean nightMode) {
		this.nightMode = nightMode;
		this.incognito = incognito;
		ThemeUtils.applyEditTextTheme(addressInput, nightMode, incognito);
		if (incognito) {
			searchBarInner.setBackgroundResource(R.drawable.home_search_bar_bg_incognito);
		} else if (nightMode) {
			searchBarInner.setBackgroundResource(R.drawable.search_bar_inner_layout_bg_night);
		}else{
			searchBarInner.setBackgroundResource(R.drawable.home_search_bar_bg);
		}

		if (incognito) {
			setBackgroundColor(0xff505050);
			searchButton.setTextColor(incognitoTextColors);
			if(voiceEnabled)
				voiceSearchButton.setImageDrawable(voiceIconWhite);
			clearButton.setImageDrawable(clearIconWhite);
			
			addressInput.setHintTextColor(context.getResources().getColor(R.color.half_white));
		} else if (nightMode) {
			setBackgroundColor(0xff000000);
			searchButton.setTextColor(nightTextColors);
			if(voiceEnabled)
				voiceSearchButton.setImageDrawable(voiceIconGrey);
			clearButton.setImageDrawable(clearIconGrey);
			
			addressInput.setHintTextColor(0x80919EA9);
		} else {
			setBackgroundColor(0xffd84b4b);
			searchButton.setTextColor(lightTextColors);
			if(voiceEnabled)
				voiceSearchButton.setImageDrawable(voiceIcon);
			clearButton.setImageDrawable(clearIcon);
			addressInput.setHintTextColor(context.getResources().getColor(R.color.summary_text));
		}
		updateToolbarIcons(uiController.getTabController().getCurrentTab());
	}

	/**
	 * Incognito is read from the tab and night mode from the field. This is also where loading and
	 * pageOptionsEnabled are refreshed for onClick and callers.
	 */
	private void updateToolbarIcons(TabState currentTabState) {
		if (currentTabState == null) {
			return;
		}
		if (currentTabState.loading) {
			if(currentTabState.incognito){
				refreshButton.setImageDrawable(this.stopIconWhite);
			}else if(nightMode){
				refreshButton.setImageDrawable(this.stopIconGrey);
			}else{
				refreshButton.setImageDrawable(this.stopIcon);
			}
			this.loading = true;
		} else {
			if(currentTabState.incognito){
				refreshButton.setImageDrawable(this.refreshIconWhite);
			}else if(nightMode){
				refreshButton.setImageDrawable(this.refreshIconGrey);
			}else{
				refreshButton.setImageDrawable(this.refreshIcon);
			}
			this.loading = false;
		}
		pageOptionsEnabled = currentTabState.hasPageOptions();
		if(currentTabState.incognito){
			moreButton.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
			moreButton.setBackgroundResource(R.drawable.selector_bg_white);
		}
		else if(nightMode){
			moreButton.setColorFilter(0xff919ea9, PorterDuff.Mode.MULTIPLY);
			moreButton.setBackgroundResource(R.drawable.selector_bg_white);
		}
		else{
			moreButton.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
			moreButton.setBackgroundResource(R.drawable.selector_bg);
		}
	}

	/**
	 * Stores the favicon state for later refreshes. While the engine chooser is visible, both
	 * favicons stay hidden. Otherwise, a null icon shows the generic favicon and a bitmap shows
	 * the page favicon.
	 */
	public final void setFavicon(Bitmap icon) {
		if (webFavicon == null || defaultFavicon == null) {
			return;
		}
		if (icon == null) {
			if(searchEngineView != null && searchEngineView.getVisibility() ==View.VISIBLE){
				defaultFavicon.setVisibility(View.GONE);
				webFavicon.setVisibility(View.GONE);
			}else{
				defaultFavicon.setVisibility(View.VISIBLE);
				webFavicon.setVisibility(View.GONE);
			}
			webFavicon.setImageDrawable(null);
			useDefaultFavicon = true;
		} else {
			if(searchEngineView != null && searchEngineView.getVisibility() == View.VISIBLE){
				defaultFavicon.setVisibility(View.GONE);
				webFavicon.setVisibility(View.GONE);
			}else{
				defaultFavicon.setVisibility(View.GONE);
				webFavicon.setVisibility(View.VISIBLE);
			}
			
			webFavicon.setImageBitmap(icon);
			useDefaultFavicon = false;
		}
	}

	/**
	 * Receives a callback when the field gains focus and on every click handled by the bar.
	 */
	public interface AddressBarListener {
		public void onInteract();
	}
}
