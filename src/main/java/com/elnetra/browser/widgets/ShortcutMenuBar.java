/*
 * A bottom toolbar view for the browser. It inflates its own layout and routes clicks on the
 * navigation buttons and option-menu items through onClick. onClick forwards each click to a
 * MainActionListener and a BrowserUiController, which callers assign to public fields. The
 * constructor builds every icon and text color for all three themes, and applyTheme later swaps in
 * the set for incognito, night or the default look. animateShortcutMenu slides preClickMenu and
 * afterClickMenu against each other while the circle button and icon animate. A shared-preference
 * flag decides whether the hot point marker is shown when the view is built.
 */
package com.elnetra.browser.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.augeapps.fw.ui.drawable.TintedDrawable;
import com.beast.fast.browser.R;
import com.elnetra.browser.main.BrowserUiController;
import com.elnetra.browser.main.MainActionListener;
import com.elnetra.browser.main.TabState;
import com.elnetra.browser.settings.SettingsActivity;
import com.elnetra.browser.sp.PrefsHelper;
import com.elnetra.browser.stats.StatsReporter;

public class ShortcutMenuBar extends FrameLayout implements View.OnClickListener {

    private Context context;

    /**
     * Assigned from outside after construction. Every use is null-checked, so clicks that arrive
     * before it is set skip the navigation call but still dismiss popups and report stats.
     */
    public MainActionListener mainListener;
    /**
     * Also assigned from outside. When it is null, clicks still reach mainListener, but popups are
     * not dismissed, the option menu is not toggled, and exit does nothing.
     */
    public BrowserUiController menuController;

    public ImageView backButton;
    public ImageView forwardButton;
    public ImageView stopButton;
    public ImageView refreshButton;

    private ImageView homeButton;
    private FrameLayout tabButton;
    private ImageView menuButton;

    private ImageView menuExitButton;
    private ImageView menuSettingButton;

    private FrameLayout shortcutMenuParent;

    public FrameLayout menuCircleLayout;
    ImageView menuCircleIcon;
    /**
     * Receives a center point and a duration from animateShortcutMenu before each openCircleMenu
     * or closeCircleMenu call. It has no click listener of its own, so taps on the circle are
     * handled through menuCircleLayout.
     */
    private HomeCircleMenuButton menuCircleButton;

    /**
     * Shown at construction only when the preference flag is true. Later changes go through
     * setHotPointVisible, because clearing the preference does not hide it.
     */
    private View hotPointView;

    private FrameLayout menuLayout;
    public LinearLayout preClickMenu;
    public LinearLayout afterClickMenu;

    public TextView tabCountView;

    /**
     * Tinted cancel drawable that both icon animations put back on menuCircleIcon when they end,
     * replacing the temporary expand or collapse image.
     */
    private Drawable circleIconDrawable;

    private Drawable backIconDefault;
    private Drawable backIconLight;
    private Drawable backIconDark;

    private Drawable forwardIconDefault;
    private Drawable forwardIconLight;
    private Drawable forwardIconDark;

    private Drawable stopIconDefault;
    private Drawable stopIconLight;
    private Drawable stopIconDark;

    private Drawable refreshIconDefault;
    private Drawable refreshIconLight;
    private Drawable refreshIconDark;

    private Drawable homeIconDefault;
    private Drawable homeIconLight;
    private Drawable homeIconDark;

    private Drawable tabIconDefault;
    /**
     * The light tab icon comes from the incognito tab resource, unlike the default and dark tab
     * icons. applyTheme uses it only in the incognito branch.
     */
    private Drawable tabIncognitoIconLight;
    private Drawable tabIconDark;
    private ImageView tabImage;

    private Drawable menuIconDefault;
    private Drawable menuIconLight;
    private Drawable menuIconDark;

    private Drawable circleCancelDefault;
    private Drawable circleCancelLight;
    private Drawable circleCancelDark;

    private Drawable exitIconDefault;
    private Drawable exitIconLight;
    private Drawable exitIconDark;

    private Drawable settingsIconDefault;
    private Drawable settingsIconLight;
    private Drawable settingsIconDark;

