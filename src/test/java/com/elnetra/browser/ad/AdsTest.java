/*
 * Drives the ad views and loaders against files written into the app's files directory:
 * ad_inventory.prop gives a title, icon, image or button text per placement key, af.db holds
 * keywords, and news_full_screen.prop turns on the full-screen ad. Each test writes its files
 * first, then starts the main activity or builds a view, idles the main looper so loaded ads reach
 * the views, and checks shown text, visibility and statistics entries counted by event code.
 */
package com.elnetra.browser.ad;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beast.fast.browser.R;
import com.elnetra.browser.AppLauncher;
import com.elnetra.browser.stats.StatsEntry;
import com.elnetra.guru.StatsBackend;
import com.elnetra.launcher.news.NewsAdConfigLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.saturn.stark.nativeads.k;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Ads filled from the stand-in network's inventory file. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit builds a new instance for each test method, so this is the current test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void write(String name, String text) throws Exception {
        // Creates or overwrites the file of that name, encoding the text as UTF-8.
        Files.write(new File(app.getFilesDir(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Counts every recorded entry with this code; tests compare counts before and after an action,
     * so entries recorded earlier do not affect the result.
     */
    private static int count(int code) {
        int n = 0;
        for (StatsEntry e : StatsBackend.getEntries()) {
            n += e.code == code ? 1 : 0;
        }
        return n;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homePageShowsBigAdOfNewUserSource() throws Exception {
        // An 8 by 8 bitmap compressed to PNG gives a real image file whose path serves as both the
        // icon and the image.
        File png = new File(app.getFilesDir(), "coffee.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        write("ad_inventory.prop", "FB_PLACEMENT_ID_4.title=Fresh Coffee\nFB_PLACEMENT_ID_4.icon=" + png
                + "\nFB_PLACEMENT_ID_4.image=" + png + "\n");
        // Both counts are read before startMain, because starting the home page is what loads and
        // shows the ad.
        int shown = count(9225);
        int clicked = count(9229);
        View card = AppLauncher.startMain().findViewById(R.id.big_ad_view);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Fresh Coffee", text(card, R.id.title_no_message));
        ImageView icon = card.findViewById(R.id.icon_no_message);
        ImageView image = card.findViewById(R.id.img);
        // the images are decoded on the loader's own thread (wait at most 1 s)
        for (int i = 0; i < 100 && (icon.getDrawable() == null || image.getDrawable() == null); i++) {
            Thread.sleep(10);
            // Each idle runs what the loader thread has posted to the main thread, where the
            // drawables get set.
            ShadowLooper.idleMainLooper();
        }
        assertTrue(icon.getDrawable() instanceof BitmapDrawable);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
        // The home placement's events (adCode 9219): Facebook impression +6, Facebook click +10.
        assertEquals(shown + 1, count(9225));
        // Clicking the title view alone must record exactly one click event.
        card.findViewById(R.id.title_no_message).performClick();
        assertEquals(clicked + 1, count(9229));
    }

    @Test
    public void bigAdWithoutIconObjectHidesIcon() throws Exception {
        // Only a title is given, so the ad has no icon or image entry.
        write("ad_inventory.prop", "FB_PLACEMENT_ID_4.title=Plain Tea\n");
        final HomeBigAdView card = AppLauncher.startMain().findViewById(R.id.big_ad_view);
        // A separate loader fetches the same placement, so the test can change the ad before
        // handing it to the card itself.
        NativeAdLoader loader = new NativeAdLoader(app);
        loader.sourceStrategy = "an:FB_PLACEMENT_ID_4";
        loader.loadAd(new NativeAdLoader.AdLoadListener() {
            @Override
            public void onAdLoaded(k ad) {
                ad.c().j_3 = null;
                card.onAdLoaded(ad);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailed() {
            }
        });
        // Idling runs the main-thread work queued by the load before the card is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("Plain Tea", text(card, R.id.title_no_message));
        assertEquals(View.GONE, card.findViewById(R.id.icon_no_message).getVisibility());
    }

    @Test
    public void keywordAdStaysHiddenAndIsCounted() throws Exception {
        // The keyword casino is contained in the title written below.
        write("af.db", "casino\n");
        write("ad_inventory.prop", "FB_PLACEMENT_ID_4.title=Best casino\n");
        // The filter reads af.db on its own thread: wait (at most 1 s) until it is read.
        for (int i = 0; i < 100 && !AdKeywordFilter.getInstance(app).matchesKeyword("Best casino"); i++) {
            Thread.sleep(10);
        }
        // Read after the filter is known to match and before startMain, whose home page hides the
        // matching ad and records one event of this code.
        int before = count(11546);
        View card = AppLauncher.startMain().findViewById(R.id.big_ad_view);
        assertEquals(View.GONE, card.getVisibility());
        assertEquals(before + 1, count(11546));
    }

    @Test
    public void linearAdOnNewsDetailsShowsTitleAndButton() throws Exception {
        write("ad_inventory.prop", "FB_PLACEMENT_ID_3.title=Hot Deals\nFB_PLACEMENT_ID_3.cta=Install\n");
        // A plain Activity is enough as host, so this test does not depend on the main activity's
        // layout.
        final LinearAdView view = new LinearAdView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setLinearAdCallback(new NativeAdLoader.AdLoadListener() {
            @Override
            public void onAdLoaded(k ad) {
                view.setAd(ad);
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdFailed() {
            }
        });
        // loadAd must return true; the ad then reaches the view only through the callback above,
        // which calls setAd.
        assertTrue(view.loadAd(0, ""));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals("Hot Deals", text(view, R.id.linear_ad_title));
        assertEquals("Install", text(view, R.id.linear_ad_btn));
    }

    @Test
    public void newsLoaderHandsOutLoadedAd() throws Exception {
        write("ad_inventory.prop", "YOUR_FACEBOOK_PLACEMENT_ID.title=Morning Brief\n");
        NewsAdConfigLoader loader = new NewsAdConfigLoader(app);
        loader.loadConfig();
        // loadConfig does not fill the ad info at once; it stays null until the main looper runs
        // the queued work.
        assertNull(loader.getAdInfo());
        ShadowLooper.idleMainLooper();
        assertEquals("Morning Brief", loader.getAdInfo().primaryText);
    }

    @Test
    public void fullScreenAdShowsOncePerInterval() throws Exception {
        write("news_full_screen.prop", "enable=1\nfb.native.id=FULL_1\n");
        write("ad_inventory.prop", "FULL_1.title=Big Sale\n");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new FullScreenAd(activity, "1").showIfDue();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A new instance with the same argument shows no second dialog, so the interval is
        // remembered outside the FullScreenAd object.
        new FullScreenAd(activity, "1").showIfDue();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
