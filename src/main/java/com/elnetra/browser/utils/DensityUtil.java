package com.elnetra.browser.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Toast;

/**
 * Pixel sizes, toasts and icon colours.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, int dp) {
        return Math.round(com.elnetra.browser.util.DensityUtil.dpToPx(context, dp));
    }

    public static void showToast(Context context, String text, int duration) {
        Toast.makeText(context, text, duration).show();
    }

    /**
     * Returns {average colour of the visible pixels, a darker shade of it}, both opaque. A bitmap
     * with no visible pixel gives white and its darker shade.
     */
    public static int[] extractColors(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long red = 0;
        long green = 0;
        long blue = 0;
        long count = 0;
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                continue;
            }
            red += Color.red(pixel);
            green += Color.green(pixel);
            blue += Color.blue(pixel);
            count++;
        }
        int color = Color.WHITE;
        if (count > 0) {
            color = Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
        }
        int deep = Color.rgb(Color.red(color) * 7 / 10, Color.green(color) * 7 / 10, Color.blue(color) * 7 / 10);
        return new int[]{color, deep};
    }
}