    /**
     * Three color lists share one state order: pressed, then selected, then the empty catch-all. A
     * ColorStateList returns the first entry that matches, so the empty spec must stay last or it
     * would hide the blue pressed and selected colors.
     */
    private ColorStateList textColorDefault;
    private ColorStateList textColorLight;
    private ColorStateList textColorDark;

    /**
     * The only constructor takes an AttributeSet, so this view is built from XML or with explicit
     * attributes. Inflating with this as the root attaches the layout's children to this view
     * directly, and every findViewById call below relies on that.
     */
    public ShortcutMenuBar(Context context, AttributeSet attr){
        super(context, attr);

        LayoutInflater.from(context).inflate(R.layout.view_shotcut_menu_bar, this);
        this.context = context;

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(this);
        forwardButton = findViewById(R.id.forward);
        forwardButton.setOnClickListener(this);
        stopButton = findViewById(R.id.stop);
        stopButton.setOnClickListener(this);
        refreshButton = findViewById(R.id.refresh);
        refreshButton.setOnClickListener(this);
        homeButton = findViewById(R.id.home);
        homeButton.setOnClickListener(this);
        tabButton = findViewById(R.id.tabswitcher);
        tabButton.setOnClickListener(this);
        // menuButton gets no click listener. It is used only for theming, while the option-menu
        // toggle is bound to menuLayout below.
        menuButton = findViewById(R.id.menu);

        menuExitButton = findViewById(R.id.menu_exit_image);
        menuExitButton.setOnClickListener(this);

        menuSettingButton = findViewById(R.id.menu_setting_image);
        menuSettingButton.setOnClickListener(this);

        shortcutMenuParent = findViewById(R.id.shortcut_menu_parent);

        menuCircleLayout = findViewById(R.id.menu_circle);
        menuCircleLayout.setOnClickListener(this);
        menuCircleIcon = findViewById(R.id.menu_circle_icon);
        // No listener is set on the circle background. Circle taps reach onClick through
        // menuCircleLayout.
        menuCircleButton = findViewById(R.id.menu_circle_bg);

        hotPointView = findViewById(R.id.hot_point);
        // A missing key reads as false, so the marker keeps its layout visibility unless the flag
        // was stored as true.
        if(PrefsHelper.getBoolean(this.context, "sp_key_show_hot_point_in_option_menu", false)){
            hotPointView.setVisibility(View.VISIBLE);
        }

        menuLayout = findViewById(R.id.menu_layout);
        menuLayout.setOnClickListener(this);
        preClickMenu = findViewById(R.id.pre_click_shortcut_menu);
        afterClickMenu = findViewById(R.id.after_click_shortcut_menu);
        tabCountView = findViewById(R.id.tab_count_view);

        // Both colors are resolved once here. Every drawable and color list below is built from
        // these values and never rebuilt, so applyTheme only chooses among prebuilt objects.
        int whiteColor = this.context.getResources().getColor(R.color.white);
        int blueColor = this.context.getResources().getColor(R.color.blue);

        // The same blue is passed for both TintedDrawable color arguments, so the circle icon's
        // two tint values are the same color.
        circleIconDrawable =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.cancel), blueColor, blueColor);
        menuCircleIcon.setImageDrawable(circleIconDrawable);

        // Default variants use whiteColor, light variants use Color.WHITE and dark variants use
        // 0xff919ea9. applyTheme picks one set per theme.
        backIconDefault =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.back), whiteColor, blueColor);
        backIconLight =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.back), Color.WHITE, blueColor);
        backIconDark =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.back), 0xff919ea9, blueColor);

        forwardIconDefault =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.back), whiteColor, blueColor);
        forwardIconLight =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.back), Color.WHITE, blueColor);
        forwardIconDark =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.back), 0xff919ea9, blueColor);

        stopIconDefault =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.cancel), whiteColor, blueColor);
        stopIconLight =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.cancel), Color.WHITE, blueColor);
        stopIconDark =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.cancel), 0xff919ea9, blueColor);

        refreshIconDefault =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.refresh_icon), whiteColor, blueColor);
        refreshIconLight =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.refresh_icon), Color.WHITE, blueColor);
        refreshIconDark =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.refresh_icon), 0xff919ea9, blueColor);

        homeIconDefault =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.home_icon), whiteColor, blueColor);
        homeIconLight =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.home_icon), Color.WHITE, blueColor);
        homeIconDark =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.home_icon), 0xff919ea9, blueColor);

        // The tab icon set is applied to tabImage rather than to tabButton, because tabButton is a
        // FrameLayout that also holds tabCountView.
        tabIconDefault =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.tab_icon), whiteColor, blueColor);
        tabIncognitoIconLight =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.incognito_tab_icon), Color.WHITE, blueColor);
        tabIconDark =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.tab_icon), 0xff919ea9, blueColor);
        tabImage = findViewById(R.id.tab_image);

        menuIconDefault =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.menu_icon), whiteColor, blueColor);
        menuIconLight =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.menu_icon), Color.WHITE, blueColor);
        menuIconDark =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.menu_icon), 0xff919ea9, blueColor);

        exitIconDefault =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.option_menu_exit), whiteColor, blueColor);
        exitIconDark = new TintedDrawable(
                this.context.getResources().getDrawable(R.drawable.option_menu_exit), 0xff919ea9, blueColor);
        exitIconLight = new TintedDrawable(
                this.context.getResources().getDrawable(R.drawable.option_menu_exit), Color.WHITE, blueColor);

        settingsIconDefault =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.option_menu_settings), whiteColor, blueColor);
        settingsIconDark =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.option_menu_settings), 0xff919ea9, blueColor);
        settingsIconLight =
                new TintedDrawable(this.context.getResources().getDrawable(R.drawable.option_menu_settings),
                        Color.WHITE, blueColor);

        circleCancelDefault = new TintedDrawable(
                this.context.getResources().getDrawable(R.drawable.cancel), whiteColor, blueColor);
        circleCancelLight = new TintedDrawable(
                this.context.getResources().getDrawable(R.drawable.cancel), Color.WHITE, blueColor);
        circleCancelDark = new TintedDrawable(
                this.context.getResources().getDrawable(R.drawable.cancel),
                0xff919ea9, blueColor);

        // Default text color for tabCountView: blue while pressed or selected, otherwise the
        // resource white.
        textColorDefault = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}},
                new int[] {
                        blueColor,
                        blueColor,
                        whiteColor
                }
        );

        textColorLight = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}},
                new int[] {
                        blueColor,
                        blueColor,
                        Color.WHITE
                }
        );

        textColorDark = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{}},
                new int[] {
                        blueColor,
                        blueColor,
                        0xff919ea9
                }
        );
    }

    /**
     * Dispatches on view id. Each navigation case first calls mainListener, then dismisses popups
     * through menuController, and finally reports a stats event with its own id and a count of 1.
     * The stats report runs whether or not either listener is set. Stop and tab switcher only
     * dismiss popups, while back, forward, refresh and home also call finishToolbarAction.
     */
    @Override
    public void onClick(View view) {
        // Ignores a null view.
        if(view == null){
            return;
        }
        switch (view.getId()){
            case R.id.back:
                if(mainListener != null){
                    mainListener.goBack();
                }
                if(menuController != null){
                    menuController.dismissPopups();
                    menuController.finishToolbarAction();
                }
                StatsReporter.reportEvent(context, 11041, 1);
                break;
            case R.id.forward:
                if(mainListener != null){
                    mainListener.goForward();
                }
                if(menuController != null){
                    menuController.dismissPopups();
                    menuController.finishToolbarAction();
                }
                StatsReporter.reportEvent(context, 11042, 1);
                break;
            case R.id.stop:
                if(mainListener != null){
                    mainListener.stopLoading();
                }
                if(menuController != null){
                    menuController.dismissPopups();
                }
                StatsReporter.reportEvent(context, 11046, 1);
                break;
            case R.id.refresh:
                if(mainListener != null){
                    mainListener.reload();
                }
                if(menuController != null){
                    menuController.dismissPopups();
                    menuController.finishToolbarAction();
                }
                StatsReporter.reportEvent(context, 11047, 1);
                break;
            case R.id.tabswitcher:
                if(mainListener != null){
                    mainListener.showTabSwitcher();
                }
                if(menuController != null){
                    menuController.dismissPopups();
                }
                StatsReporter.reportEvent(context, 11044, 1);
                break;
            // For home the controller steps run before goHome: popups are dismissed, the toolbar
            // action is finished, and the home state is reset and refreshed. goHome receives an
            // explicit null TabState.
            case R.id.home:
                if(menuController != null){
                    menuController.dismissPopups();
                    menuController.finishToolbarAction();
                    menuController.resetHomeState();
                    menuController.refreshHomeView();
                }
                if(mainListener != null){
                    mainListener.goHome((TabState) null);
                }
                StatsReporter.reportEvent(context, 11043, 1);
                break;
            // Clears the hot point preference, settles the shortcut menus into the after-click
            // state, then asks the controller to toggle the option menu. The hot point view itself
            // stays as it is.
            case R.id.menu_layout:
                clearHotPointPref();
                toggleClickMenu();
                dismissMenu();
                StatsReporter.reportEvent(context, 11045, 1);
                break;
            // Exit is handled entirely by the controller after popups close, and no stats event is
            // reported.
            case R.id.menu_exit_image:
                if(menuController != null){
                    menuController.dismissPopups();
                    menuController.exitBrowser();
                }
                break;
            // The cast to Activity requires this view to have been inflated with an Activity
            // context, otherwise it throws ClassCastException. The controller is told about the
            // settings screen before the activity starts.
            case R.id.menu_setting_image:
                if(menuController != null){
                    menuController.onSettingsOpened();
                }
                if(context != null){
                    context.startActivity(new Intent(context, SettingsActivity.class));
                    ((Activity) context).overridePendingTransition(R.anim.window_enter_anim, 0);
                }
                break;
            // A tap on the circle only toggles the option menu through the controller. Any
            // shortcut-menu animation starts from outside through animateShortcutMenu.
            case R.id.menu_circle:
                dismissMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Null-safe wrapper around the controller's option-menu toggle, shared by the menu_layout and
     * menu_circle clicks.
     */
    private void dismissMenu(){
        if(menuController != null) {
            menuController.toggleOptionMenu();
        }
    }

    /**
     * Both branches end in the same state, with preClickMenu GONE and afterClickMenu VISIBLE. If
     * afterClickMenu is hidden, animateShortcutMenu(false) slides there and sets that visibility
     * in onAnimationEnd. Otherwise the same visibility is set at once without animation.
     */
    public final void toggleClickMenu() {
        if (afterClickMenu.getVisibility() != View.VISIBLE) {
            animateShortcutMenu(false);
        } else {
            preClickMenu.setVisibility(View.GONE);
            afterClickMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kept so a new call can end a running slide first. Calling end() jumps the old animation to
     * its final offsets and fires its onAnimationEnd before the new one is built.
     */
    private ValueAnimator menuAnimator;
    /**
     * In milliseconds. The slide runs for twice this (400 ms), while the circle and the icon
     * rotation use it as is (200 ms).
     */
    private final int animDuration = 200;

    /**
     * show true brings preClickMenu into view and pushes afterClickMenu down. show false does the
     * reverse. The slide, the circle open or close, and the icon rotation start together on each
     * call.
     */
    public final void animateShortcutMenu(final boolean show) {
        if(menuAnimator != null && menuAnimator.isRunning()) {
            menuAnimator.end();
        }
        menuAnimator = ValueAnimator.ofFloat(0f, 1f);

        menuAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                // The height is read on every frame from preClickMenu, and both menus move by that
                // same amount. Example with height 120 and value 0.5: show true puts pre at -60
                // and after at 60. With show false and value 0.25, pre is at -30 and after is at
                // 90.
                int height = preClickMenu.getHeight();
                float translationY = show ? -height + value * height : -value  * height;
                preClickMenu.setTranslationY(translationY);
                afterClickMenu.setTranslationY(show ? value * height : height - value * height);
            }
        });

        menuAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                preClickMenu.setVisibility(View.VISIBLE);
                afterClickMenu.setVisibility(View.VISIBLE);
                int height = preClickMenu.getHeight();
                preClickMenu.setTranslationY(show ? -height : 0);
                afterClickMenu.setTranslationY(show ? 0 : height);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // Once the slide is done, only the arriving menu stays visible: preClickMenu when
                // showing, afterClickMenu when hiding.
                preClickMenu.setVisibility(show ? VISIBLE : GONE);
                afterClickMenu.setVisibility(show ? GONE : VISIBLE);
            }
        });

        menuAnimator.setDuration(animDuration * 2);
        menuAnimator.start();

        if (show) {
            // The center is preClickMenu's horizontal middle and its vertical middle, measured in
            // its parent's coordinates. Example: width 400, bottom 600 and height 120 give a
            // center of (200, 540). It reads the current layout, so a menu that has not been laid
            // out yet yields (0, 0).
            menuCircleButton.setCircleCenter(preClickMenu.getWidth() / 2, preClickMenu.getBottom() - preClickMenu.getHeight() / 2);
            menuCircleButton.setDuration(animDuration);
            menuCircleButton.openCircleMenu();

            // Turns from -180 to 0 degrees while fading out. The collapse image shows during the
            // turn, and at the end the icon is hidden and reset to circleIconDrawable.
            ObjectAnimator rotate = ObjectAnimator.ofFloat(menuCircleIcon, "rotation", -180.0f, 0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(menuCircleIcon, "Alpha", 1f, 0f);
            AnimatorSet set = new AnimatorSet();
            set.play(rotate).with(alpha);
            set.setDuration(animDuration);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    menuCircleIcon.setImageResource(R.drawable.option_menu_collapse);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    menuCircleIcon.setVisibility(View.GONE);
                    menuCircleIcon.setImageDrawable(circleIconDrawable);
                }
            });
            set.start();
        } else {
            menuCircleButton.setCircleCenter(preClickMenu.getWidth() / 2, preClickMenu.getBottom() - preClickMenu.getHeight() / 2);
            menuCircleButton.setDuration(animDuration);
            menuCircleButton.closeCircleMenu();

            // Reverse of the show case: the icon becomes visible with the expand image, turns from
            // 0 to -180 degrees while fading in, and at the end stays visible with
            // circleIconDrawable.
            ObjectAnimator rotate = ObjectAnimator.ofFloat(menuCircleIcon, "rotation", 0f, -180.0f);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(menuCircleIcon, "Alpha", 0f, 1f);
            AnimatorSet set = new AnimatorSet();
            set.play(rotate).with(alpha);
            set.setDuration(animDuration);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    menuCircleIcon.setImageResource(R.drawable.option_menu_expand);
                    menuCircleIcon.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    menuCircleIcon.setImageDrawable(circleIconDrawable);
                }
            });
            set.start();
        }
    }

    /**
     * Incognito takes priority over night, so incognito with night on still gets the light set.
     * Night uses the dark icons with the white selector backgrounds, and the other two themes use
     * the normal selectors. Only the incognito branch sets tabCountView's background, and the
     * other branches leave whatever background it already has.
     */
    public final void applyTheme(boolean isIncognito, boolean isNight) {
        if (isIncognito) {
            shortcutMenuParent.setBackgroundColor(context.getResources().getColor(R.color.beast_theme));

            backButton.setImageDrawable(backIconLight);
            forwardButton.setImageDrawable(forwardIconLight);
            stopButton.setImageDrawable(stopIconLight);
            refreshButton.setImageDrawable(refreshIconLight);

            homeButton.setImageDrawable(homeIconLight);

            tabImage.setImageDrawable(tabIncognitoIconLight);
            menuButton.setImageDrawable(menuIconLight);
            menuExitButton.setImageDrawable(exitIconLight);
            menuSettingButton.setImageDrawable(settingsIconLight);

            tabCountView.setBackgroundResource(R.drawable.selector_black_icon);
            tabCountView.setTextColor(textColorLight);

            applyBackgroundTheme(true);
            // The divider is looked up on each call rather than kept in a field.
            View menuDividerView = findViewById(R.id.menu_divider);
            menuDividerView.setBackgroundColor(0x0d000000);
        } else if (isNight){
            shortcutMenuParent.setBackgroundColor(0xff14181c);

            backButton.setImageDrawable(backIconDark);
            forwardButton.setImageDrawable(forwardIconDark);
            stopButton.setImageDrawable(stopIconDark);
            refreshButton.setImageDrawable(refreshIconDark);

            homeButton.setImageDrawable(homeIconDark);

            tabImage.setImageDrawable(tabIconDark);
            menuButton.setImageDrawable(menuIconDark);
            menuExitButton.setImageDrawable(exitIconDark);
            menuSettingButton.setImageDrawable(settingsIconDark);

            tabCountView.setTextColor(textColorDark);

            applyBackgroundTheme(false);
            View menuDividerView = findViewById(R.id.menu_divider);
            menuDividerView.setBackgroundColor(0x0dffffff);
        } else {
            shortcutMenuParent.setBackgroundColor(getResources().getColor(R.color.beast_theme));

            backButton.setImageDrawable(backIconDefault);
            forwardButton.setImageDrawable(forwardIconDefault);
            stopButton.setImageDrawable(stopIconDefault);
            refreshButton.setImageDrawable(refreshIconDefault);

            homeButton.setImageDrawable(homeIconDefault);

            tabImage.setImageDrawable(tabIconDefault);
            menuButton.setImageDrawable(menuIconDefault);
            menuExitButton.setImageDrawable(exitIconDefault);
            menuSettingButton.setImageDrawable(settingsIconDefault);

            tabCountView.setTextColor(textColorDefault);

            applyBackgroundTheme(true);
            View menuDivider = findViewById(R.id.menu_divider);
            menuDivider.setBackgroundColor(0x0d000000);
        }
    }

    /**
     * Applies the same selector background to the nine clickable views listed here. menuButton and
     * the circle views keep their existing backgrounds.
     */
    private void applyBackgroundTheme(boolean forNormal) {
        setSelectorBackground(forNormal, backButton);
        setSelectorBackground(forNormal, forwardButton);
        setSelectorBackground(forNormal, stopButton);
        setSelectorBackground(forNormal, refreshButton);
        setSelectorBackground(forNormal, homeButton);
        setSelectorBackground(forNormal, tabButton);
        setSelectorBackground(forNormal, menuLayout);
        setSelectorBackground(forNormal, menuExitButton);
        setSelectorBackground(forNormal, menuSettingButton);
    }

    /**
     * The flag chooses between the normal selector and the white selector. A null view is skipped.
     */
    private static void setSelectorBackground(boolean forNormal, View view) {
        if(view != null) {
            if(forNormal) {
                view.setBackgroundResource(R.drawable.selector_bg);
            } else {
                view.setBackgroundResource(R.drawable.selector_bg_white);
            }
        }
    }

    /**
     * Changes only the marker's visibility, not the stored preference.
     */
    public final void setHotPointVisible(boolean show){
        if(hotPointView != null) {
            if(show) {
                hotPointView.setVisibility(VISIBLE);
            } else {
                hotPointView.setVisibility(GONE);
            }
        }
    }

    /**
     * Writes false only when the flag is currently true, which avoids a write on every menu tap.
     * The marker stays visible until setHotPointVisible(false) is called.
     */
    public final void clearHotPointPref(){
        if(PrefsHelper.getBoolean(this.context, "sp_key_show_hot_point_in_option_menu", false)){
            PrefsHelper.setBoolean(this.context, "sp_key_show_hot_point_in_option_menu", false);
        }
    }

    /**
     * Exposes the tab switcher container, whose click listener is this view's onClick.
     */
    public FrameLayout getTabBtn() {
        return tabButton;
    }

}
