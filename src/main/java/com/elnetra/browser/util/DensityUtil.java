package com.elnetra.browser.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.pluto.launcher.search.lib.SEInfo;

import java.io.InputStream;

/**
 * Density conversion and the search engine icon.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Decodes the asset at url (the engine's icon path) into the view. On any failure the view
     * keeps what it shows.
     */
    public static void loadEngineIcon(SEInfo info, ImageView view, String url) {
        InputStream in = null;
        try {
            in = view.getContext().getAssets().open(url);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
