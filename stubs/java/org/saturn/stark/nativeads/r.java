// Stand-in for the outside ad SDK (org.saturn.stark): the ad image loader. It loads local image
// files from the ad inventory; there is no download.
package org.saturn.stark.nativeads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Decodes an image file on a background thread and sets it into the view on the main thread.
 * Loads run one after another, so the last load into a view wins.
 */
public final class r {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "stark-image");
            thread.setDaemon(true);
            return thread;
        }
    });

    private r() {
    }

    /**
     * Loads the image's file into the view. The last argument is accepted as callers pass it
     * (always null) and not used.
     */
    public static void a(AdImage image, ImageView view, Object options) {
        if (image != null) {
            a(image.b, view, options);
        }
    }

    /**
     * Loads the file at {@code path} into the view; a null or empty path does nothing. The last
     * argument is accepted as callers pass it (always null) and not used.
     */
    public static void a(final String path, final ImageView view, Object options) {
        if (path == null || path.length() == 0 || view == null) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }
}
